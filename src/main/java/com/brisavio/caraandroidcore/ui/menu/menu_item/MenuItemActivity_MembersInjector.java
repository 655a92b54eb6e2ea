/*
 * Static setters that write MenuItemActivity's three package-visible injected fields, one field
 * per method with no checks. They must run before onCreate reads caloriesManager and before
 * updateProducts uses the request and menu manager.
 */
package com.brisavio.caraandroidcore.ui.menu.menu_item;

import com.brisavio.caraandroidcore.data.CaloriesManager;
import com.brisavio.caraandroidcore.data.MenuManager;
import com.brisavio.caraandroidcore.network.request.GetCategoryProductsRequest;

public final class MenuItemActivity_MembersInjector {

	public static void injectCaloriesManager(MenuItemActivity instance, CaloriesManager caloriesManager) {
		instance.caloriesManager = caloriesManager;
	}

	public static void injectMenuManager(MenuItemActivity instance, MenuManager menuManager) {
		instance.menuManager = menuManager;
	}

	public static void injectGetCategoryProductsRequest(MenuItemActivity instance, GetCategoryProductsRequest getCategoryProductsRequest) {
		instance.getCategoryProductsRequest = getCategoryProductsRequest;
	}
}
