/*
 * Registers a gift card for a customer: VisionMaxRequestManager builds the request, APIProcessor
 * sends it, and the result goes to an APICallback with no payload. Failures are split as in the
 * other requests here. A VisionMaxError is wrapped whole, and any other IOException becomes its
 * localized message.
 */
package com.brisavio.caraandroidcore.network.request;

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

public class AddGiftCardRequest {

    private final APIProcessor apiProcessor;
    private final VisionMaxRequestManager visionMaxRequestManager;

    public AddGiftCardRequest(VisionMaxRequestManager visionMaxRequestManager, APIProcessor apiProcessor) {
        this.visionMaxRequestManager = visionMaxRequestManager;
        this.apiProcessor = apiProcessor;
    }

    public void addGiftCardRequest(int customerId, String giftCardNumber, String giftCardPin, final APICallback<Void> callback) {
        // The request content, including how the card number and PIN are sent, is decided by
        // VisionMaxRequestManager.
        BaseRequest request = visionMaxRequestManager.addGiftCardRequest(customerId, giftCardNumber, giftCardPin);
        apiProcessor.processRequest(request, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (e instanceof VisionMaxError) {
                    VisionMaxError visionMaxError = (VisionMaxError) e;
                    callback.failure(new CARAError(visionMaxError));
                } else {
                    callback.failure(new CARAError(e.getLocalizedMessage()));
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                // callback may be null on this path; the success report is then skipped.
                if (callback != null) {
                    callback.success(null);
                }
            }
        });
    }
}
