/*
 * Assigns UpdateEmailActivity's package-private manager fields from outside the class, one field
 * per static method; both must run before the activity's onCreate, which reads them.
 */
package com.brisavio.caraandroidcore.ui.fragments.settings;

import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.network.model_manager.UserRequestManager;

public final class UpdateEmailActivity_MembersInjector {

  public static void injectUserRequestManager(
      UpdateEmailActivity instance, UserRequestManager userRequestManager) {
    instance.userRequestManager = userRequestManager;
  }

  public static void injectUserManager(
      UpdateEmailActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
