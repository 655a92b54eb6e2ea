/*
 * One static setter per field writes each dependency into the activity's package-private fields,
 * eight in all. The activity reads none of them directly in onCreate; they are used from the
 * register click, the title picker callback and the request callbacks. Every setter must therefore
 * run before the user can act on the form. Calling a setter again simply replaces the earlier
 * value.
 */
package com.brisavio.caraandroidcore.ui;

import com.brisavio.caraandroidcore.data.GuestCheckoutManager;
import com.brisavio.caraandroidcore.data.SalesforceManager;
import com.brisavio.caraandroidcore.manager.DataManager;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.network.model_manager.CardRequestManager;
import com.brisavio.caraandroidcore.network.model_manager.UserRequestManager;
import com.brisavio.caraandroidcore.network.request.CreateSessionRequest;
import com.brisavio.caraandroidcore.network.requests.RegistrationRequest;

public final class RegistrationActivity_MembersInjector {
  public static void injectGuestCheckoutManager(
      RegistrationActivity instance, GuestCheckoutManager guestCheckoutManager) {
    instance.guestCheckoutManager = guestCheckoutManager;
  }

  public static void injectUserManager(RegistrationActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  /**
   * The session request is the first network call on register, and the registration request is
   * used only after it succeeds.
   */
  public static void injectCreateSessionRequest(
      RegistrationActivity instance, CreateSessionRequest createSessionRequest) {
    instance.createSessionRequest = createSessionRequest;
  }

  public static void injectDataManager(RegistrationActivity instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectUserRequestManager(
      RegistrationActivity instance, UserRequestManager userRequestManager) {
    instance.userRequestManager = userRequestManager;
  }

  public static void injectRegistrationRequest(
      RegistrationActivity instance, RegistrationRequest registrationRequest) {
    instance.registrationRequest = registrationRequest;
  }

  public static void injectSalesforceManager(
      RegistrationActivity instance, SalesforceManager salesforceManager) {
    instance.salesforceManager = salesforceManager;
  }

  public static void injectCardRequestManager(
      RegistrationActivity instance, CardRequestManager cardRequestManager) {
    instance.cardRequestManager = cardRequestManager;
  }
}
