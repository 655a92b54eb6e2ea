/*
 * Builds FirebaseOptions from the google_app_id and google_api_key string resources and
 * initializes Firebase with them and the App.
 */
package com.brisavio.caraandroidcore.app.initializers;

import com.brisavio.caraandroidcore.App;
import com.brisavio.harveys.R;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

class FirebaseInit implements AppInit {

    public FirebaseInit() {

    }

    @Override
    public void init(App app) {
        String firebaseAppId = app.getString(R.string.google_app_id);
        // An empty app id skips Firebase setup entirely; the API key is read only when an id is
        // present.
        if (firebaseAppId.length() > 0) {
            FirebaseOptions firebaseOptions = new FirebaseOptions.Builder()
                    .setApplicationId(firebaseAppId)
                    .setApiKey(app.getString(R.string.google_api_key))
                    .build();

            FirebaseApp.initializeApp(app, firebaseOptions);
        }
    }
}
