/*
 * Initializes the Facebook SDK only when the facebook_app_id string resource is non-empty, so a
 * build without an id skips it.
 */
package com.brisavio.caraandroidcore.app.initializers;

import com.brisavio.caraandroidcore.App;
import com.brisavio.harveys.R;
import com.facebook.FacebookSdk;

public class FacebookAppInit implements AppInit {

    FacebookAppInit() {
    }

    @Override
    public void init(final App app) {
        final String facebookId = app.getString(R.string.facebook_app_id);
        if (facebookId.length() > 0) {
            FacebookSdk.sdkInitialize(app);
        }
    }
}
