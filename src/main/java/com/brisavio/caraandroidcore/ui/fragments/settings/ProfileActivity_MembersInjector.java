/*
 * Static setters that write each dependency into ProfileActivity's package-visible @Inject fields,
 * one method per field, with no checks. onActivityResult and the logout listener read
 * userRequestManager, userManager and flowManager. LogoutCallback reads orderHistoryManager,
 * userManager, currentOrderManager and validateOrderManager. So all six must be assigned before
 * the user can log out or a store result can arrive.
 */
package com.brisavio.caraandroidcore.ui.fragments.settings;

import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.data.FlowManager;
import com.brisavio.caraandroidcore.data.OrderHistoryManager;
import com.brisavio.caraandroidcore.manager.ValidateOrderManager;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.network.model_manager.UserRequestManager;

/**
 * Holds no state of its own. Each method writes into the activity passed as its first argument.
 */
public final class ProfileActivity_MembersInjector {
  public static void injectUserRequestManager(ProfileActivity instance,
      UserRequestManager userRequestManager) {
    instance.userRequestManager = userRequestManager;
  }

  public static void injectUserManager(ProfileActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectCurrentOrderManager(ProfileActivity instance,
      CurrentOrderManager currentOrderManager) {
    instance.currentOrderManager = currentOrderManager;
  }

  public static void injectFlowManager(ProfileActivity instance, FlowManager flowManager) {
    instance.flowManager = flowManager;
  }

  public static void injectOrderHistoryManager(ProfileActivity instance,
      OrderHistoryManager orderHistoryManager) {
    instance.orderHistoryManager = orderHistoryManager;
  }

  public static void injectValidateOrderManager(ProfileActivity instance,
      ValidateOrderManager validateOrderManager) {
    instance.validateOrderManager = validateOrderManager;
  }
}
