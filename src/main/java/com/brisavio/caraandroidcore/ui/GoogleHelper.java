/*
 * Builds the Google Sign-In options, requesting an ID token, a server auth code and the email
 * address, with the first two tied to the default_web_client_id string resource.
 */
package com.brisavio.caraandroidcore.ui;

import android.content.Context;

import com.brisavio.harveys.R;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class GoogleHelper {

    public static GoogleSignInOptions getGoogleSignInOptions(Context context) {
        String clientId = (context.getString(R.string.default_web_client_id));
        return new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(clientId)
            .requestServerAuthCode(clientId)
            .requestEmail()
            .build();
    }
}
