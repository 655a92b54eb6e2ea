/*
 * Static helpers that each assign one of ConfirmationAdapter's five injected fields on a given
 * adapter. They write the package-visible fields directly and check nothing. Each method leaves
 * the other fields untouched, and creating or binding rows reads every one of these fields. So all
 * five must be set before the adapter builds or binds its first row.
 */
package com.brisavio.caraandroidcore.ui.confirmation;

import com.brisavio.caraandroidcore.data.MenuManager;
import com.brisavio.caraandroidcore.data.OrderHistoryManager;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.models.repositories.DescriptionGenerator;
import com.brisavio.caraandroidcore.network.model_manager.UserRequestManager;

public final class ConfirmationAdapter_MembersInjector {

	public static void injectUserRequestManager(ConfirmationAdapter instance, UserRequestManager userRequestManager){
		instance.userRequestManager = userRequestManager;
	}

	public static void injectDescriptionGenerator(ConfirmationAdapter instance, DescriptionGenerator descriptionGenerator){
		instance.descriptionGenerator = descriptionGenerator;
	}

	public static void injectOrderHistoryManager(ConfirmationAdapter instance, OrderHistoryManager orderHistoryManager){
		instance.orderHistoryManager = orderHistoryManager;
	}

	public static void injectUserManager(ConfirmationAdapter instance, UserManager userManager){
		instance.userManager = userManager;
	}

	public static void injectMenuManager(ConfirmationAdapter instance, MenuManager menuManager){
		instance.menuManager = menuManager;
	}
}
