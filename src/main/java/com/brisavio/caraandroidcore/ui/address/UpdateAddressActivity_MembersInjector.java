/*
 * Static setters for the three injected dependencies of UpdateAddressActivity, each assigning one
 * package-visible field: the user manager, the user request manager and the data manager. They do
 * not check the values, so a null argument sets that field to null.
 */
package com.brisavio.caraandroidcore.ui.address;

import com.brisavio.caraandroidcore.manager.DataManager;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.network.model_manager.UserRequestManager;

public final class UpdateAddressActivity_MembersInjector {
  public static void injectUserManager(UpdateAddressActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectUserRequestManager(
      UpdateAddressActivity instance, UserRequestManager userRequestManager) {
    instance.userRequestManager = userRequestManager;
  }

  public static void injectDataManager(UpdateAddressActivity instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
