/*
 * Assigns the SystemParametersManager dependency directly into a ProductHeaderView's
 * package-visible field.
 */
package com.brisavio.caraandroidcore.ui.menu.product;

import com.brisavio.caraandroidcore.data.SystemParametersManager;

public final class ProductHeaderView_MembersInjector {
  public static void injectSystemParametersManager(
      ProductHeaderView instance, SystemParametersManager systemParametersManager) {
    instance.systemParametersManager = systemParametersManager;
  }
}
