/*
 * Sets the package-private currentOrderManager field on a given activity, so injection code can
 * fill it directly.
 */
package com.brisavio.caraandroidcore.ui.hamburger_menu;

import com.brisavio.caraandroidcore.data.CurrentOrderManager;

public final class BaseAppBarActivity_MembersInjector {
  public static void injectCurrentOrderManager(BaseAppBarActivity instance,
      CurrentOrderManager currentOrderManager) {
    instance.currentOrderManager = currentOrderManager;
  }
}
