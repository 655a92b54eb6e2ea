/*
 * Builds an OrdersRepository by taking one instance from each of its three providers on every get
 * call, so whether dependencies are shared depends on those providers. create only wraps the
 * providers and resolves nothing until get is called.
 */
package com.brisavio.caraandroidcore.ui.confirmation;

import com.brisavio.caraandroidcore.data.SystemParametersManager;
import com.brisavio.caraandroidcore.network.request.GetOrderDetailsRequest;
import com.brisavio.caraandroidcore.ui.cart.CreditsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrdersRepository_Factory implements Factory<OrdersRepository> {
  private final Provider<GetOrderDetailsRequest> getOrderDetailsRequestProvider;

  private final Provider<SystemParametersManager> systemParametersManagerProvider;

  private final Provider<CreditsManager> creditsManagerProvider;

  public OrdersRepository_Factory(
      Provider<GetOrderDetailsRequest> getOrderDetailsRequestProvider,
      Provider<SystemParametersManager> systemParametersManagerProvider,
      Provider<CreditsManager> creditsManagerProvider) {
    this.getOrderDetailsRequestProvider = getOrderDetailsRequestProvider;
    this.systemParametersManagerProvider = systemParametersManagerProvider;
    this.creditsManagerProvider = creditsManagerProvider;
  }

  @Override
  public OrdersRepository get() {
    // The provider values must be passed in the constructor's parameter order.
    return new OrdersRepository(
        getOrderDetailsRequestProvider.get(),
        systemParametersManagerProvider.get(),
        creditsManagerProvider.get());
  }

  public static OrdersRepository_Factory create(
      Provider<GetOrderDetailsRequest> getOrderDetailsRequestProvider,
      Provider<SystemParametersManager> systemParametersManagerProvider,
      Provider<CreditsManager> creditsManagerProvider) {
    return new OrdersRepository_Factory(
        getOrderDetailsRequestProvider,
        systemParametersManagerProvider,
        creditsManagerProvider);
  }
}
