/*
 * Assigns the injected OrderAgainManager straight into QuickOrderPagerAdapter's package-visible
 * field.
 */
package com.brisavio.caraandroidcore.ui.menu.menu_category;

import com.brisavio.caraandroidcore.manager.OrderAgainManager;

public final class QuickOrderPagerAdapter_MembersInjector {

	public static void injectOrderAgainManager(QuickOrderPagerAdapter instance, OrderAgainManager orderAgainManager) {
		instance.orderAgainManager = orderAgainManager;
	}
}
