/*
 * Assigns UpdatePasswordActivity's package-private manager fields from outside the class, one
 * field per static method; both must run before the requests in initCheck and updateAction use
 * them.
 */
package com.brisavio.caraandroidcore.ui.fragments.settings;

import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.network.model_manager.UserRequestManager;

public final class UpdatePasswordActivity_MembersInjector {

  public static void injectUserRequestManager(
      UpdatePasswordActivity instance, UserRequestManager userRequestManager) {
    instance.userRequestManager = userRequestManager;
  }

  public static void injectUserManager(
      UpdatePasswordActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
