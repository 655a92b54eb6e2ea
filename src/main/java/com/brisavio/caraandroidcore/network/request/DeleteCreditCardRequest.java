/*
 * Removes a saved credit card. It builds a FinanceService "deleteCreditCard" request that
 * identifies the card by customer, tender id, masked number and expiry. The request goes through
 * APIProcessor with the current session id. On a reply the card is removed from CreditCardManager
 * and the raw reply text goes to the caller. The local card list changes only after the server
 * replies, so a failed call leaves it intact.
 */
package com.brisavio.caraandroidcore.network.request;

import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.manager.user.CreditCardManager;
import com.brisavio.caraandroidcore.models.CreditCard;
import com.brisavio.caraandroidcore.network.APIProcessor;
import com.brisavio.caraandroidcore.network.requests.BaseRequest;
import com.brisavio.caraandroidcore.network.visionmax.VisionMaxRequest;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteCreditCardRequest {

    private final APIProcessor apiProcessor;
    private final CreditCardManager creditCardManager;

    public DeleteCreditCardRequest(APIProcessor apiProcessor, CreditCardManager creditCardManager) {
        this.apiProcessor = apiProcessor;
        this.creditCardManager = creditCardManager;
    }

    /**
     * Parameter order differs from the private builder, which takes customerID first.
     */
    public void deleteCreditCardRequest(CreditCard creditCard, final APICallback<String> callback, int customerID) {
        BaseRequest request = deleteCreditCardRequest(customerID, creditCard);
        apiProcessor.processRequest(request, new MyCallback(callback, creditCard));
    }

    /**
     * A JSONException only prints its stack trace; the request still goes out with whatever fields
     * were added before it.
     */
    private BaseRequest deleteCreditCardRequest(int customerID, CreditCard creditCard) {
        JSONObject requestData = new JSONObject();
        try {
            requestData.accumulate("@class","deleteCreditTokenRqstModel");
            requestData.accumulate("customerID", customerID);
            // The tender id is sent under "cardType"; no full card number is sent, only the masked
            // number and expiry.
            requestData.accumulate("cardType", creditCard.getTenderId());
            requestData.accumulate("maskedCardNumber", creditCard.getMaskedCardNumber());
            requestData.accumulate("cardExpiryMonth", creditCard.getCardExpiryMonth());
            requestData.accumulate("cardExpiryYear", creditCard.getCardExpiryYear());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        VisionMaxRequest.VisionMaxRequestBuilder visionMaxRequestBuilder = new VisionMaxRequest.VisionMaxRequestBuilder();
        visionMaxRequestBuilder.application("VECOMV1");
        visionMaxRequestBuilder.service("FinanceService");
        visionMaxRequestBuilder.command("deleteCreditCard");
        visionMaxRequestBuilder.headerJSON(apiProcessor.getSessionId());
        visionMaxRequestBuilder.requestJSON(requestData);
        return visionMaxRequestBuilder.build();
    }

    private class MyCallback implements Callback{

        private final APICallback<String> callback;
        private final CreditCard creditCard;

        public MyCallback(APICallback<String> callback, CreditCard creditCard){
            this.callback = callback;
            this.creditCard = creditCard;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            // Every failure, including a VisionMaxError, reaches the caller only as its message
            // text.
            callback.failure(new CARAError(e.getMessage()));
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // Reads and closes the body before deleting, so an IOException while reading skips
            // both the local delete and the success callback.
            String responseBody = response.body().string();
            // Any reply that reaches onResponse removes the card locally; the body is not checked
            // for a server-side error.
            creditCardManager.deleteCard(creditCard);
            // The caller gets the unparsed body text as its result.
            callback.success(responseBody);
        }
    }
}
