/*
 * Runs the startup sequence for a splash activity: restore a saved login, open a session, load
 * system properties, auto-login, then open the next screen. preFlightCheck is the entry point and
 * chooses a path by the saved auth type. Each path that reaches the network goes session request,
 * then system properties, then loginRequest, each step chained from the previous callback.
 * gotoConfirmation and setDeepLinkRunning set flags that must be in place before preFlightCheck,
 * since launchNextPage and loadFTEActivity read them to pick a target or skip navigation.
 */
package com.brisavio.caraandroidcore.ui;

import android.app.Activity;
import android.content.Intent;

import com.brisavio.caraandroidcore.data.OldAnalyticsManager;
import com.brisavio.caraandroidcore.data.SystemParametersManager;
import com.brisavio.caraandroidcore.data.analytics.AnalyticEvents;
import com.brisavio.caraandroidcore.data.analytics.AnalyticsManager;
import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.manager.user.LoginManager;
import com.brisavio.caraandroidcore.manager.user.User;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.models.Auth;
import com.brisavio.caraandroidcore.network.PromotionManager;
import com.brisavio.caraandroidcore.network.request.CreateSessionRequest;
import com.brisavio.caraandroidcore.network.request.SessionIdManager;
import com.brisavio.caraandroidcore.ui.base.BaseActivity;
import com.brisavio.caraandroidcore.ui.confirmation.ConfirmationActivity;
import com.brisavio.caraandroidcore.ui.fte.FTEActivity;
import com.brisavio.caraandroidcore.ui.hamburger_menu.MainActivity;
import com.brisavio.harveys.R;
import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class InitiateSessionManager {
    private final CreateSessionRequest createSessionRequest;

    private final LoginManager loginManager;
    private final SystemParametersManager systemParametersManager;
    private final SessionIdManager sessionIdManager;

    private final UserManager userManager;

    /**
     * Set by gotoConfirmation. It makes launchNextPage open ConfirmationActivity instead of
     * MainActivity, and lets preFlightCheck go straight there when a session id already exists.
     */
    private boolean gotoConfirmation;
    /**
     * Parsed order id, or 0 when the input is absent or unparseable; only positive values are
     * passed on.
     */
    private int orderId;
    /**
     * While true, launchNextPage and loadFTEActivity start no activity.
     */
    private boolean deepLinkHandleNaviagation = false;
    private final AnalyticsManager analyticsManager;

    InitiateSessionManager(UserManager userManager, CreateSessionRequest createSessionRequest, PromotionManager promotionManager, LoginManager loginManager, SystemParametersManager systemParametersManager, SessionIdManager sessionIdManager, AnalyticsManager analyticsManager ) {

        this.userManager = userManager;
        this.createSessionRequest = createSessionRequest;
        this.loginManager = loginManager;
        this.systemParametersManager = systemParametersManager;
        this.sessionIdManager = sessionIdManager;
        this.analyticsManager = analyticsManager;
    }


    void preFlightCheck(final BaseActivity splashActivity) {

        // With a confirmation pending and a session id already set, no login or network call is
        // made.
        if (gotoConfirmation && !sessionIdManager.getSessionId().isEmpty()) {
            launchNextPage(splashActivity);
            return;
        }
        // Without saved auth the network path still runs, and loginRequest, still seeing no auth,
        // then opens the first-time screen.
        Auth auth = userManager.getUser().getAuth();
        if(auth != null){
            switch (auth.getRecipeAuthType()) {
                case facebook:
                    silentFacebookLogin(splashActivity);
                    break;
                case google:
                    silentGoogleLogin(splashActivity);
                    break;
                default:
                    initiateNetworkRequests(splashActivity);
                    break;
            }
        }else{
            initiateNetworkRequests(splashActivity);
        }
    }

    private void silentFacebookLogin(final BaseActivity splashActivity){
        // The refreshed token is stored on the user before the session chain starts. A refresh
        // failure skips the session request and opens the first-time screen directly.
        AccessToken.refreshCurrentAccessTokenAsync(new AccessToken.AccessTokenRefreshCallback() {
            @Override
            public void OnTokenRefreshed(AccessToken accessToken) {
                userManager.getUser().setFacebookAuth(accessToken.getToken());
                initiateNetworkRequests(splashActivity);
            }

            @Override
            public void OnTokenRefreshFailed(FacebookException e) {
                loadFTEActivity(splashActivity);
            }
        });
    }

    private void silentGoogleLogin(final BaseActivity activity) {
        // Looks up the last signed-in account on the device without showing any prompt.
        GoogleSignInAccount gSignInAccount = GoogleSignIn.getLastSignedInAccount(activity);
        handleGoogleSignInResult(gSignInAccount, activity);
    }

    private void initiateNetworkRequests(final BaseActivity splashActivity) {
        createSessionRequest.sessionRequest(new APICallback<Void>() {
            @Override
            public void success(Void ret) {
                systemParametersManager.getAllSystemProperties(new CaraCallback<Void>() {
                    @Override
                    public void callback(Void value) {
                        loginRequest(splashActivity);
                    }
                });
            }

            @Override
            public void failure(CARAError error) {
                // One specific error code shows the server's own message, and any other failure
                // shows the generic having-issues text. Both dialogs finish the splash activity
                // from their callback.
                if (error.getErrorCode().equals("CARAAPI001")) {
                    splashActivity.showErrorDialog(new CaraCallback() {
                        @Override
                        public void callback(Object value) {
                            splashActivity.finish();
                        }
                    }, error.getMessage());
                } else {
                    havingIssuesDialog(splashActivity);
                }
            }
        });
    }

    private void havingIssuesDialog(final BaseActivity splashActivity){
        splashActivity.showErrorDialog(new CaraCallback() {
            @Override
            public void callback(Object message) {
                splashActivity.finish();
            }
        }, splashActivity.getString(R.string.having_issues));
    }

    private void handleGoogleSignInResult(GoogleSignInAccount acct, BaseActivity activity) {
        // A missing account logs the user out, but the session chain runs in both cases.
        if (acct == null) {
            userManager.logout();
        }
        initiateNetworkRequests(activity);
    }

    private void loadFTEActivity(Activity splashActivity) {
        if (!deepLinkHandleNaviagation) {
            Intent activityIntent = new Intent(splashActivity, FTEActivity.class);
            splashActivity.startActivity(activityIntent);
        }

    }

    public void setDeepLinkRunning(boolean value) {
        deepLinkHandleNaviagation = value;
    }

    private void loginRequest(BaseActivity splashActivity) {
        User user = userManager.getUser();
        Auth auth = user.getAuth();

        // Auto-login runs only for saved auth on a non-guest user; guests and users without auth
        // go to the first-time screen.
        if (auth != null && !user.isGuest()) {
            analyticsManager.sendEvent(AnalyticEvents.AUTO_LOGIN_REQUEST);
            loginManager.login(user.getEmail(), auth.getRecipeAuthType(), auth.getAccessToken(), new LoginCallback(splashActivity));
        } else {
            loadFTEActivity(splashActivity);
        }

    }

    /**
     * For example, "42" gives orderId 42, while null, "" or "abc" give 0; the flag is set in every
     * case.
     */
    public void gotoConfirmation(String orderIdString) {
        gotoConfirmation = true;
        if(orderIdString != null && !orderIdString.isEmpty()){
            try {
                orderId =  Integer.valueOf(orderIdString);
            }catch (NumberFormatException e){
                orderId = 0;
            }
        }else {
            orderId = 0;
        }
    }

    private void launchNextPage(BaseActivity splashActivity) {
        if (!deepLinkHandleNaviagation) {
            Intent activityIntent;
            if (gotoConfirmation) {
                activityIntent = new Intent(splashActivity, ConfirmationActivity.class);
                // The extra is added only for a positive id, so with 0 ConfirmationActivity
                // receives no orderId.
                if(orderId > 0)
                    activityIntent.putExtra("orderId", orderId);
            } else {
                activityIntent = new Intent(splashActivity, MainActivity.class);
            }
            splashActivity.startActivity(activityIntent);
        }
    }

    /**
     * Ends the auto-login chain. Success and failure both call launchNextPage, so a rejected login
     * still leaves the splash screen, only logged out.
     */
    private class LoginCallback implements APICallback<Void> {

        private final BaseActivity splashActivity;

        LoginCallback(BaseActivity splashActivity) {
            this.splashActivity = splashActivity;
        }

        @Override
        public void success(Void aVoid) {
            analyticsManager.sendEvent(AnalyticEvents.AUTO_LOGIN_SUCCESS);
            OldAnalyticsManager.trackEvent("Login", "Auto Login - Success", "");
            launchNextPage(splashActivity);
        }

        @Override
        public void failure(CARAError error) {
            analyticsManager.sendEvent(AnalyticEvents.AUTO_LOGIN_DENIED);
            OldAnalyticsManager.trackEvent("Login", "Auto Login - Fail", error.getRegularMessage());
            // On failure the loading screen is dismissed and the user is logged out before
            // navigation.
            splashActivity.dismissLoadingActivity();
            userManager.logout();
            launchNextPage(splashActivity);
        }
    }
}
