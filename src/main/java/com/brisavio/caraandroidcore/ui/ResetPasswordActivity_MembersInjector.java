/*
 * Static setters place the user manager, user request manager and login manager into the
 * reset-password activity's fields. The submit handler reads the request and login managers, so
 * these must be set before it runs.
 */
package com.brisavio.caraandroidcore.ui;

import com.brisavio.caraandroidcore.manager.user.LoginManager;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.network.model_manager.UserRequestManager;

public final class ResetPasswordActivity_MembersInjector {
  public static void injectUserManager(ResetPasswordActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectUserRequestManager(
      ResetPasswordActivity instance, UserRequestManager userRequestManager) {
    instance.userRequestManager = userRequestManager;
  }

  public static void injectLoginManager(
      ResetPasswordActivity instance, LoginManager loginManager) {
    instance.loginManager = loginManager;
  }
}
