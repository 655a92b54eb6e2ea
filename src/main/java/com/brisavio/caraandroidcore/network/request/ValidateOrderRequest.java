/*
 * Sends an order to the ordering service for validation and returns a server-checked copy of it.
 * validate builds the request body from the order's setup, the user and the brand, then hands it
 * with a MyCallback to apiProcessor. MyCallback either turns the service's error codes into
 * user-facing messages or builds a new Order from the response. That order takes the current
 * order's setup and subtotal, gives the current order the server's tax, and has its items updated
 * with the product-details request before it is marked validated and passed to the caller.
 */
package com.brisavio.caraandroidcore.network.request;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.general.Brand;
import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.general.Logger;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.manager.user.User;
import com.brisavio.caraandroidcore.models.order.Order;
import com.brisavio.caraandroidcore.network.APIProcessor;
import com.brisavio.caraandroidcore.network.requests.BaseRequest;
import com.brisavio.caraandroidcore.network.requests.GetProductDetailsRequest;
import com.brisavio.caraandroidcore.network.visionmax.VisionMaxError;
import com.brisavio.caraandroidcore.network.visionmax.VisionMaxRequest;
import com.brisavio.harveys.R;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ValidateOrderRequest {
    private final APIProcessor apiProcessor;
    private final Brand brand;
    /**
     * Kept only to be handed to Order.updateItemsFromJson when a validation response arrives.
     */
    private GetProductDetailsRequest getProductDetailsRequest;

    public ValidateOrderRequest(APIProcessor apiProcessor, Brand brand, GetProductDetailsRequest getProductDetailsRequest) {
        this.apiProcessor = apiProcessor;
        this.brand = brand;
        this.getProductDetailsRequest = getProductDetailsRequest;
    }

    /**
     * Returns once the request is queued with apiProcessor; the result reaches callback later
     * through MyCallback, which also keeps currentOrder to exchange setup, subtotal and tax with
     * the server's version.
     */
    public void validate(User user, APICallback<Order> callback, Order currentOrder) {
        BaseRequest baseRequest = getRequest(user, currentOrder);
        Callback callBack = new MyCallback(callback, currentOrder);
        apiProcessor.processRequest(baseRequest, callBack);
    }

    private BaseRequest getRequest(User user, Order currentOrder) {
        JSONObject requestJSON = new JSONObject();
        String quoteDate = "";
        String quoteTime = "";
        // quotedLocalDate and quotedLocalTime stay empty strings when the ready-by time is now;
        // otherwise both are formatted from the same order date.
        if (!currentOrder.getOrderSetup().readyByTimeIsNow()) {
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            // K is the 0–11 hour field, so 12:30 in the afternoon formats as "0:30 PM" and 9:05 in
            // the morning as "9:05 AM"; Locale.US keeps the AM/PM markers in English.
            DateFormat timeFormat = new SimpleDateFormat("K:mm a", Locale.US);
            quoteDate = dateFormat.format(currentOrder.getOrderSetup().getOrderDate());
            quoteTime = timeFormat.format(currentOrder.getOrderSetup().getOrderDate());
        }
        int storeNum;
        // Order type "P" takes the store number from the chosen store; every other type takes it
        // from the delivery address.
        if (currentOrder.getOrderSetup().getOrderType().equals("P")) {
            storeNum = currentOrder.getOrderSetup().getStore().getStoreNumber();
        } else {
            storeNum = currentOrder.getOrderSetup().getDeliveryAddress().getStoreNumber();
        }
        // The object is new, so each accumulate here adds its key once rather than turning an
        // existing value into an array.
        try {
            requestJSON.accumulate("@class", "validateOrderRqstModel");
            requestJSON.accumulate("storeNumber", storeNum);
            requestJSON.accumulate("channelID", 2);
            requestJSON.accumulate("orderTypeID", currentOrder.getOrderSetup().getOrderType());
            requestJSON.accumulate("nowFutureInd", "Y");
            // The drive-thru flag is sent only for the brand checked here, as "Y" or "N".
            if (brand.is(Brand.HARVEYS)) {
                requestJSON.accumulate("driveThruSelectedIND", currentOrder.getOrderSetup().isDriveThru() ? "Y" : "N");
            }
            // creditUsed, customerID and deliveryAddressID are left out entirely unless positive,
            // so zero or negative values never appear in the request.
            if (currentOrder.getCreditAmount() > 0) {
                requestJSON.accumulate("creditUsed", currentOrder.getCreditAmount());
            }
            if (user.getCustomerID() > 0) {
                requestJSON.accumulate("customerID", user.getCustomerID());
            }
            if (currentOrder.getOrderSetup().getDeliveryAddress().getAddressID() > 0) {
                requestJSON.accumulate("deliveryAddressID", currentOrder.getOrderSetup().getDeliveryAddress().getAddressID());
            }

            requestJSON.accumulate("quotedLocalDate", quoteDate);
            requestJSON.accumulate("quotedLocalTime", quoteTime);
            requestJSON.accumulate("customerEmail", user.getEmail());
            requestJSON.accumulate("items", currentOrder.toJSONArray(false));

            Logger.json(requestJSON);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        VisionMaxRequest.VisionMaxRequestBuilder builder = new VisionMaxRequest.VisionMaxRequestBuilder();
        builder.application("VECOMV1");
        builder.service("OrderService");
        builder.command("validateOrder");
        // The session id from apiProcessor goes into the header, tying the request to the
        // processor's current session.
        builder.headerJSON(apiProcessor.getSessionId());
        builder.requestJSON(requestJSON);
        return builder.build();
    }

    /**
     * Turns the transport outcome into a failure or a success on the caller's APICallback.
     */
    private class MyCallback implements Callback {
        private final APICallback<Order> callback;
        private final Order currentOrder;

        MyCallback(APICallback<Order> callback, Order currentOrder) {
            this.callback = callback;
            this.currentOrder = currentOrder;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            if (e instanceof VisionMaxError) {
                VisionMaxError error = (VisionMaxError) e;
                String errorCode = error.getErrorCode();
                // The two order codes and "400" in any letter case are replaced by a generic
                // localized message; other codes pass the error object through, and other
                // IOExceptions pass only their message.
                if (errorCode.equals("ORDAPI100") || errorCode.equals("ORDAPI101") || errorCode.equalsIgnoreCase("400")) {
                    String errMsg = App.getAppContext().getResources().getString(R.string.sorry_problem_completing_your_order);
                    callback.failure(new CARAError(errMsg));
                } else {
                    callback.failure(new CARAError(error));
                }
            } else {
                callback.failure(new CARAError(e.getMessage()));
            }
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // body().string() reads the whole body into memory and can be called only once per
            // response.
            String responseData = response.body().string();
            try {
                JSONObject responseJSON = new JSONObject(responseData);
                Logger.json(responseJSON);
                final Order validatedOrder = new Order(responseJSON);
                // After these three calls both orders hold the server's tax figure, and the
                // validated order also carries the local setup and the subtotal calculated by the
                // current order.
                currentOrder.setTaxAmount(validatedOrder.getTaxAmount(true));
                validatedOrder.setOrderSetup(currentOrder.getOrderSetup());
                validatedOrder.setFinalSubtotal(currentOrder.calculateSubtotal());
                // success is reported only from inside this CaraCallback, after
                // updateItemsFromJson has run with the product-details request; the order handed
                // to it is marked validated first.
                validatedOrder.updateItemsFromJson(true, responseJSON, new CaraCallback<Order>() {
                    @Override
                    public void callback(Order output) {
                        output.setValidated(true);
                        callback.success(output);
                    }
                }, getProductDetailsRequest);
            } catch (JSONException e) {
                e.printStackTrace();
                callback.failure(new CARAError(e.getMessage()));
            }
        }
    }

}
