/*
 * Builds CondimentManager instances for Dagger and holds providers for its two dependencies. get()
 * asks each provider for a value at call time and returns a new CondimentManager on every call.
 * create is a static shortcut for the constructor.
 */
package com.brisavio.caraandroidcore.ui.cart;

import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.network.requests.GetProductDetailsRequest;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CondimentManager_Factory implements Factory<CondimentManager> {
  private final Provider<CurrentOrderManager> currentOrderManagerProvider;

  private final Provider<GetProductDetailsRequest> getProductDetailsRequestProvider;

  public CondimentManager_Factory(
      Provider<CurrentOrderManager> currentOrderManagerProvider,
      Provider<GetProductDetailsRequest> getProductDetailsRequestProvider) {
    this.currentOrderManagerProvider = currentOrderManagerProvider;
    this.getProductDetailsRequestProvider = getProductDetailsRequestProvider;
  }

  @Override
  public CondimentManager get() {
    // Dependencies are resolved in constructor order: the current order manager first, then the
    // product details request.
    return new CondimentManager(currentOrderManagerProvider.get(), getProductDetailsRequestProvider.get());
  }

  public static CondimentManager_Factory create(
      Provider<CurrentOrderManager> currentOrderManagerProvider,
      Provider<GetProductDetailsRequest> getProductDetailsRequestProvider) {
    return new CondimentManager_Factory(currentOrderManagerProvider, getProductDetailsRequestProvider);
  }
}
