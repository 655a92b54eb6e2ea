/*
 * Static setters that assign ActionRequiredAdapter's two @Inject fields on a given instance by
 * writing the package-private fields directly.
 */
package com.brisavio.caraandroidcore.ui.action_required;

import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.data.FlowManager;

public final class ActionRequiredAdapter_MembersInjector {
  public static void injectCurrentOrderManager(ActionRequiredAdapter instance, CurrentOrderManager currentOrderManager) {
    instance.currentOrderManager = currentOrderManager;
  }
  public static void injectFlowManager(ActionRequiredAdapter instance, FlowManager flowManager) {
    instance.flowManager = flowManager;
  }
}
