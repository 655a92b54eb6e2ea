/*
 * Dagger Factory for GetOrderHistoryRequest: it keeps one Provider per constructor dependency. On
 * every get() it asks each provider for an instance and constructs a new request object from them,
 * so each call returns a distinct request. create is a static shorthand for the constructor.
 */
package com.brisavio.caraandroidcore.network.request;

import com.brisavio.caraandroidcore.data.OrderHistoryManager;
import com.brisavio.caraandroidcore.network.APIProcessor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetOrderHistoryRequest_Factory implements Factory<GetOrderHistoryRequest> {
  private final Provider<APIProcessor> apiProcessorProvider;

  private final Provider<OrderHistoryManager> orderHistoryManagerProvider;

  public GetOrderHistoryRequest_Factory(
      Provider<APIProcessor> apiProcessorProvider,
      Provider<OrderHistoryManager> orderHistoryManagerProvider) {
    this.apiProcessorProvider = apiProcessorProvider;
    this.orderHistoryManagerProvider = orderHistoryManagerProvider;
  }

  @Override
  public GetOrderHistoryRequest get() {
    // Arguments follow the constructor's order: the API processor first, then the order history
    // manager.
    return new GetOrderHistoryRequest(apiProcessorProvider.get(), orderHistoryManagerProvider.get());
  }

  public static GetOrderHistoryRequest_Factory create(
      Provider<APIProcessor> apiProcessorProvider,
      Provider<OrderHistoryManager> orderHistoryManagerProvider) {
    return new GetOrderHistoryRequest_Factory(apiProcessorProvider, orderHistoryManagerProvider);
  }
}
