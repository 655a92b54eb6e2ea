// Stands in for the Marketing Cloud SDK's push manager: keeps the push switch and logs the messages it is handed.
package com.salesforce.marketingcloud.messages.push;

import android.util.Log;

import com.google.firebase.messaging.RemoteMessage;

public final class PushMessageManager {

    private static final String TAG = "MarketingCloudPush";

    private boolean pushEnabled = true;

    public PushMessageManager() {
    }

    /** Marketing Cloud messages carry "_sid" = "SFMC" in their data. */
    public static boolean isMarketingCloudPush(RemoteMessage message) {
        return message != null && "SFMC".equals(message.getData().get("_sid"));
    }

    public boolean handleMessage(RemoteMessage message) {
        Log.i(TAG, "message " + message.getData());
        return true;
    }

    public boolean isPushEnabled() {
        return pushEnabled;
    }

    public void enablePush() {
        pushEnabled = true;
        Log.i(TAG, "push enabled");
    }

    public void disablePush() {
        pushEnabled = false;
        Log.i(TAG, "push disabled");
    }

    public String getPushToken() {
        return null;
    }
}
