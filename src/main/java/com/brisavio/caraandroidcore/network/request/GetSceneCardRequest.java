/*
 * Looks up the customer's card and returns it as a Card, falling back to Card.noCard() instead of
 * failing when the reply lacks usable data. setParams builds the request from a balance threshold
 * and its type through VisionMaxRequestManager and wraps the caller's callback. execute then sends
 * both, so setParams has to come first.
 */
package com.brisavio.caraandroidcore.network.request;

import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.models.Card;
import com.brisavio.caraandroidcore.network.APIProcessor;
import com.brisavio.caraandroidcore.network.requests.BaseRequest;
import com.brisavio.caraandroidcore.network.visionmax.VisionMaxRequestManager;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class GetSceneCardRequest {

    private final VisionMaxRequestManager visionMaxRequestManager;
    private final APIProcessor apiProcessor;
    private BaseRequest request;
    private SceneCardCallback callback;

    public GetSceneCardRequest(VisionMaxRequestManager visionMaxRequestManager, APIProcessor apiProcessor) {

        this.visionMaxRequestManager = visionMaxRequestManager;
        this.apiProcessor = apiProcessor;
    }

    public void execute() {
        apiProcessor.processRequest(request, callback);
    }

    public void setParams(int balanceNumberThreshold, String balanceThresholdType, APICallback<Card> callback) {
        request = visionMaxRequestManager.getSceneCardRequest(balanceNumberThreshold, balanceThresholdType);
        this.callback = new SceneCardCallback(callback);
    }

    private class SceneCardCallback implements Callback {
        private final APICallback<Card> callback;


        SceneCardCallback(APICallback<Card> callback) {
            this.callback = callback;

        }

        @Override
        public void onFailure(Call call, IOException e) {
            callback.failure(new CARAError(e.getMessage()));
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            String response_string = response.body().string();
            JSONObject sceneCardObject = null;
            try {
                // A body that is not a JSON object is treated as no card and reported through
                // success, not failure.
                sceneCardObject = new JSONObject(response_string);
            } catch (JSONException e) {
                callback.success(Card.noCard());
                return;
            }
            // optInt and optString give -1 and "" when the keys are missing, and the check below
            // treats either default as no card.
            int balance = sceneCardObject.optInt("balance", -1);
            String cardNumber = sceneCardObject.optString("cardNumber", "");

            // Either value rules out a card. For example, {"balance":0,"cardNumber":"123"} gives
            // Card("123", 0), while {"balance":250,"cardNumber":""} gives noCard, as would a real
            // balance of -1.
            if (balance == -1 || "".equals(cardNumber)) {
                callback.success(Card.noCard());
                return;
            }
            Card card = new Card(cardNumber, balance);
            callback.success(card);

        }
    }
}
