/*
 * Static setters that a dependency-injection component calls to fill each @Inject field of an
 * existing CaraLoginActivity. Each method assigns exactly one field and does nothing else. The
 * fields are package-visible, which lets this class in the same package write them directly.
 */
package com.brisavio.caraandroidcore.ui;

import android.arch.lifecycle.ViewModelProvider;

import com.brisavio.caraandroidcore.data.GuestCheckoutManager;
import com.brisavio.caraandroidcore.manager.user.LoginManager;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.network.model_manager.UserRequestManager;
import com.brisavio.caraandroidcore.network.request.CreateSessionRequest;

public final class CaraLoginActivity_MembersInjector {
  /**
   * There is one setter per injected field, and none of them reads another field, so the order of
   * calls between them does not matter.
   */
  public static void injectGuestCheckoutManager(
      CaraLoginActivity instance, GuestCheckoutManager guestCheckoutManager) {
    instance.guestCheckoutManager = guestCheckoutManager;
  }

  public static void injectUserRequestManager(
      CaraLoginActivity instance, UserRequestManager userRequestManager) {
    instance.userRequestManager = userRequestManager;
  }

  public static void injectCreateSessionRequest(
      CaraLoginActivity instance, CreateSessionRequest createSessionRequest) {
    instance.createSessionRequest = createSessionRequest;
  }

  public static void injectLoginManager(CaraLoginActivity instance, LoginManager loginManager) {
    instance.loginManager = loginManager;
  }

  public static void injectFactory(
      CaraLoginActivity instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }

  public static void injectUserManager(CaraLoginActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
