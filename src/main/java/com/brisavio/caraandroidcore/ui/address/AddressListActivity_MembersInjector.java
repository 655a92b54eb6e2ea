/*
 * Assigns AddressListActivity's two injected fields directly, with one static method per field
 * that stores the given value on the given instance.
 */
package com.brisavio.caraandroidcore.ui.address;

import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.network.model_manager.UserRequestManager;

public final class AddressListActivity_MembersInjector {

    public static void injectUserManager(AddressListActivity instance, UserManager userManager) {
        instance.userManager = userManager;
    }

    public static void injectUserRequestManager(AddressListActivity instance, UserRequestManager userRequestManager) {
        instance.userRequestManager = userRequestManager;
    }
}
