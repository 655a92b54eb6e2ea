// Stands in for the Marketing Cloud SDK: init always succeeds, and push/registration calls are only logged.
package com.salesforce.marketingcloud;

import android.content.Context;
import android.util.Log;

import com.salesforce.marketingcloud.messages.push.PushMessageManager;
import com.salesforce.marketingcloud.registration.RegistrationManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one shared instance made on the first init; later init calls reuse it and ignore the new
 * config except for logging, then hand each listener queued by requestSdk the instance after
 * reporting a fresh status; unlike the real SDK, init here cannot fail.
 */
public final class MarketingCloudSdk {

    private static final String TAG = "MarketingCloudSdk";
    private static MarketingCloudSdk instance;
    private static MCLogListener logListener;
    private static final List<WhenReadyListener> waiting = new ArrayList<>();

    private final PushMessageManager pushMessageManager = new PushMessageManager();
    private final RegistrationManager registrationManager;

    public interface InitializationListener {
        void complete(InitializationStatus status);
    }

    public interface WhenReadyListener {
        void ready(MarketingCloudSdk marketingCloudSdk);
    }

    private MarketingCloudSdk(Context context) {
        registrationManager = new RegistrationManager(context);
    }

    public static synchronized void setLogListener(MCLogListener listener) {
        logListener = listener;
    }

    public static void init(Context context, MarketingCloudConfig config, InitializationListener listener) {
        MarketingCloudSdk sdk;
        List<WhenReadyListener> ready;
        synchronized (MarketingCloudSdk.class) {
            if (instance == null) {
                instance = new MarketingCloudSdk(context.getApplicationContext());
            }
            sdk = instance;
            ready = new ArrayList<>(waiting);
            waiting.clear();
            if (logListener != null) {
                logListener.out(Log.INFO, TAG, "initialized for application " + config.applicationId(), null);
            }
        }
        if (listener != null) {
            listener.complete(new InitializationStatus());
        }
        for (WhenReadyListener whenReady : ready) {
            whenReady.ready(sdk);
        }
    }

    /** Calls back at once once init has run; before that, the listener waits for init. */
    public static void requestSdk(WhenReadyListener listener) {
        MarketingCloudSdk sdk;
        synchronized (MarketingCloudSdk.class) {
            if (instance == null) {
                waiting.add(listener);
                return;
            }
            sdk = instance;
        }
        listener.ready(sdk);
    }

    public PushMessageManager getPushMessageManager() {
        return pushMessageManager;
    }

    public RegistrationManager getRegistrationManager() {
        return registrationManager;
    }

    public String getSdkState() {
        return "{\"initialized\":true,\"pushEnabled\":" + pushMessageManager.isPushEnabled()
                + ",\"deviceId\":\"" + registrationManager.getDeviceId() + "\"}";
    }
}
