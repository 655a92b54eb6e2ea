/*
 * Static setters that store each dependency in a BurgerImageFragment's package-visible fields.
 * They must run before the fragment's onCreateView, which reads caloriesManager and
 * viewModelFactory, while updatePriceAndCals also reads currentOrderManager.
 */
package com.brisavio.caraandroidcore.ui.menu.product.burger;

import android.arch.lifecycle.ViewModelProvider;

import com.brisavio.caraandroidcore.data.CaloriesManager;
import com.brisavio.caraandroidcore.data.CurrentOrderManager;

public final class BurgerImageFragment_MembersInjector {

    public static void injectCaloriesManager(BurgerImageFragment instance, CaloriesManager caloriesManager) {
        instance.caloriesManager = caloriesManager;
    }

    public static void injectCurrentOrderManager(BurgerImageFragment instance, CurrentOrderManager currentOrderManager) {
        instance.currentOrderManager = currentOrderManager;
    }

    public static void injectViewModelFactory(BurgerImageFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
