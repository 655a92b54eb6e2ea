/*
 * Sets each injected dependency of GuestCheckoutActivity through one static method per field,
 * writing straight to the activity's package-visible @Inject fields. The methods are independent
 * and can run in any order. All of them should run before the user presses register, because the
 * activity's click and network callbacks read these fields.
 */
package com.brisavio.caraandroidcore.ui;

import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.manager.ValidateOrderManager;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.network.model_manager.CardRequestManager;
import com.brisavio.caraandroidcore.network.model_manager.UserRequestManager;
import com.brisavio.caraandroidcore.network.request.ValidateOrderRequest;
import com.brisavio.caraandroidcore.network.requests.RegistrationRequest;
import com.brisavio.caraandroidcore.ui.cart.CreditsManager;

/**
 * Sits in the activity's package so it can reach the non-private fields directly.
 */
public final class GuestCheckoutActivity_MembersInjector {
  /**
   * Each method only stores its argument with no check, so passing null leaves the field null.
   */
  public static void injectCurrentOrderManager(GuestCheckoutActivity instance,
      CurrentOrderManager currentOrderManager) {
    instance.currentOrderManager = currentOrderManager;
  }

  public static void injectUserManager(GuestCheckoutActivity instance,
      UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectUserRequestManager(GuestCheckoutActivity instance,
      UserRequestManager userRequestManager) {
    instance.userRequestManager = userRequestManager;
  }

  public static void injectValidateOrderRequest(GuestCheckoutActivity instance,
      ValidateOrderRequest validateOrderRequest) {
    instance.validateOrderRequest = validateOrderRequest;
  }

  public static void injectRegistrationRequest(GuestCheckoutActivity instance,
      RegistrationRequest registrationRequest) {
    instance.registrationRequest = registrationRequest;
  }

  public static void injectValidateOrderManager(GuestCheckoutActivity instance,
      ValidateOrderManager validateOrderManager) {
    instance.validateOrderManager = validateOrderManager;
  }

  public static void injectCardRequestManager(GuestCheckoutActivity instance,
      CardRequestManager cardRequestManager) {
    instance.cardRequestManager = cardRequestManager;
  }

  public static void injectCreditsManager(GuestCheckoutActivity instance,
      CreditsManager creditsManager) {
    instance.creditsManager = creditsManager;
  }
}
