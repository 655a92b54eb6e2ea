/*
 * Looks up a gift card's balance and turns a zero balance into a failure. Callers must call
 * setParams first, which builds and stores the request and an OkHttp callback, and then execute,
 * which sends whatever was last stored. GiftCardBalanceCallback parses the response into a
 * GiftCard and hands it to an inner APICallback. That callback rejects a zero balance with the
 * code "ZERO_BALANCE_CARD" and forwards every other result to the caller. Each setParams call
 * overwrites both fields, so one instance holds a single pending query.
 */
package com.brisavio.caraandroidcore.network.request;

import android.content.res.Resources;

import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.models.GiftCard;
import com.brisavio.caraandroidcore.network.APIProcessor;
import com.brisavio.caraandroidcore.network.requests.BaseRequest;
import com.brisavio.caraandroidcore.network.visionmax.VisionMaxRequest;
import com.brisavio.harveys.R;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class GetGiftCardBalanceRequest {
    private final APIProcessor apiProcessor;
    private final Resources resources;
    private BaseRequest request;
    private GiftCardBalanceCallback callback;

    public GetGiftCardBalanceRequest(APIProcessor apiProcessor, Resources resources) {
        this.apiProcessor = apiProcessor;
        this.resources = resources;
    }

    public void setParams(String card, String pin, APICallback<GiftCard> callback) {
        request = getRequest(card, pin);
        this.callback = new GiftCardBalanceCallback(new APICallback<GiftCard>() {
            @Override
            public void success(GiftCard giftCard) {
                // This is an exact comparison with 0, so any nonzero balance, including a negative
                // one, is passed on as success.
                if (giftCard.getBalance() == 0) {
                    NumberFormat format = new DecimalFormat("$#.##");
                    // The gift card error string is used as a format template, with the balance
                    // formatted by the "$#.##" pattern (a literal dollar sign and at most two
                    // fraction digits) as its argument.
                    String error = String.format(resources.getString(R.string.gift_card_error), format.format(giftCard.getBalance()));
                    CARAError carError = new CARAError(error, "ZERO_BALANCE_CARD");
                    callback.failure(carError);
                } else {
                    if (callback != null)
                        callback.success(giftCard);
                }
            }

            @Override
            public void failure(CARAError caraError) {
                if (callback != null)
                    callback.failure(caraError);
            }
        }, card);
    }

    public void execute() {
        apiProcessor.processRequest(request, callback);
    }

    private BaseRequest getRequest(String card, String pin) {
        JSONObject requestJson = new JSONObject();
        try {
            // A nonempty pin selects an object body carrying the account and pin numbers. An empty
            // pin sends the card alone under "@class" and "$". A null pin throws here.
            if (!pin.isEmpty()) {
                requestJson.accumulate("@class", "balanceRqstModel");
                requestJson.accumulate("accountNumber", card);
                requestJson.accumulate("pinNumber", pin);
            } else {
                requestJson.accumulate("@class", "string");
                requestJson.accumulate("$", card);
            }

        } catch (JSONException e) {
            // A JSONException is only logged, and the request is still built with whatever fields
            // were added before it.
            e.printStackTrace();
        }
        VisionMaxRequest.VisionMaxRequestBuilder builder = new VisionMaxRequest.VisionMaxRequestBuilder();
        builder.application("VECOMV1");
        builder.service("FinanceService");
        builder.command("getGiftCardBalance");
        // The session id is read when setParams runs, not when execute sends the request.
        builder.headerJSON(apiProcessor.getSessionId());
        builder.requestJSON(requestJson);

        return builder.build();
    }

    private class GiftCardBalanceCallback implements Callback {

        private final APICallback<GiftCard> callback;
        /**
         * Taken from setParams, because the response is only read for the balance and the pin.
         */
        private final String cardNumber;

        GiftCardBalanceCallback(APICallback<GiftCard> callback, String cardNumber) {
            this.callback = callback;
            this.cardNumber = cardNumber;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            if (callback != null)
                callback.failure(new CARAError(e.getMessage()));
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            final String responseStr = response.body().string();

            GiftCard card = null;
            try {

                JSONObject responseJson = new JSONObject(responseStr);


                // A card with number, balance and pin is built only when "balance" is present and
                // not null; a missing "pinNumber" becomes an empty string.
                if (!responseJson.isNull("balance")) {
                    double balance = responseJson.getDouble("balance");
                    String pin = responseJson.optString("pinNumber", "");
                    card = new GiftCard(cardNumber, balance, pin);
                }else{
                    // Without a balance, the caller's path still receives a card, built by the
                    // no-argument constructor, and it goes through the zero check.
                    card = new GiftCard();
                }
                if (callback != null)
                    callback.success(card);

            } catch (JSONException e) {
                // Malformed JSON fails with the parser's exception message rather than a localized
                // string.
                e.printStackTrace();
                if (callback != null)
                    callback.failure(new CARAError(e.getMessage()));
            }
        }
    }
}
