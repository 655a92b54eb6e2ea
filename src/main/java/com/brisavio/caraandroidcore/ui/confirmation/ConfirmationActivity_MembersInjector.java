/*
 * Static helpers that each assign one of ConfirmationActivity's four injected fields on a given
 * instance. They write the package-visible fields directly and do no null checks. The activity
 * reads every one of these fields in onCreate or in the click handler it sets up.
 */
package com.brisavio.caraandroidcore.ui.confirmation;

import android.arch.lifecycle.ViewModelProvider;

import com.brisavio.caraandroidcore.data.OrderHistoryManager;
import com.brisavio.caraandroidcore.manager.DataManager;
import com.brisavio.caraandroidcore.manager.user.UserManager;

public final class ConfirmationActivity_MembersInjector {

	public static void injectUserManager(ConfirmationActivity instance, UserManager userManager) {
		instance.userManager = userManager;
	}

	public static void injectFactory(ConfirmationActivity instance, ViewModelProvider.Factory factory){
		instance.factory = factory;
	}

	public static void injectDataManager(ConfirmationActivity instance, DataManager dataManager){
		instance.dataManager = dataManager;
	}

	public static void injectOrderHistoryManager(ConfirmationActivity instance, OrderHistoryManager orderHistoryManager){
		instance.orderHistoryManager = orderHistoryManager;
	}
}
