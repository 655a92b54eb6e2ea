/*
 * Assigns the two managers into DeliveryAddressItemView's package-private fields, with one static
 * method per field, by plain assignment.
 */
package com.brisavio.caraandroidcore.ui.address.base;

import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.network.model_manager.UserRequestManager;

public final class DeliveryAddressItemView_MembersInjector {

	public static void injectUserRequestManager(DeliveryAddressItemView instance, UserRequestManager userRequestManager) {
		instance.userRequestManager = userRequestManager;
	}

	public static void injectUserManager(DeliveryAddressItemView instance, UserManager userManager) {
		instance.userManager = userManager;
	}
}
