/*
 * Registers the device with the Salesforce Marketing Cloud SDK, either as a signed-in user keyed
 * by email or as a guest keyed by the SDK's device id. Both entry points ask for the SDK
 * asynchronously and do their work in the callback once it is ready. The edits are applied only
 * when the registration editor's commit is called.
 */
package com.brisavio.caraandroidcore.data;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.general.Logger;
import com.brisavio.caraandroidcore.manager.user.User;
import com.brisavio.harveys.R;
import com.salesforce.marketingcloud.MarketingCloudSdk;
import com.salesforce.marketingcloud.messages.push.PushMessageManager;
import com.salesforce.marketingcloud.registration.RegistrationManager;

public class SalesforceManager {
    SalesforceManager() {
    }

    public void registerUser(final User user) {
        user.isGuest();
        MarketingCloudSdk.requestSdk(sdk -> {
            PushMessageManager pushMessageManager = sdk.getPushMessageManager();
            Logger.debug("pushMessageManager.isPushEnabled(): " + pushMessageManager.isPushEnabled());
            // Push is switched on before registration, whatever state it was in.
            pushMessageManager.enablePush();

            RegistrationManager.Editor editor = sdk.getRegistrationManager().edit();


            Logger.warn("push token " + sdk.getPushMessageManager().getPushToken());
            Logger.warn(sdk.getSdkState().toString());
            loggedInRegister(editor, user);

        });
    }

    private void loggedInRegister(RegistrationManager.Editor editor, User user) {
        final String email = user.getEmail();
        // A user with an empty email is not registered at all: no contact key, attributes or tag
        // are set and nothing is committed.
        if (email.isEmpty()) {
            return;
        }
        Logger.debug("Salesforce contactKey Set: " + email);

        editor.setContactKey(email);

        editor.setAttribute("email", email);
        // Phone and name attributes are set only when present; the name needs a non-null full
        // name, but then the first and last parts are sent as they are.
        if (user.getPrimaryPhone() != null) editor.setAttribute("phoneNumber", user.getPrimaryPhone());
        if (user.getName() != null && user.getName().getFullName() != null) {
            editor.setAttribute("firstname", user.getName().getFirst());
            editor.setAttribute("lastname", user.getName().getLast());
        }
        editor.addTags(App.getAppContext().getString(R.string.app_name));
        // None of the changes above reach the SDK until this commit.
        editor.commit();
    }


    public void registerGuest(){
        MarketingCloudSdk.requestSdk(sdk -> {
            RegistrationManager registrationManager = sdk.getRegistrationManager();
            final RegistrationManager.Editor editor = registrationManager.edit();

            // With no email, the SDK's device id serves as the contact key, so guest records carry
            // no personal attributes.
            final String deviceId = registrationManager.getDeviceId();
            Logger.debug("Salesforce GUEST contactKey Set: " + deviceId);
            editor.setContactKey(deviceId);
            editor.addTags(App.getAppContext().getString(R.string.app_name));
            editor.commit();

        });
    }
}
