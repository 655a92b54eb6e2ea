/*
 * Turns a free-text address into a LatLng through a geocoding HTTP GET. getRequest builds the URL
 * from string resources plus the encoded search text and wraps the finished OkHttp Request in a
 * BaseRequest; getLatLong sends it through apiManager and walks the JSON response down to the
 * first result's display position.
 */
package com.brisavio.caraandroidcore.network.requests;

import android.content.res.Resources;

import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.network.APIManager;
import com.brisavio.harveys.R;
import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HereGeoCodeRequest {


    private final APIManager apiManager;
    private final Resources resources;

    public HereGeoCodeRequest(APIManager apiManager, Resources resources){
        this.apiManager = apiManager;
        this.resources = resources;
    }


    private BaseRequest getRequest(String searchText) {
        try {
            // Form-encodes the text, so "12 Main St" becomes "12+Main+St"; every Java platform
            // must support UTF-8, and if the exception were thrown the raw text would be used.
            searchText = URLEncoder.encode(searchText, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String url = resources.getString(R.string.geocoder_url);
        url += String.format("?app_id=%s&app_code=%s&searchtext=%s",
                resources.getString(R.string.here_geocode_app_id),
                resources.getString(R.string.here_geocode_app_code), searchText);

        final Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.get();

        final Request request = requestBuilder.build();

        // The Request is built once above, so the anonymous BaseRequest returns the same instance
        // on every getRequest call.
        return new BaseRequest() {
            @Override
            public Request getRequest() {
                return request;
            }
        };
    }



    public void getLatLong(String address, final APICallback<LatLng> callback) {
        BaseRequest geoCodeRequest = getRequest(address);
        apiManager.processRequest(geoCodeRequest, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.failure(new CARAError(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseData = response.body().string();
                try {
                    JSONObject root = new JSONObject(responseData);
                    // Only the first View and its first Result are used; an empty array or a
                    // missing key throws JSONException, which becomes a failure with the parser's
                    // message.
                    JSONArray view = root.getJSONObject("Response").getJSONArray("View");

                    JSONObject location = view.getJSONObject(0).getJSONArray("Result")
                            .getJSONObject(0).getJSONObject("Location")
                            .getJSONObject("DisplayPosition");
                    // DisplayPosition's Latitude and Longitude are read as doubles and passed
                    // straight to LatLng.
                    double latitude = location.getDouble("Latitude");
                    double longitude = location.getDouble("Longitude");

                    LatLng latLong = new LatLng(latitude, longitude);
                    callback.success(latLong);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.failure(new CARAError(e.getMessage()));
                }
            }
        });
    }
}
