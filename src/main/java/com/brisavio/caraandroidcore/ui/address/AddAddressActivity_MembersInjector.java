/*
 * Static helpers that each assign one dependency to the matching field of an AddAddressActivity.
 * The fields are written directly, so they must stay visible to this package. Each method only
 * assigns: it does no null check, calls nothing else and overwrites any earlier value. A field
 * stays null until its method has been called.
 */
package com.brisavio.caraandroidcore.ui.address;

import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.data.FlowManager;
import com.brisavio.caraandroidcore.data.analytics.CallCenterNumber;
import com.brisavio.caraandroidcore.manager.DataManager;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.network.model_manager.UserRequestManager;

/**
 * Holds no state of its own, so the methods can be called in any order and more than once.
 */
public final class AddAddressActivity_MembersInjector {
  public static void injectUserManager(AddAddressActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectUserRequestManager(
      AddAddressActivity instance, UserRequestManager userRequestManager) {
    instance.userRequestManager = userRequestManager;
  }

  public static void injectCallcenterNumber(
      AddAddressActivity instance, CallCenterNumber callcenterNumber) {
    instance.callcenterNumber = callcenterNumber;
  }

  public static void injectCurrentOrderManager(
      AddAddressActivity instance, CurrentOrderManager currentOrderManager) {
    instance.currentOrderManager = currentOrderManager;
  }

  public static void injectFlowManager(AddAddressActivity instance, FlowManager flowManager) {
    instance.flowManager = flowManager;
  }

  public static void injectDataManager(AddAddressActivity instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
