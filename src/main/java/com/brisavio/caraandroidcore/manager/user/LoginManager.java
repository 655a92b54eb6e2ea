/*
 * Logs a user in through LoginRequest and, on success, installs the returned User in UserManager
 * and starts the follow-up work: gift and scene card setup, an address fetch, the main page
 * requests, credits and analytics. On success the caller's callback is not called here; it is
 * handed to MainPageMultiRequest, which reports once its three calls finish. On login failure the
 * user is logged out and the callback gets the error.
 */
package com.brisavio.caraandroidcore.manager.user;

import com.brisavio.caraandroidcore.data.OldAnalyticsManager;
import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.interfaces.BaseAddress;
import com.brisavio.caraandroidcore.manager.GiftCardManager;
import com.brisavio.caraandroidcore.manager.SceneCardManager;
import com.brisavio.caraandroidcore.models.Auth;
import com.brisavio.caraandroidcore.models.RecipeAuthType;
import com.brisavio.caraandroidcore.network.model_manager.UserRequestManager;
import com.brisavio.caraandroidcore.network.request.LoginRequest;
import com.brisavio.caraandroidcore.ui.cart.CreditsManager;

import java.util.ArrayList;

/**
 * Handles logging in and all request made as a result of Login
 */

public class LoginManager {

    private final LoginRequest loginRequest;
    private final UserManager userManager;
    private final GiftCardManager giftCardManager;
    private final SceneCardManager sceneCardManager;
    private final MainPageMultiRequest mainPageMultiRequest;
    private final CreditsManager creditsManager;
    private final UserRequestManager userRequestManager;

    public LoginManager(LoginRequest loginRequest,
                        UserManager userManager,
                        GiftCardManager giftCardManager,
                        SceneCardManager sceneCardManager,
                        MainPageMultiRequest mainPageMultiRequest,
                        CreditsManager creditsManager,
                        UserRequestManager userRequestManager) {
        this.loginRequest = loginRequest;
        this.userManager = userManager;
        this.giftCardManager = giftCardManager;
        this.sceneCardManager = sceneCardManager;
        this.mainPageMultiRequest = mainPageMultiRequest;
        this.creditsManager = creditsManager;
        this.userRequestManager = userRequestManager;
    }

    public void login(String username,
                      final RecipeAuthType auth,
                      final String password, final APICallback<Void> launchMainPageCallback) {
        loginRequest.doLogin(username, auth, password, new APICallback<User>() {
            @Override
            public void success(final User user) {

                // The auth type and password passed to login are attached to the returned user, so
                // it carries the credentials it logged in with.
                user.setAuth(new Auth(auth, password));

                // Keep the CAA card number already known for the current user
                if(!userManager.getUser().getCaaCardNumber().isEmpty()){
                    user.setCaaCardNumber(userManager.getUser().getCaaCardNumber());
                }

                userManager.setUser(user);
                // The customer id and name are read back from UserManager, so these calls must
                // come after setUser.
                final int customerID = userManager.getCustomerID();
                giftCardManager.onLogin(customerID);
                sceneCardManager.onLogin(customerID, userManager.getName().getLast());
                // The address fetch is not counted by the main page requests, so the launch
                // callback may fire before addresses arrive; on failure the user's address list
                // stays as it was.
                userRequestManager.getCustomerAddressRequest(customerID, new APICallback<ArrayList<BaseAddress>>() {
                    @Override
                    public void success(ArrayList<BaseAddress> addresses) {
                        user.setDeliveryAddresses(addresses);
                    }

                    @Override
                    public void failure(CARAError e) {
                    }
                });

                mainPageMultiRequest.execute(launchMainPageCallback);

                creditsManager.setCredits(user.getCredits());

                OldAnalyticsManager.setAnalyticsUserId(user.getEmail());
                OldAnalyticsManager.loginEvent(user, auth, true);
            }

            @Override
            public void failure(CARAError e) {
                // Logout runs before the caller is told, so UserManager is already logged out when
                // failure(e) arrives.
                OldAnalyticsManager.loginEvent(null, auth, false);
                userManager.logout();
                launchMainPageCallback.failure(e);
            }
        });
    }
}
