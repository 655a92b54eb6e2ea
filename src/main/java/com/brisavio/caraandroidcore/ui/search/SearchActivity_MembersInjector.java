/*
 * Sets the two injected fields, brand and caloriesManager, on a SearchActivity, with each static
 * method writing one field directly.
 */
package com.brisavio.caraandroidcore.ui.search;

import com.brisavio.caraandroidcore.data.CaloriesManager;
import com.brisavio.caraandroidcore.general.Brand;

public final class SearchActivity_MembersInjector {
	public static void injectBrand(SearchActivity instance, Brand brand) {
		instance.brand = brand;
	}

	public static void injectCaloriesManager(SearchActivity instance, CaloriesManager caloriesManager) {
		instance.caloriesManager = caloriesManager;
	}
}
