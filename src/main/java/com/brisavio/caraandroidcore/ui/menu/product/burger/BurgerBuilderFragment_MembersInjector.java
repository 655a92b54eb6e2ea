/*
 * Writes the two injected fields of BurgerBuilderFragment straight onto a given instance, one
 * static method per field; this works because those fields are package-private and this class
 * shares the package.
 */
package com.brisavio.caraandroidcore.ui.menu.product.burger;

import android.arch.lifecycle.ViewModelProvider;

import com.brisavio.caraandroidcore.data.CaloriesManager;

public final class BurgerBuilderFragment_MembersInjector {
  public static void injectViewModelFactory(
      BurgerBuilderFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectCaloriesManager(
      BurgerBuilderFragment instance, CaloriesManager caloriesManager) {
    instance.caloriesManager = caloriesManager;
  }
}
