/*
 * Starts Fabric with a Crashlytics kit whose builder is explicitly left enabled, using the App as
 * context.
 */
package com.brisavio.caraandroidcore.app.initializers;

import com.brisavio.caraandroidcore.App;
import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

public class CrashlyticsInit implements AppInit {

    @Override
    public void init(final App app) {
        Fabric.with(app, new Crashlytics.Builder().disabled(false).build());
    }
}
