/*
 * Dagger factory for GetOrderDetailsRequest, built from two providers: one for APIProcessor and
 * one for GetProductDetailsRequest. Each get call asks both providers and constructs a new
 * instance. The static create method wraps the two providers in a new factory.
 */
package com.brisavio.caraandroidcore.network.request;

import com.brisavio.caraandroidcore.network.APIProcessor;
import com.brisavio.caraandroidcore.network.requests.GetProductDetailsRequest;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetOrderDetailsRequest_Factory
    implements Factory<GetOrderDetailsRequest> {
  private final Provider<APIProcessor> apiProcessorProvider;

  private final Provider<GetProductDetailsRequest> getProductDetailsRequestProvider;

  public GetOrderDetailsRequest_Factory(Provider<APIProcessor> apiProcessorProvider,
      Provider<GetProductDetailsRequest> getProductDetailsRequestProvider) {
    this.apiProcessorProvider = apiProcessorProvider;
    this.getProductDetailsRequestProvider = getProductDetailsRequestProvider;
  }

  @Override
  public GetOrderDetailsRequest get() {
    // The providers are consulted on each get and not when the factory is built, so their scoping
    // decides whether instances share dependencies; arguments follow the order of the constructor.
    return new GetOrderDetailsRequest(apiProcessorProvider.get(), getProductDetailsRequestProvider.get());
  }

  public static GetOrderDetailsRequest_Factory create(
      Provider<APIProcessor> apiProcessorProvider,
      Provider<GetProductDetailsRequest> getProductDetailsRequestProvider) {
    return new GetOrderDetailsRequest_Factory(apiProcessorProvider, getProductDetailsRequestProvider);
  }
}
