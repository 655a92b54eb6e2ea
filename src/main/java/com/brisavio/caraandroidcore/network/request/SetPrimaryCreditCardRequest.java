/*
 * Makes a card the user's primary payment method and hands back the server's record of that card.
 * setPrimaryCreditCard builds the request through VisionMaxRequestManager from both user ids and
 * the card, sends it with APIProcessor, and turns the reply's paymentToken object into a new
 * CreditCard. Every outcome passes through SetPrimaryCardCallback, which forwards to the caller's
 * callback only when it is non-null, so callers may pass null.
 */
package com.brisavio.caraandroidcore.network.request;

import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.models.CreditCard;
import com.brisavio.caraandroidcore.network.APIProcessor;
import com.brisavio.caraandroidcore.network.requests.BaseRequest;
import com.brisavio.caraandroidcore.network.visionmax.VisionMaxRequestManager;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SetPrimaryCreditCardRequest {
    private final APIProcessor apiProcessor;
    private final VisionMaxRequestManager visionMaxRequestManager;

    public SetPrimaryCreditCardRequest(APIProcessor apiProcessor, VisionMaxRequestManager visionMaxRequestManager) {
        this.apiProcessor = apiProcessor;
        this.visionMaxRequestManager = visionMaxRequestManager;
    }

    public void setPrimaryCreditCard(CreditCard primaryCreditCard,
                                     final APICallback<CreditCard> callback,
                                     int externalUserID, int vmUserID) {
        // Both the success and the failure paths of the anonymous callback below go through this
        // wrapper rather than the caller's callback, so a null callback is tolerated everywhere.
        final APICallback setPrimaryCardCallback = new SetPrimaryCardCallback(callback);

        // The request manager takes vmUserID first and then externalUserID, the reverse of this
        // method's parameter order.
        BaseRequest request =
                visionMaxRequestManager.setPrimaryCreditCardRequest(vmUserID, externalUserID, primaryCreditCard);

        apiProcessor.processRequest(request, new Callback() {
            @Override
            public void onFailure(final Call call, final IOException error) {
                setPrimaryCardCallback.failure(new CARAError(error.getMessage()));
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                String responseStr = response.body().string();

                try {
                    JSONObject masterResponse = new JSONObject(responseStr);

                    // isNull is true both when paymentToken is missing and when it is JSON null;
                    // either way the caller gets "Invalid JSON" instead of a card. If paymentToken
                    // is present but not an object, getJSONObject throws and the catch below
                    // reports the same message.
                    if (!masterResponse.isNull("paymentToken")) {
                        JSONObject paymentToken = masterResponse.getJSONObject("paymentToken");
                        CreditCard newPrimaryCard = new CreditCard(paymentToken);
                        setPrimaryCardCallback.success(newPrimaryCard);
                    } else {
                        setPrimaryCardCallback.failure(new CARAError("Invalid JSON"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    setPrimaryCardCallback.failure(new CARAError("Invalid JSON"));
                }
            }
        });
    }

    /**
     * Forwards success and failure unchanged, skipping both when the wrapped callback is null.
     */
    private static class SetPrimaryCardCallback implements APICallback<CreditCard> {
        private final APICallback<CreditCard> creditCardAPICallback;

        public SetPrimaryCardCallback(APICallback<CreditCard> creditCardAPICallback) {
            this.creditCardAPICallback = creditCardAPICallback;
        }

        @Override
        public void success(CreditCard object) {
            if (creditCardAPICallback != null) {
                creditCardAPICallback.success(object);
            }
        }

        @Override
        public void failure(CARAError error) {
            if (creditCardAPICallback != null) {
                creditCardAPICallback.failure(error);
            }
        }
    }
}
