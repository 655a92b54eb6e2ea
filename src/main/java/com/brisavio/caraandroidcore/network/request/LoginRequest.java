/*
 * Logs a user in by sending an email, with an optional token and source pair, as a login command
 * through APIProcessor, and turns the reply into a User for the caller. doLogin builds the body
 * with loginRequest, which puts the current session id from SessionIdManager into the header, then
 * hands the request to APIProcessor with an OkHttp callback. The reply is parsed twice: first as a
 * JSONObject to check and log it, then by Gson with custom adapters for Auth and Credit to build
 * the User. A built user goes to the caller and then to salesforceManager. Transport and JSON
 * errors reach the caller as a CARAError.
 */
package com.brisavio.caraandroidcore.network.request;

import com.brisavio.caraandroidcore.data.SalesforceManager;
import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.general.Logger;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.manager.user.User;
import com.brisavio.caraandroidcore.models.Auth;
import com.brisavio.caraandroidcore.models.AuthTypeAdapter;
import com.brisavio.caraandroidcore.models.Credit;
import com.brisavio.caraandroidcore.models.RecipeAuthType;
import com.brisavio.caraandroidcore.network.APIProcessor;
import com.brisavio.caraandroidcore.network.requests.BaseRequest;
import com.brisavio.caraandroidcore.network.visionmax.VisionMaxRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginRequest {

    /**
     * The collaborators arrive through the package-private constructor, which LoginRequest_Factory
     * calls.
     */
    private final APIProcessor apiProcessor;
    private final SessionIdManager sessionIdManager;
    private final SalesforceManager salesforceManager;

    LoginRequest(APIProcessor apiProcessor, SessionIdManager sessionIdManager,
                 SalesforceManager salesforceManager) {
        this.apiProcessor = apiProcessor;
        this.sessionIdManager = sessionIdManager;
        this.salesforceManager = salesforceManager;
    }

    public void doLogin(final String email, final RecipeAuthType recipeAuthType,
                        final String password, final APICallback<User> afterLoginCallback) {

        final BaseRequest request = loginRequest(email, recipeAuthType, password);

        apiProcessor.processRequest(request, new Callback() {

            @SuppressWarnings("ConstantConditions")
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A response body can be read only once, so it is kept as a string and fed to both
                // the org.json parse and the Gson parse.
                String responseStr = response.body().string();
                User newUser;

                try {
                    // A body that is not a JSON object throws JSONException here, so Gson is
                    // skipped and the caller gets failure instead of a user.
                    final JSONObject masterResponse = new JSONObject(responseStr);

                    Logger.json(masterResponse);
                    masterResponse.accumulate("password", password);

                    GsonBuilder gsonBuilder = new GsonBuilder();
                    gsonBuilder.registerTypeAdapter(Auth.class, new AuthTypeAdapter());
                    gsonBuilder.registerTypeAdapter(Credit.class, new CreditTypeAdapter());
                    Gson gson = gsonBuilder.create();

                    try {
                        // If Gson cannot map the JSON onto User, it throws JsonSyntaxException and
                        // the catch below puts User.guest() in its place, so the login still
                        // reports success.
                        newUser = gson.fromJson(responseStr, User.class);
                        // Users built from the reply are marked non-guest; only the fallback path
                        // yields a guest.
                        newUser.setGuest(false);
                        // The placeholder phone number is treated as no phone number
                        if ("111-111-1111".equalsIgnoreCase(newUser.getPrimaryPhone())) {
                            newUser.setPrimaryPhone("");
                        }
                    } catch (JsonSyntaxException e) {
                        newUser = User.guest();
                    }
                    // The caller is told of the user before the user is passed to
                    // salesforceManager.registerUser.
                    afterLoginCallback.success(newUser);
                    salesforceManager.registerUser(newUser);

                } catch (JSONException e) {
                    e.printStackTrace();
                    afterLoginCallback.failure(new CARAError(e.getMessage()));
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                //Sends the error back to the requester
                String msg = e.getMessage();
                CARAError error = new CARAError(msg);
                // The IOException is also logged as non-fatal, wrapped in CaraLoginRequestFailure,
                // before the caller hears of it.
                Logger.nonFatal(new CaraLoginRequestFailure(e));
                afterLoginCallback.failure(error);
            }
        });
    }

    private BaseRequest loginRequest(String email, RecipeAuthType recipeAuthType, String password) {
        JSONObject requestJSON = new JSONObject();
        JSONObject auth = new JSONObject();
        try {
            requestJSON.accumulate("@class", "loginRqst");
            requestJSON.accumulate("username", email);
            if (password != null && password.length() > 0) {
                auth.accumulate("token", password);
            }
            if (recipeAuthType != null) {
                auth.accumulate("source", recipeAuthType);
            }
            if(auth.has("token") && auth.has("source")){
                requestJSON.accumulate("authentication", auth);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The session id is read when the request is built, so a later setSessionId affects only
        // later logins.
        VisionMaxRequest.VisionMaxRequestBuilder request = new VisionMaxRequest.VisionMaxRequestBuilder();
        request.application("VECOMV1")
                .service("CustomerService")
                .command("login")
                .headerJSON(sessionIdManager.getSessionId())
                .requestJSON(requestJSON);
        return request.build();
    }
}
