/*
 * Dagger Factory that builds a ValidateOrderManager from three providers. Each get call pulls the
 * user, current-order and credits managers from their providers and constructs a new manager, so
 * any sharing of instances depends on how those providers are scoped. The static create method
 * only bundles the providers into a factory.
 */
package com.brisavio.caraandroidcore.manager;

import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.ui.cart.CreditsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ValidateOrderManager_Factory implements Factory<ValidateOrderManager> {
  private final Provider<UserManager> userManagerProvider;
  private final Provider<CurrentOrderManager> currentOrderManagerProvider;
  private final Provider<CreditsManager> creditsManagerProvider;

  public ValidateOrderManager_Factory(
      Provider<UserManager> userManagerProvider,
      Provider<CurrentOrderManager> currentOrderManagerProvider,
      Provider<CreditsManager> creditsManagerProvider) {  
    this.userManagerProvider = userManagerProvider;
    this.currentOrderManagerProvider = currentOrderManagerProvider;
    this.creditsManagerProvider = creditsManagerProvider;
  }

  @Override
  public ValidateOrderManager get() {  
    // Arguments follow the constructor's order; a new manager is made on every call.
    return new ValidateOrderManager(userManagerProvider.get(), currentOrderManagerProvider.get(), creditsManagerProvider.get());
  }

  public static ValidateOrderManager_Factory create(
      Provider<UserManager> userManagerProvider,
      Provider<CurrentOrderManager> currentOrderManagerProvider,
      Provider<CreditsManager> creditsManagerProvider) {  
    return new ValidateOrderManager_Factory(userManagerProvider, currentOrderManagerProvider, creditsManagerProvider);
  }
}
