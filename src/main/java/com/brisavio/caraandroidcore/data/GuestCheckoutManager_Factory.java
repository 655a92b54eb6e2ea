/*
 * Dagger factory that builds a new GuestCheckoutManager on each get() from six Providers, one for
 * each constructor dependency. It keeps only the Providers, not resolved objects, so each get()
 * asks every Provider again, and their own scoping decides whether instances are shared.
 */
package com.brisavio.caraandroidcore.data;

import com.brisavio.caraandroidcore.manager.ValidateOrderManager;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.network.PromotionManager;
import com.brisavio.caraandroidcore.ui.cart.CreditsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GuestCheckoutManager_Factory implements Factory<GuestCheckoutManager> {
  /**
   * Providers are stored in the constructor's parameter order, which get() must follow: system
   * parameters, current order, validation, credits, user, promotion.
   */
  private final Provider<SystemParametersManager> systemParametersManagerProvider;

  private final Provider<CurrentOrderManager> currentOrderManagerProvider;

  private final Provider<ValidateOrderManager> validateOrderRequestProvider;

  private final Provider<CreditsManager> creditsManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<PromotionManager> promotionManagerProvider;

  public GuestCheckoutManager_Factory(
      Provider<SystemParametersManager> systemParametersManagerProvider,
      Provider<CurrentOrderManager> currentOrderManagerProvider,
      Provider<ValidateOrderManager> validateOrderRequestProvider,
      Provider<CreditsManager> creditsManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<PromotionManager> promotionManagerProvider) {
    this.systemParametersManagerProvider = systemParametersManagerProvider;
    this.currentOrderManagerProvider = currentOrderManagerProvider;
    this.validateOrderRequestProvider = validateOrderRequestProvider;
    this.creditsManagerProvider = creditsManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.promotionManagerProvider = promotionManagerProvider;
  }

  @Override
  public GuestCheckoutManager get() {
    // Each dependency is resolved at this call and passed positionally into the package-private
    // constructor.
    return new GuestCheckoutManager(systemParametersManagerProvider.get(), currentOrderManagerProvider.get(), validateOrderRequestProvider.get(), creditsManagerProvider.get(), userManagerProvider.get(), promotionManagerProvider.get());
  }

  /**
   * Static creator used in place of the public constructor; it returns a factory without resolving
   * any dependency.
   */
  public static GuestCheckoutManager_Factory create(
      Provider<SystemParametersManager> systemParametersManagerProvider,
      Provider<CurrentOrderManager> currentOrderManagerProvider,
      Provider<ValidateOrderManager> validateOrderRequestProvider,
      Provider<CreditsManager> creditsManagerProvider, Provider<UserManager> userManagerProvider,
      Provider<PromotionManager> promotionManagerProvider) {
    return new GuestCheckoutManager_Factory(systemParametersManagerProvider, currentOrderManagerProvider, validateOrderRequestProvider, creditsManagerProvider, userManagerProvider, promotionManagerProvider);
  }
}
