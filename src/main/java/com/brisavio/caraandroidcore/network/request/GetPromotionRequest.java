/*
 * Loads the promotion list and delivers it as a map keyed by promo code. The request comes from
 * the VisionMaxRequestManager singleton, APIProcessor sends it, and the anonymous okhttp Callback
 * turns the reply's promotionModel array into Promotion objects.
 */
package com.brisavio.caraandroidcore.network.request;

import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.models.menu.Promotion;
import com.brisavio.caraandroidcore.network.APIProcessor;
import com.brisavio.caraandroidcore.network.requests.BaseRequest;
import com.brisavio.caraandroidcore.network.visionmax.VisionMaxRequestManager;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetPromotionRequest {
    private APIProcessor apiProcessor;

    public GetPromotionRequest(APIProcessor apiProcessor) {
        this.apiProcessor = apiProcessor;
    }

    public void getPromotion(final APICallback<HashMap<String, Promotion>> callback) {
        BaseRequest request = VisionMaxRequestManager.getInstance().getPromotionRequest();
        apiProcessor.processRequest(request, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.failure(new CARAError(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The map is created before parsing, so a reply whose promotionModel is absent or
                // JSON null still succeeds with an empty map.
                HashMap<String, Promotion> promos = new HashMap<>();
                String json = response.body().string();
                try {
                    JSONObject entryObject = new JSONObject(json);
                    if (!entryObject.isNull("promotionModel")) {
                        JSONArray entries = entryObject.getJSONArray("promotionModel");

                        for (int i = 0; i < entries.length(); i++) {
                            JSONObject promoObj = entries.getJSONObject(i);
                            Promotion promotion = new Promotion(promoObj);
                            // Keys come from each promotion's code; when two entries share a code,
                            // the later one replaces the earlier in the map.
                            promos.put(promotion.getPromoCode(), promotion);
                        }
                    }

                    callback.success(promos);
                } catch (JSONException e) {
                    // A malformed body or entry reports failure with the parser's message, and no
                    // partial map is delivered.
                    e.printStackTrace();
                    callback.failure(new CARAError(e.getMessage()));
                }
            }
        });
    }
}
