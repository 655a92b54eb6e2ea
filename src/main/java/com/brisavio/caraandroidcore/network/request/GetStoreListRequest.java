/*
 * Finds the stores inside a map rectangle and returns them as a list. The three-argument method
 * builds the request with the two-argument overload, sends it through APIProcessor and parses the
 * storeModel array in an anonymous Callback. Entries that fail to build, or that report themselves
 * as default, are dropped.
 */
package com.brisavio.caraandroidcore.network.request;

import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.general.Logger;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.models.Store;
import com.brisavio.caraandroidcore.network.APIProcessor;
import com.brisavio.caraandroidcore.network.requests.BaseRequest;
import com.brisavio.caraandroidcore.network.visionmax.VisionMaxRequest;
import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetStoreListRequest {

    private final APIProcessor apiProcessor;


    public GetStoreListRequest(APIProcessor apiProcessor) {
        this.apiProcessor = apiProcessor;
    }

    public void getStoreListRequest(LatLng startLocation, LatLng lowerLeft, final APICallback<ArrayList<Store>> callback) {
        // startLocation is passed as the upper-right corner of the box.
        BaseRequest request = getStoreListRequest(startLocation, lowerLeft);


        apiProcessor.processRequest(request, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.failure(new CARAError(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();

                ArrayList<Store> stores = new ArrayList<>();

                try {
                    // The raw body is logged before parsing, so even malformed replies show up in
                    // the log.
                    Logger.json(json);
                    JSONObject entryObject = new JSONObject(json);
                    if (!entryObject.isNull("storeModel")) {
                        JSONArray entries = entryObject.getJSONArray("storeModel");
                        // Each entry gets its own try, so a RuntimeException from one Store drops
                        // only that entry and the loop goes on.
                        for (int i = 0; i < entries.length(); i++) {
                            JSONObject entryJObject = entries.getJSONObject(i);
                            try {
                                Store store = new Store(entryJObject);
                                // Stores whose isDefault() is true are left out. If every entry is
                                // skipped, the call still succeeds with an empty list.
                                if (!store.isDefault()) {
                                    stores.add(store);
                                }
                            } catch (RuntimeException e) {
                                e.printStackTrace();
                            }
                        }

                        callback.success(stores);
                    } else {
                        // Unlike a list that ends up empty, a missing or JSON-null storeModel is
                        // reported as a failure.
                        callback.failure(new CARAError("No Stores"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.failure(new CARAError("No Stores"));

                }

            }
        });
    }

    public BaseRequest getStoreListRequest(LatLng upperRight, LatLng lowerLeft) {
        JSONObject entryObject = new JSONObject();
        try {
            entryObject.accumulate("@class", "storeListRqstModel");
            // The lower-left corner becomes the "from" pair and the upper-right the "to" pair. For
            // example, lowerLeft (43.6, -79.5) and upperRight (43.8, -79.3) send fromLatitude
            // 43.6, fromLongitude -79.5, toLatitude 43.8 and toLongitude -79.3.
            entryObject.accumulate("fromLatitude", lowerLeft.latitude);
            entryObject.accumulate("fromLongitude", lowerLeft.longitude);
            entryObject.accumulate("toLatitude", upperRight.latitude);
            entryObject.accumulate("toLongitude", upperRight.longitude);
        } catch (JSONException e) {
            // A JSONException is only printed, and the request is still built from the keys added
            // before it.
            e.printStackTrace();
        }

        VisionMaxRequest.VisionMaxRequestBuilder builder = new VisionMaxRequest.VisionMaxRequestBuilder();
        builder.application("VECOMV1");
        builder.service("OrganizationService");
        builder.command("getStoreList");
        builder.headerJSON(apiProcessor.getSessionId());
        builder.requestJSON(entryObject);
        return builder.build();

    }
}
