/*
 * Sends a new credit card to the VisionMax FinanceService "addCreditCard" command and handles the
 * reply. The public method builds a JSON request whose header is the session id from APIProcessor.
 * It hands the request to APIProcessor with a MyCallback that remembers the customer and store.
 * When the reply carries a paymentToken, MyCallback turns it into a CreditCard, adds it to
 * CreditCardManager and reports success. If the manager held no cards before, it also marks the
 * card primary and sends a set-primary request, whose outcome is not passed back to the caller.
 */
package com.brisavio.caraandroidcore.network.request;

import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.manager.user.CreditCardManager;
import com.brisavio.caraandroidcore.models.CreditCard;
import com.brisavio.caraandroidcore.network.APIProcessor;
import com.brisavio.caraandroidcore.network.requests.BaseRequest;
import com.brisavio.caraandroidcore.network.visionmax.VisionMaxError;
import com.brisavio.caraandroidcore.network.visionmax.VisionMaxRequest;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AddCreditCardRequest {

    private final APIProcessor apiProcessor;
    private final CreditCardManager creditCardManager;
    private final SetPrimaryCreditCardRequest setPrimaryCreditCardRequest;


    /**
     * Package-private, so instances come from AddCreditCardRequest_Factory or other code in this
     * package.
     */
    AddCreditCardRequest(CreditCardManager creditCardManager, SetPrimaryCreditCardRequest setPrimaryCreditCardRequest ,APIProcessor apiProcessor) {
        this.apiProcessor = apiProcessor;
        this.creditCardManager = creditCardManager;
        this.setPrimaryCreditCardRequest = setPrimaryCreditCardRequest;
    }

    /**
     * The caller's type is forwarded as the private method's cardID and sent as "cardType"; the
     * private method takes it before the expiry fields rather than last.
     */
    public void addCreditCardRequest(int customerID, int primaryStoreId, String cardAccountNumber, String cardHolderName, String cardExpiryMonth, String cardExpiryYear, String cardCVVCode, final APICallback<CreditCard> callback, int type) {
        BaseRequest request = addCreditCardRequest(customerID, primaryStoreId, cardAccountNumber, cardHolderName, type, cardExpiryMonth, cardExpiryYear, cardCVVCode);
        apiProcessor.processRequest(request, new MyCallback(callback, customerID,primaryStoreId));
    }

    /**
     * A JSONException only prints its stack trace; the request is still built with whatever keys
     * were added before it. savePaymentProfileIND is always sent as "Y".
     */
    private BaseRequest addCreditCardRequest(int customerID, int primaryStoreId, String cardAccountNumber, String cardHolderName, int cardID, String cardExpiryMonth, String cardExpiryYear, String cardCVVCode) {
        JSONObject requestData = new JSONObject();
        try {
            requestData.accumulate("@class", "CreditCardTokenRqstModel");
            requestData.accumulate("customerID", customerID);
            requestData.accumulate("storeNumber", primaryStoreId);
            requestData.accumulate("cardAccountNbr", cardAccountNumber);
            requestData.accumulate("cardHolderName", cardHolderName);
            requestData.accumulate("cardType", cardID);
            requestData.accumulate("cardExpiryMonth", cardExpiryMonth);
            requestData.accumulate("cardExpiryYear", cardExpiryYear);
            requestData.accumulate("cardCVVCode", cardCVVCode);
            requestData.accumulate("savePaymentProfileIND", "Y");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        VisionMaxRequest.VisionMaxRequestBuilder visionMaxRequestBuilder = new VisionMaxRequest.VisionMaxRequestBuilder();
        visionMaxRequestBuilder.application("VECOMV1");
        visionMaxRequestBuilder.service("FinanceService");
        visionMaxRequestBuilder.command("addCreditCard");
        // The session id is read from APIProcessor when the request is built, not when the call
        // runs.
        visionMaxRequestBuilder.headerJSON(apiProcessor.getSessionId());
        visionMaxRequestBuilder.requestJSON(requestData);
        return visionMaxRequestBuilder.build();
    }

    private class MyCallback implements Callback{

        private final APICallback<CreditCard> callback;
        private final int customerID;
        private final int primaryStoreId;

        MyCallback(APICallback<CreditCard> callback, int customerID, int primaryStoreId){
            this.callback = callback;
            this.customerID = customerID;
            this.primaryStoreId = primaryStoreId;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            // VisionMaxError is an IOException subtype and is wrapped whole; any other IOException
            // is reduced to its localized message.
            if (e instanceof VisionMaxError){
                VisionMaxError visionMaxError = (VisionMaxError) e;
                callback.failure(new CARAError(visionMaxError));
            } else {
                callback.failure(new CARAError(e.getLocalizedMessage()));
            }
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // string() reads the whole body and closes it, so the body can be read only once.
            String responseBody = response.body().string();
            try {
                JSONObject jsonObject = new JSONObject(responseBody);
                // If paymentToken is absent or JSON null, failure is called.
                if (!jsonObject.isNull("paymentToken")) {
                    CreditCard card = new CreditCard(jsonObject.getJSONObject(("paymentToken")));
                    // Checked before addCreditCard, because afterwards the manager would always
                    // report cards and the first-card case could not be detected.
                    boolean hadCards = creditCardManager.hasCards();
                    creditCardManager.addCreditCard(card);
                    // Success fires before setPrimary(true) below, so the primary flag is only set
                    // after this callback returns, even for a first card.
                    callback.success(card);

                    if(!hadCards){
                        card.setPrimary(true);
                        // Argument order here is card, callback, store id, customer id, which
                        // differs from the order this class receives them.
                        setPrimaryCreditCardRequest.setPrimaryCreditCard(card , new SetPrimaryCardCallback(), primaryStoreId, customerID);
                    }


                } else {
                    callback.failure(new CARAError("No payment token"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                callback.failure(new CARAError("Invalid JSON"));
            }
        }

        /**
         * Both methods are empty, so the set-primary outcome is dropped; the caller has already
         * received its success.
         */
        private class SetPrimaryCardCallback implements APICallback<CreditCard>{

            @Override
            public void success(CreditCard model) {

            }

            @Override
            public void failure(CARAError error) {

            }
        }
    }
}
