/*
 * Builds CaaViewModel by taking a value from each of the three providers on every get call, so
 * whether the managers are shared depends on how those providers are bound. create is a static
 * shortcut to the constructor.
 */
package com.brisavio.caraandroidcore.ui.cart;

import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.network.PromotionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CaaViewModel_Factory implements Factory<CaaViewModel> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<CurrentOrderManager> currentOrderManagerProvider;

  private final Provider<PromotionManager> promotionManagerProvider;

  public CaaViewModel_Factory(
      Provider<UserManager> userManagerProvider,
      Provider<CurrentOrderManager> currentOrderManagerProvider,
      Provider<PromotionManager> promotionManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.currentOrderManagerProvider = currentOrderManagerProvider;
    this.promotionManagerProvider = promotionManagerProvider;
  }

  /**
   * The providers are resolved here rather than when the factory is built, so the factory can
   * exist before the managers do.
   */
  @Override
  public CaaViewModel get() {
    return new CaaViewModel(
        userManagerProvider.get(),
        currentOrderManagerProvider.get(),
        promotionManagerProvider.get());
  }

  public static CaaViewModel_Factory create(
      Provider<UserManager> userManagerProvider,
      Provider<CurrentOrderManager> currentOrderManagerProvider,
      Provider<PromotionManager> promotionManagerProvider) {
    return new CaaViewModel_Factory(
        userManagerProvider, currentOrderManagerProvider, promotionManagerProvider);
  }
}
