/*
 * Writes a CaloriesManager into the package-private field of a given BurgerBuilderManager
 * instance.
 */
package com.brisavio.caraandroidcore.ui.menu.product.burger;

import com.brisavio.caraandroidcore.data.CaloriesManager;

public final class BurgerBuilderManager_MembersInjector {
  public static void injectCaloriesManager(
      BurgerBuilderManager instance, CaloriesManager caloriesManager) {
    instance.caloriesManager = caloriesManager;
  }
}
