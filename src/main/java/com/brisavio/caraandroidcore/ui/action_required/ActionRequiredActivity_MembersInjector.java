/*
 * Static setters that assign ActionRequiredActivity's three @Inject fields on a given instance by
 * writing the package-private fields directly. validateOrderManager gets a CurrentOrderManager,
 * the same type as currentOrderManager.
 */
package com.brisavio.caraandroidcore.ui.action_required;

import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.data.FlowManager;

public final class ActionRequiredActivity_MembersInjector {
  public static void injectCurrentOrderManager(ActionRequiredActivity instance, CurrentOrderManager currentOrderManager) {
    instance.currentOrderManager = currentOrderManager;
  }
  public static void injectValidateOrderManager(ActionRequiredActivity instance, CurrentOrderManager validateOrderManager) {
    instance.validateOrderManager = validateOrderManager;
  }
  public static void injectFlowManager(ActionRequiredActivity instance, FlowManager flowManager) {
    instance.flowManager = flowManager;
  }
}
