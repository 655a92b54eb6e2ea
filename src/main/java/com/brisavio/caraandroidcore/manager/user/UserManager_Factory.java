/*
 * Dagger factory that builds a UserManager from seven injected providers. Each get call asks every
 * provider for a value and passes the values to the package-private constructor in a fixed order
 * that must match its parameter list. Whether dependencies are shared between UserManager
 * instances depends on the providers, not on this class.
 */
package com.brisavio.caraandroidcore.manager.user;

import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.data.OrderHistoryManager;
import com.brisavio.caraandroidcore.manager.SharedPreferencesManager;
import com.brisavio.caraandroidcore.network.model_manager.UpdateCustomerDetailsRequest;
import com.brisavio.caraandroidcore.network.model_manager.UserRequestManager;
import com.brisavio.caraandroidcore.ui.cart.CreditsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger's Factory is itself a Provider, so this class can be supplied wherever a Provider of
 * UserManager is expected.
 */
public final class UserManager_Factory implements Factory<UserManager> {
  /**
   * The providers are held rather than their values, so nothing is resolved until get runs.
   */
  private final Provider<SharedPreferencesManager> prefsManagerProvider;

  private final Provider<UserRequestManager> userRequestManagerProvider;

  private final Provider<CurrentOrderManager> currentOrderManagerProvider;

  private final Provider<CreditCardManager> creditCardManagerProvider;

  private final Provider<UpdateCustomerDetailsRequest> updateCustomerDetailsRequestProvider;

  private final Provider<OrderHistoryManager> orderHistoryManagerProvider;

  private final Provider<CreditsManager> creditsManagerProvider;

  public UserManager_Factory(
      Provider<SharedPreferencesManager> prefsManagerProvider,
      Provider<UserRequestManager> userRequestManagerProvider,
      Provider<CurrentOrderManager> currentOrderManagerProvider,
      Provider<CreditCardManager> creditCardManagerProvider,
      Provider<UpdateCustomerDetailsRequest> updateCustomerDetailsRequestProvider,
      Provider<OrderHistoryManager> orderHistoryManagerProvider,
      Provider<CreditsManager> creditsManagerProvider) {
    this.prefsManagerProvider = prefsManagerProvider;
    this.userRequestManagerProvider = userRequestManagerProvider;
    this.currentOrderManagerProvider = currentOrderManagerProvider;
    this.creditCardManagerProvider = creditCardManagerProvider;
    this.updateCustomerDetailsRequestProvider = updateCustomerDetailsRequestProvider;
    this.orderHistoryManagerProvider = orderHistoryManagerProvider;
    this.creditsManagerProvider = creditsManagerProvider;
  }

  /**
   * Builds a new UserManager on every call; this class keeps no instance, so repeated calls yield
   * distinct objects.
   */
  @Override
  public UserManager get() {
    return new UserManager(
        prefsManagerProvider.get(),
        userRequestManagerProvider.get(),
        currentOrderManagerProvider.get(),
        creditCardManagerProvider.get(),
        updateCustomerDetailsRequestProvider.get(),
        orderHistoryManagerProvider.get(),
        creditsManagerProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; the arguments are passed through in the same
   * order without checks.
   */
  public static UserManager_Factory create(
      Provider<SharedPreferencesManager> prefsManagerProvider,
      Provider<UserRequestManager> userRequestManagerProvider,
      Provider<CurrentOrderManager> currentOrderManagerProvider,
      Provider<CreditCardManager> creditCardManagerProvider,
      Provider<UpdateCustomerDetailsRequest> updateCustomerDetailsRequestProvider,
      Provider<OrderHistoryManager> orderHistoryManagerProvider,
      Provider<CreditsManager> creditsManagerProvider) {
    return new UserManager_Factory(
        prefsManagerProvider,
        userRequestManagerProvider,
        currentOrderManagerProvider,
        creditCardManagerProvider,
        updateCustomerDetailsRequestProvider,
        orderHistoryManagerProvider,
        creditsManagerProvider);
  }
}
