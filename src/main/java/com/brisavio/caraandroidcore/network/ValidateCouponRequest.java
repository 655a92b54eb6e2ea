/*
 * Sends a coupon code for an order and user to the server and turns the reply into a Coupon.
 * validateCoupon builds the request through the VisionMaxRequestManager singleton and passes it to
 * the injected APIProcessor. It then reports back asynchronously through the OkHttp callback,
 * which calls the client callback's success or failure.
 */
package com.brisavio.caraandroidcore.network;

import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.manager.user.User;
import com.brisavio.caraandroidcore.models.Coupon;
import com.brisavio.caraandroidcore.models.order.Order;
import com.brisavio.caraandroidcore.network.requests.BaseRequest;
import com.brisavio.caraandroidcore.network.visionmax.VisionMaxError;
import com.brisavio.caraandroidcore.network.visionmax.VisionMaxRequestManager;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class handles the ValidateCouponRequest.
 */

public class ValidateCouponRequest {
    private final APIProcessor apiProcessor;

    public ValidateCouponRequest(APIProcessor apiProcessor) {
        this.apiProcessor = apiProcessor;
    }

    /**
     * Validate coupon meta information request for the user.
     *
     * @param clientCallback the callback with Coupon Model response.
     */
    void validateCoupon(final String couponCode, Order order, final APICallback<Coupon> clientCallback, User user) {

        // The request is built by the VisionMaxRequestManager singleton, not by an injected
        // instance.
        BaseRequest request = VisionMaxRequestManager.getInstance().validateCouponRequest(order, user, couponCode);

        apiProcessor.processRequest(request, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // A VisionMaxError is wrapped whole so the server's error details reach the
                // client; any other IOException keeps only its message.
                if (e instanceof VisionMaxError) {
                    VisionMaxError err = (VisionMaxError) e;
                    CARAError caraError = new CARAError(err);
                    clientCallback.failure(caraError);
                } else {
                    clientCallback.failure(new CARAError(e.getMessage()));
                }
            }

            @Override
            public void onResponse(Call call, final Response response)
                    throws IOException {

                // The body can be read only once, so it is copied into a string before parsing.
                final String responseStr = response.body().string();

                try {
                    JSONObject object = new JSONObject(responseStr);
                    // isNull is true both when productList is missing and when it is JSON null,
                    // and either case is reported as a failure.
                    if (!object.isNull("productList")) {
                        JSONArray innerObject = object.getJSONArray("productList");
                        // Only the first product in the list is turned into a Coupon. An empty
                        // list makes getJSONObject(0) throw, which lands in the JSONException
                        // branch.
                        JSONObject couponResponse = innerObject.getJSONObject(0);
                        Coupon resp = new Coupon(couponResponse);
                        clientCallback.success(resp);
                    } else {
                        clientCallback.failure(new CARAError("Coupon response contains no product list"));
                    }
                } catch (JSONException e) {
                    // A body that is not JSON, or lacks the expected shape, ends here, and the
                    // parser message becomes the failure text.
                    e.printStackTrace();
                    clientCallback.failure(new CARAError(e.getMessage()));
                }
            }
        });
    }
}
