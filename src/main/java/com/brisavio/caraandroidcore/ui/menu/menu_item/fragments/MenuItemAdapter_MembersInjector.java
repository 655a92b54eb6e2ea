/*
 * Sets MenuItemAdapter's caloriesManager field directly. The field's package visibility is what
 * lets this class write it.
 */
package com.brisavio.caraandroidcore.ui.menu.menu_item.fragments;

import com.brisavio.caraandroidcore.data.CaloriesManager;

public final class MenuItemAdapter_MembersInjector {
    public static void injectCaloriesManager(MenuItemAdapter instance, CaloriesManager caloriesManager) {
        instance.caloriesManager = caloriesManager;
    }
}
