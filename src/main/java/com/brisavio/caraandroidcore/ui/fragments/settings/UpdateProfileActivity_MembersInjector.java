/*
 * Assigns UpdateProfileActivity's package-private userManager and dataManager from outside the
 * class. onCreate reads userManager and the title picker reads dataManager, so both must be set
 * before the activity starts.
 */
package com.brisavio.caraandroidcore.ui.fragments.settings;

import com.brisavio.caraandroidcore.manager.DataManager;
import com.brisavio.caraandroidcore.manager.user.UserManager;

public final class UpdateProfileActivity_MembersInjector {

  public static void injectUserManager(
      UpdateProfileActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectDataManager(
      UpdateProfileActivity instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
