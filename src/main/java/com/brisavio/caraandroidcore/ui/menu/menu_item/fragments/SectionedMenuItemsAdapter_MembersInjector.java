/*
 * Sets SectionedMenuItemsAdapter's caloriesManager field directly. The field's package visibility
 * is what lets this class write it.
 */
package com.brisavio.caraandroidcore.ui.menu.menu_item.fragments;

import com.brisavio.caraandroidcore.data.CaloriesManager;

public final class SectionedMenuItemsAdapter_MembersInjector {
    public static void injectCaloriesManager(SectionedMenuItemsAdapter instance, CaloriesManager caloriesManager) {
        instance.caloriesManager = caloriesManager;
    }
}
