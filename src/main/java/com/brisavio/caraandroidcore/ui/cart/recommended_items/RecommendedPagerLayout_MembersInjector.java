/*
 * Dagger members injector that writes the given CaloriesManager straight into the layout's
 * package-private field.
 */
package com.brisavio.caraandroidcore.ui.cart.recommended_items;

import com.brisavio.caraandroidcore.data.CaloriesManager;

public final class RecommendedPagerLayout_MembersInjector {
    public static void injectCaloriesManager(RecommendedPagerLayout instance, CaloriesManager caloriesManager) {
        instance.caloriesManager = caloriesManager;
    }
}
