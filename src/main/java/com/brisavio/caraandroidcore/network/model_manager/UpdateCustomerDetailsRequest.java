/*
 * Sends a customer's name, subscription choice and phone numbers to the server's
 * updateCustomerDetails command. The public entry points either take the fields directly or read
 * them from a User. updateUserDetailsRequest then builds the JSON body and a VisionMaxRequest
 * around it, APIProcessor sends it, and MyCallback turns the result into success or a user-facing
 * error message. The multiple-phone setting in SystemParametersManager decides whether a phone
 * list is sent alongside the single phone fields.
 */
package com.brisavio.caraandroidcore.network.model_manager;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.data.SystemParametersManager;
import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.general.Logger;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.manager.user.User;
import com.brisavio.caraandroidcore.models.UserPhoneNumber;
import com.brisavio.caraandroidcore.network.APIProcessor;
import com.brisavio.caraandroidcore.network.requests.BaseRequest;
import com.brisavio.caraandroidcore.network.visionmax.VisionMaxError;
import com.brisavio.caraandroidcore.network.visionmax.VisionMaxRequest;
import com.brisavio.harveys.R;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This Request class will update the selected customer details on server.
 */
public class UpdateCustomerDetailsRequest {
    private final APIProcessor apiProcessor;
    /**
     * Read each time a request is built, so a change to the multiple-phone setting affects the
     * next request.
     */
    private final SystemParametersManager systemParametersManager;

    public UpdateCustomerDetailsRequest(APIProcessor apiProcessor, SystemParametersManager systemParametersManager) {
        this.apiProcessor = apiProcessor;
        this.systemParametersManager = systemParametersManager;
    }

    /**
     * Update the customer information on server.
     */
    public void updateCustomerDetailsRequest(String title,
                                             String firstName,
                                             String lastName,
                                             int id,
                                             boolean subscribe,
                                             final APICallback<Void> callback,
                                             List<UserPhoneNumber> phoneNumbers) {

        // The callback is wrapped in MyCallback, which calls it without a null check, so callers
        // must pass a non-null callback.
        BaseRequest request = updateUserDetailsRequest(title, firstName, lastName, id, subscribe, phoneNumbers);
        apiProcessor.processRequest(request, new MyCallback(callback));
    }

    public BaseRequest updateUserDetailsRequest(String title, String firstName, String lastName, int id,
                                                boolean subscribe, List<UserPhoneNumber> phoneNumbers) {
        // accumulate on a key not yet present just stores the value, so on these fresh objects it
        // acts like put.
        JSONObject customerDetailsRqstModel = new JSONObject();
        JSONObject nameObject = new JSONObject();
        try {
            customerDetailsRqstModel.accumulate("@class", "customerUpdateRqstModel");
            nameObject.accumulate("title", title);
            nameObject.accumulate("first", firstName);
            nameObject.accumulate("last", lastName);
            customerDetailsRqstModel.accumulate("name", nameObject);

            customerDetailsRqstModel.accumulate("customerID", id);
            // subscribe is sent as the text Y or N, not as a JSON boolean.
            customerDetailsRqstModel.accumulate("subscribe", subscribe ? "Y" : "N");

            // phoneNumbers must not be null; an empty list sends no phone fields at all.
            if (!phoneNumbers.isEmpty()) {
                if (systemParametersManager.useMultiplePhoneNumbers()) {
                    JSONArray jsonPhoneNumbers = new JSONArray();
                    for (UserPhoneNumber number : phoneNumbers) {
                        JSONObject phoneObject = new JSONObject();
                        phoneObject.accumulate("phone", number.getNumber());
                        phoneObject.accumulate("phoneExt", number.getExt());

                        jsonPhoneNumbers.put(phoneObject);
                    }
                    customerDetailsRqstModel.put("phoneNumberList", jsonPhoneNumbers);
                }

                // The first number is always sent as phone and phoneExt, with or without the list.
                // For example, with the setting on and numbers A ext 1 and B ext 2, the body
                // carries a phoneNumberList holding both entries plus phone A and phoneExt 1; with
                // the setting off it carries only phone A and phoneExt 1.
                UserPhoneNumber number = phoneNumbers.get(0);
                customerDetailsRqstModel.accumulate("phone", number.getNumber());
                customerDetailsRqstModel.accumulate("phoneExt", number.getExt());
            }
        } catch (JSONException e) {
            // A JSON error is only printed, so the request is still built with whatever fields
            // were added before it.
            e.printStackTrace();
        }

        Logger.json(customerDetailsRqstModel);

        VisionMaxRequest.VisionMaxRequestBuilder builder = new VisionMaxRequest.VisionMaxRequestBuilder();
        builder.application("VECOMV1");
        builder.service("CustomerService");
        builder.command("updateCustomerDetails");
        // The session ID from APIProcessor is passed as the header JSON, tying the update to the
        // current session.
        String headerJSON = apiProcessor.getSessionId();
        builder.headerJSON(headerJSON);
        builder.requestJSON(customerDetailsRqstModel);
        BaseRequest request = builder.build();

        return request;
    }

    /**
     * Convenience overload that copies the name, ID, subscription flag and phone list from the
     * given User; the user's name must be non-null.
     */
    public void updateCustomerDetailsRequest(final User currentUser, final APICallback<Void> callback) {
        String title = currentUser.getName().getTitle();
        String firstName = currentUser.getName().getFirst();
        String lastName = currentUser.getName().getLast();
        int customerId = currentUser.getCustomerID();
        boolean subscribe = currentUser.isSubscribe();

        updateCustomerDetailsRequest(title, firstName, lastName, customerId, subscribe, callback, currentUser.getPhoneNumbers());
    }

    private class MyCallback implements Callback {
        private final APICallback<Void> callback;

        public MyCallback(APICallback<Void> callback) {
            this.callback = callback;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            if (e instanceof VisionMaxError) {
                VisionMaxError error = (VisionMaxError) e;
                // Two known error codes are replaced with localized messages from app resources;
                // any other VisionMaxError is wrapped whole.
                switch (error.getErrorCode()) {
                    case "CUSTAPI105":
                        callback.failure(new CARAError(App.getAppContext().getResources().getString(R.string.duplicate_account_error)));
                        break;
                    case "CUSTAPI116":
                        callback.failure(new CARAError(App.getAppContext().getResources().getString(R.string.enter_valid_name)));
                        break;
                    default:
                        callback.failure(new CARAError(error));
                        break;
                }
            } else {
                // Failures that are not server errors, such as network errors, pass on their
                // localized message.
                callback.failure(new CARAError(e.getLocalizedMessage()));
            }
        }

        @Override
        public void onResponse(Call call, Response response) {
            // Any response reaching here is treated as success, and the body is not read.
            callback.success(null);
        }
    }
}
