/*
 * Static setters that fill each @Inject field of ChooseYourLoginFragment by direct assignment.
 * This works because those fields are package-private and this class is in the same package. Each
 * call only overwrites its one field, with no null check and no required order. The fragment's
 * click handlers read createSessionRequest, userRequestManager, registrationRequest, loginManager
 * and guestCheckoutManager, so those must be set before its buttons are used.
 */
package com.brisavio.caraandroidcore.ui.fte;

import com.brisavio.caraandroidcore.data.GuestCheckoutManager;
import com.brisavio.caraandroidcore.general.GlobalUtilities;
import com.brisavio.caraandroidcore.manager.user.LoginManager;
import com.brisavio.caraandroidcore.network.model_manager.UserRequestManager;
import com.brisavio.caraandroidcore.network.request.CreateSessionRequest;
import com.brisavio.caraandroidcore.network.requests.RegistrationRequest;

public final class ChooseYourLoginFragment_MembersInjector {
    /**
     * Read by movealong when a login finishes in checkout mode.
     */
    public static void injectGuestCheckoutManager(ChooseYourLoginFragment chooseYourLoginFragment, GuestCheckoutManager guestCheckoutManager) {
        chooseYourLoginFragment.guestCheckoutManager = guestCheckoutManager;
    }

    /**
     * Used by the guest, existence-check and login paths, each of which opens a session before any
     * other request.
     */
    public static void injectCreateSessionRequest(ChooseYourLoginFragment chooseYourLoginFragment, CreateSessionRequest createSessionRequest) {
        chooseYourLoginFragment.createSessionRequest = createSessionRequest;
    }

    public static void injectUserRequestManager(ChooseYourLoginFragment chooseYourLoginFragment, UserRequestManager userRequestManager) {
        chooseYourLoginFragment.userRequestManager = userRequestManager;
    }

    public static void injectLoginManager(ChooseYourLoginFragment chooseYourLoginFragment, LoginManager loginManager) {
        chooseYourLoginFragment.loginManager = loginManager;
    }

    public static void injectRegistrationRequest(ChooseYourLoginFragment chooseYourLoginFragment, RegistrationRequest registrationRequest) {
        chooseYourLoginFragment.registrationRequest = registrationRequest;
    }

    public static void injectGlobalUtilities(ChooseYourLoginFragment chooseYourLoginFragment, GlobalUtilities globalUtilities) {
        chooseYourLoginFragment.globalUtilities = globalUtilities;
    }
}
