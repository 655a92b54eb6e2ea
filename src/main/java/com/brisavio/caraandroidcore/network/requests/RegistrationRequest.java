/*
 * Registers a new customer account and returns the resulting User. The public getRequest builds a
 * JSON body with name, phone and subscription fields, optionally embedding an authentication
 * object so registration and customer creation happen in one call, and sends it through
 * apiProcessor with the current session id. MyCallback logs an analytics event for the outcome,
 * maps one duplicate-account code to a localized message, and on success converts the response
 * with Gson into a User, which it registers with the injected manager before reporting it.
 */
package com.brisavio.caraandroidcore.network.requests;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.data.OldAnalyticsManager;
import com.brisavio.caraandroidcore.data.SalesforceManager;
import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.manager.user.User;
import com.brisavio.caraandroidcore.models.Auth;
import com.brisavio.caraandroidcore.models.AuthTypeAdapter;
import com.brisavio.caraandroidcore.models.RecipeAuthType;
import com.brisavio.caraandroidcore.network.APIProcessor;
import com.brisavio.caraandroidcore.network.visionmax.VisionMaxError;
import com.brisavio.caraandroidcore.network.visionmax.VisionMaxRequest;
import com.brisavio.harveys.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationRequest {

    private APIProcessor apiProcessor;
    private final SalesforceManager salesforceManager;

    public RegistrationRequest(APIProcessor apiProcessor, SalesforceManager salesforceManager){
        this.apiProcessor = apiProcessor;
        this.salesforceManager = salesforceManager;
    }



    /**
     * This overload sends the request rather than returning it; the result arrives later on
     * callback, and authenticator and accessToken are kept in MyCallback because the response is
     * merged with them.
     */
    public void getRequest(String username, String title, String first, String last, String phone, String phoneExt,
                           String subscribe, RecipeAuthType authenticator, String accessToken,
                           APICallback<User> callback) {
        BaseRequest request = getRequest(username, title, first, last, phone, phoneExt, subscribe, authenticator, accessToken);
        Callback cb = new MyCallback(authenticator, callback, accessToken);
        apiProcessor.processRequest(request, cb);
    }


    private BaseRequest getRequest(String username, String title, String first, String last,
                                   String phone, String phoneExt, String subscribe,
                                   RecipeAuthType authenticator, String accessToken) {
        JSONObject requestJSON = new JSONObject();
        JSONObject nameJSON = new JSONObject();
        JSONObject authJSON = new JSONObject();
        try {
            requestJSON.accumulate("@class", "registrationRqstModel");
            requestJSON.accumulate("userID", username);
            nameJSON.accumulate("title", title);
            nameJSON.accumulate("first", first);
            nameJSON.accumulate("last", last);
            requestJSON.accumulate("name", nameJSON);
            requestJSON.accumulate("phoneNumber", phone);
            requestJSON.accumulate("phoneExt", phoneExt);
            requestJSON.accumulate("subscribe", subscribe);
            //accumulate auth object in order to register and create customer in single call
            // only accumulate if it exists and has length

            if (accessToken != null && (accessToken.length() > 0 || RecipeAuthType.guest.equals(authenticator))) {
                authJSON.accumulate("token", accessToken);
            }
            if (authenticator != null) {
                authJSON.accumulate("source", authenticator);
            }
            // The authentication object is attached only when both token and source were set, so a
            // token without an authenticator, or an authenticator without a token, sends no
            // authentication at all.
            if (authJSON.has("token") && authJSON.has("source")) {
                requestJSON.accumulate("authentication", authJSON);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        VisionMaxRequest.VisionMaxRequestBuilder builder = new VisionMaxRequest.VisionMaxRequestBuilder();
        builder.application("VECOMV1");
        builder.service("CustomerService");
        builder.command("registration");
        builder.headerJSON(apiProcessor.getSessionId());
        builder.requestJSON(requestJSON);
        return builder.build();
    }


    private class MyCallback implements Callback {
        private final RecipeAuthType authenticator;
        private final APICallback<User> callback;
        private final String accessToken;

        MyCallback(RecipeAuthType authenticator, APICallback<User> callback, String accessToken) {
            this.authenticator = authenticator;
            this.callback = callback;
            this.accessToken = accessToken;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            // Every failure records an unsuccessful registration event with no user before the
            // callback runs.
            OldAnalyticsManager.registrationEvent(null, authenticator, false);

            if (e instanceof VisionMaxError) {
                String errorCode = ((VisionMaxError) e).getErrorCode();
                // CUSTAPI105 is the one code mapped to the localized duplicate-account message;
                // other service and transport errors pass their exception message.
                if (errorCode.equals("CUSTAPI105")) {
                    String duplicateAccountMsg = App.getAppContext().getResources().getString(R.string.duplicate_account_error);
                    callback.failure(new CARAError(duplicateAccountMsg));
                } else {
                    callback.failure(new CARAError(e.getMessage()));
                }
            } else {
                callback.failure(new CARAError(e.getMessage()));
            }
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            String responseData = response.body().string();
            try {
                JSONObject responseJSON = new JSONObject(responseData);
                JSONObject authObject = new JSONObject();
                // The caller's authenticator and token are merged under "auth" so they take part
                // in the Gson conversion below, where AuthTypeAdapter handles Auth-typed values;
                // if the response already held an "auth" key, accumulate would turn it into an
                // array.
                authObject.accumulate("auth", authenticator);
                authObject.accumulate("accessToken", accessToken);
                responseJSON.accumulate("auth", authObject);
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.registerTypeAdapter(Auth.class, new AuthTypeAdapter());
                Gson gson = gsonBuilder.create();
                User user = gson.fromJson(responseJSON.toString(), User.class);
                // A freshly registered user is marked non-guest and first-login, then handed to
                // the manager and to analytics before success is reported.
                user.setGuest(false);
                user.setFirstLogin(true);
                salesforceManager.registerUser(user);
                OldAnalyticsManager.registrationEvent(user, authenticator, true);
                callback.success(user);
            } catch (JSONException e) {
                e.printStackTrace();
                callback.failure(new CARAError(e.getMessage()));
            }
        }
    }
}
