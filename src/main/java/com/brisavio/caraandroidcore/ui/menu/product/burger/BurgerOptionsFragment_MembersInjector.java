/*
 * Static setters that assign the CaloriesManager and ViewModelProvider.Factory into a
 * BurgerOptionsFragment's package-visible fields; onCreateView reads both right after calling
 * inject.
 */
package com.brisavio.caraandroidcore.ui.menu.product.burger;

import android.arch.lifecycle.ViewModelProvider;

import com.brisavio.caraandroidcore.data.CaloriesManager;

public final class BurgerOptionsFragment_MembersInjector {

    public static void injectCaloriesManager(BurgerOptionsFragment instance, CaloriesManager caloriesManager) {
        instance.caloriesManager = caloriesManager;
    }

    public static void injectViewModelFactory(BurgerOptionsFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
