/*
 * Receives the outcome of an AccountManager auth-token request and passes the token string to a
 * CaraCallback. The constructor keeps the sign-in account and the callback. When the request
 * completes, run reads the result bundle and forwards the token, or null if reading failed.
 */
package com.brisavio.caraandroidcore.data;

import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.os.Bundle;

import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.io.IOException;

public class OnTokenAcquired implements AccountManagerCallback<Bundle> {
    /**
     * Kept from the constructor; run does not read it.
     */
    GoogleSignInAccount acct;
    CaraCallback<String> caraCallback;

    public OnTokenAcquired(GoogleSignInAccount acct, CaraCallback<String> caraCallback) {
        this.acct = acct;
        this.caraCallback = caraCallback;
    }

    @Override
    public void run(AccountManagerFuture<Bundle> result) {
        Bundle bundle = null;
        String token = null;
        try {
            // getResult throws if the request was cancelled, hit an I/O error or failed in the
            // authenticator; each case is caught below, so token stays null.
            bundle = result.getResult();
            // The token is null when the bundle has no auth-token entry or the request failed, and
            // it is passed on as is.
            token = bundle.getString(AccountManager.KEY_AUTHTOKEN);
        } catch (OperationCanceledException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (AuthenticatorException e) {
            e.printStackTrace();
        }
        // The callback fires on success and failure alike, so callers must treat a null token as
        // failure; a null callback means the result is dropped.
        if (caraCallback != null) {
            caraCallback.callback(token);
        }
    }
}
