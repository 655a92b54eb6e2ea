/*
 * Static setters that write SectionedMenuItemActivity's five package-visible injected fields, one
 * field per method with no checks. They must run before onCreate: flowManager resolves the
 * category key, getMenuCategoriesRequest fills the tabs, analyticsManager goes to the list
 * adapter, and getCategoryProductsRequest with menuManager serve each product fetch.
 */
package com.brisavio.caraandroidcore.ui.menu.menu_item;

import com.brisavio.caraandroidcore.data.FlowManager;
import com.brisavio.caraandroidcore.data.MenuManager;
import com.brisavio.caraandroidcore.data.analytics.AnalyticsManager;
import com.brisavio.caraandroidcore.network.request.GetCategoryProductsRequest;
import com.brisavio.caraandroidcore.network.request.GetMenuCategoriesRequest;

public final class SectionedMenuItemActivity_MembersInjector {

	public static void injectFlowManager(SectionedMenuItemActivity instance, FlowManager flowManager) {
		instance.flowManager = flowManager;
	}

	public static void injectGetMenuCategoriesRequest(SectionedMenuItemActivity instance,
			GetMenuCategoriesRequest getMenuCategoriesRequest) {
		instance.getMenuCategoriesRequest = getMenuCategoriesRequest;
	}

	public static void injectGetCategoryProductsRequest(SectionedMenuItemActivity instance,
			GetCategoryProductsRequest getCategoryProductsRequest) {
		instance.getCategoryProductsRequest = getCategoryProductsRequest;
	}

	public static void injectMenuManager(SectionedMenuItemActivity instance, MenuManager menuManager) {
		instance.menuManager = menuManager;
	}

	public static void injectAnalyticsManager(SectionedMenuItemActivity instance, AnalyticsManager analyticsManager) {
		instance.analyticsManager = analyticsManager;
	}
}
