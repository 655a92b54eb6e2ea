/*
 * Sends card changes for a customer to the server: removing a gift card, removing the CAA card, or
 * setting a CAA card number. Each method gets a BaseRequest from the injected
 * VisionMaxRequestManager and hands it to the APIProcessor. It reports the outcome through an
 * optional APICallback that receives null on success.
 */
package com.brisavio.caraandroidcore.network.model_manager;

import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.network.APIProcessor;
import com.brisavio.caraandroidcore.network.requests.BaseRequest;
import com.brisavio.caraandroidcore.network.visionmax.VisionMaxError;
import com.brisavio.caraandroidcore.network.visionmax.VisionMaxRequestManager;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * This class handles the business logic for CardRequest ModelManager
 */

public class CardRequestManager {

    private final VisionMaxRequestManager visionMaxRequestManager;
    private final APIProcessor apiProcessor;

    public CardRequestManager(VisionMaxRequestManager visionMaxRequestManager, APIProcessor apiProcessor) {
        this.visionMaxRequestManager = visionMaxRequestManager;
        this.apiProcessor = apiProcessor;
    }

    /**
     * Any response counts as success and the body is not read; a null callback makes the call
     * fire-and-forget.
     */
    public void deleteGiftCardRequest(int customerID, String cardNumber, final APICallback<Void> callback) {
        BaseRequest request = visionMaxRequestManager.deleteGiftCardRequest(customerID, cardNumber);

        apiProcessor.processRequest(request, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    // Only the exception message is passed on, so a VisionMaxError loses its extra
                    // details here, unlike in setCaaCardRequest.
                    callback.failure(new CARAError(e.getMessage()));
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (callback != null) {
                    callback.success(null);
                }
            }
        });
    }

    /**
     * Same flow as deleteGiftCardRequest, but the request needs only the customer ID.
     */
    public void deleteCAACardRequest(int customerID, final APICallback<Void> callback) {
        BaseRequest request = visionMaxRequestManager.deleteCAACardRequest(customerID);

        apiProcessor.processRequest(request, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.failure(new CARAError(e.getMessage()));
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (callback != null) {
                    callback.success(null);
                }
            }
        });
    }

    /**
     * Unlike the two delete methods, failures keep a VisionMaxError intact so the caller sees its
     * server error details.
     */
    public void setCaaCardRequest(int customerID, String cardNumber, final APICallback<Void> callback) {
        BaseRequest request = visionMaxRequestManager.setCAACardRequest(customerID, cardNumber);

        apiProcessor.processRequest(request, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // Checked first so neither failure branch touches a null callback.
                if (callback == null) {
                    return;
                }
                if (e instanceof VisionMaxError) {
                    VisionMaxError error = (VisionMaxError) e;
                    callback.failure(new CARAError(error));
                } else {
                    callback.failure(new CARAError(e.getMessage()));
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                // success is called with null because the result type is Void; no response data is
                // passed on.
                if (callback != null) {
                    callback.success(null);
                }
            }
        });
    }
}
