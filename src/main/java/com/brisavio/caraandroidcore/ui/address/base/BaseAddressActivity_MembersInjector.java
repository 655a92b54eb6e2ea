/*
 * Assigns a supplied DataManager directly into the activity's package-private dataManager field.
 */
package com.brisavio.caraandroidcore.ui.address.base;

import com.brisavio.caraandroidcore.manager.DataManager;

public final class BaseAddressActivity_MembersInjector {

	public static void injectDataManager(BaseAddressActivity instance, DataManager dataManager) {
		instance.dataManager = dataManager;
	}
}
