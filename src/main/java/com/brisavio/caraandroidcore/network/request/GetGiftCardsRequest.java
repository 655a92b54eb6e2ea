/*
 * Fetches the list of gift cards for an account identifier. As with the balance lookup, setParams
 * must run before execute: it stores the built request and a Callback wrapper, and execute passes
 * both to the APIProcessor. The nested Callback, whose name shadows OkHttp's interface, reads the
 * "giftCard" array. It skips entries without a card number and hands the resulting list to the
 * caller's APICallback.
 */
package com.brisavio.caraandroidcore.network.request;

import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.models.GiftCard;
import com.brisavio.caraandroidcore.network.APIProcessor;
import com.brisavio.caraandroidcore.network.requests.BaseRequest;
import com.brisavio.caraandroidcore.network.visionmax.VisionMaxRequest;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetGiftCardsRequest {
    private Callback callback;
    private BaseRequest request;
    private final APIProcessor apiProcessor;

    /**
     * This constructor is package-private; instances are created by GetGiftCardsRequest_Factory or
     * by code in this package.
     */
    GetGiftCardsRequest(APIProcessor apiProcessor) {
        this.apiProcessor = apiProcessor;
    }

    public void execute() {
        apiProcessor.processRequest(request, callback);
    }

    /**
     * The int parameter is passed unchanged into the request body; each call replaces the stored
     * request and callback.
     */
    public void setParams(int email, APICallback<ArrayList<GiftCard>> callback) {
        request = getGiftCardsRequest(email);
        this.callback = new Callback(callback);
    }

    private BaseRequest getGiftCardsRequest(int email) {
        JSONObject requestJson = new JSONObject();

        try {
            requestJson.accumulate("@class", "string");
            requestJson.accumulate("$", email);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VisionMaxRequest.VisionMaxRequestBuilder builder = new VisionMaxRequest.VisionMaxRequestBuilder();
        builder.application("VECOMV1");
        builder.service("FinanceService");
        builder.command("getGiftCards");
        // The session id is read here, during setParams, not when execute runs.
        builder.headerJSON(apiProcessor.getSessionId());
        builder.requestJSON(requestJson);

        return builder.build();
    }

    private static class Callback implements okhttp3.Callback {

        private final APICallback<ArrayList<GiftCard>> callback;

        public Callback(APICallback<ArrayList<GiftCard>> callback) {
            this.callback = callback;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            if (callback != null)
                callback.failure(new CARAError(e.getMessage()));
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            ArrayList<GiftCard> giftCardsArray = new ArrayList<>();
            final String responseStr = response.body().string();

            try {

                JSONObject responseJson = new JSONObject(responseStr);


                // A missing or null "giftCard" key gives an empty list on the success path. The
                // key must hold an array, because getJSONArray throws JSONException on a single
                // object and that becomes a failure.
                if (!responseJson.isNull("giftCard")) {

                    JSONArray giftCards = responseJson.getJSONArray("giftCard");

                    for (int i = 0; i < giftCards.length(); i++) {
                        JSONObject giftCardJson = giftCards.getJSONObject(i);
                        String card = giftCardJson.optString("cardNumber", "");
                        // A missing or non-numeric balance defaults to 0 instead of failing the
                        // whole response.
                        double balance = giftCardJson.optDouble("balance", 0);

                        // Entries with an empty or missing card number are dropped. For example,
                        // three entries where one lacks "cardNumber" yield a list of two.
                        if (!card.isEmpty()) {
                            String pin = giftCardJson.optString("pinNumber", "");
                            GiftCard giftCard = new GiftCard(card, balance, pin);
                            giftCardsArray.add(giftCard);
                        }
                    }

                }
                callback.success(giftCardsArray);

            } catch (JSONException e) {
                e.printStackTrace();
                // Parse errors fail with the exception message, and no partial list is delivered.
                if (callback != null)
                    callback.failure(new CARAError(e.getMessage()));
            }
        }
    }
}
