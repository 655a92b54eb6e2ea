/*
 * Fetches the details of one store by number through the OrganizationService getStoreDetails
 * command and returns them as a Store. setParams builds the request body and wraps the caller's
 * callback. execute sends both through APIProcessor, so it depends on setParams having run.
 */
package com.brisavio.caraandroidcore.network.request;

import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.general.Logger;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.models.Store;
import com.brisavio.caraandroidcore.network.APIProcessor;
import com.brisavio.caraandroidcore.network.requests.BaseRequest;
import com.brisavio.caraandroidcore.network.visionmax.VisionMaxRequest;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class GetStoreDetailsRequest {
    /**
     * Unlike the other fields, this one is package-private and not final.
     */
    APIProcessor apiProcessor;
    private BaseRequest request;
    private GetStoreDetailsCallback storeDetailsCallback;

    GetStoreDetailsRequest(APIProcessor apiProcessor) {
        this.apiProcessor = apiProcessor;
    }

    public void execute() {
        apiProcessor.processRequest(request, storeDetailsCallback);
    }

    public void setParams(APICallback<Store> callback, int storeNumber) {
        request = getRequest(storeNumber);
        storeDetailsCallback = new GetStoreDetailsCallback(callback);
    }

    private BaseRequest getRequest(int storeNumber) {
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.accumulate("@class", "storeDetailsRqstModel");
            requestObject.accumulate("storeNumber", storeNumber);
            // A fixed 7 is sent for numberOfStoreHours on every call; callers have no parameter to
            // change it.
            requestObject.accumulate("numberOfStoreHours", 7);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VisionMaxRequest.VisionMaxRequestBuilder builder = new VisionMaxRequest.VisionMaxRequestBuilder();
        builder.application("VECOMV1");
        builder.service("OrganizationService");
        builder.command("getStoreDetails");
        // The session id is captured when setParams builds the request, not when execute sends it.
        builder.headerJSON(apiProcessor.getSessionId());
        builder.requestJSON(requestObject);
        return builder.build();
    }

    private class GetStoreDetailsCallback implements Callback {
        private final APICallback<Store> callback;

        GetStoreDetailsCallback(APICallback<Store> callback) {
            this.callback = callback;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            callback.failure(new CARAError(e.getLocalizedMessage()));
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            String responseString = response.body().string();
            JSONObject responseObject;
            try {
                responseObject = new JSONObject(responseString);
                // The same response object is used twice: the constructor builds the store from
                // it, then update is called on that store with the same object.
                Store store = new Store(responseObject);
                // This is logged before update runs, so it shows the store number as the
                // constructor read it.
                Logger.debug("StoreDetails Reterived " + store.getStoreNumber());
                store.update(responseObject);
                callback.success(store);
            } catch (JSONException e) {
                // Any parse error fails the call with the localized message, and no partial Store
                // is delivered.
                e.printStackTrace();
                callback.failure(new CARAError(e.getLocalizedMessage()));
            }
        }
    }
}
