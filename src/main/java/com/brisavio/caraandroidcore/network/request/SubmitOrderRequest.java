/*
 * Submits a validated order and copies the ids the server assigns back onto it. setParams builds
 * the body with getRequest and sends it through APIProcessor at once. The reply sets orderID and
 * displayOrderNumber on the same Order, which is then handed to the caller's callback. getRequest
 * reads the user, the order's setup, the brand, the system parameters and the push token to decide
 * which optional fields to include.
 */
package com.brisavio.caraandroidcore.network.request;

import com.brisavio.caraandroidcore.data.SystemParametersManager;
import com.brisavio.caraandroidcore.general.Brand;
import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.general.Logger;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.manager.Payment;
import com.brisavio.caraandroidcore.manager.user.User;
import com.brisavio.caraandroidcore.models.Store;
import com.brisavio.caraandroidcore.models.order.Order;
import com.brisavio.caraandroidcore.network.APIProcessor;
import com.brisavio.caraandroidcore.network.requests.BaseRequest;
import com.brisavio.caraandroidcore.network.visionmax.VisionMaxRequest;
import com.brisavio.caraandroidcore.push.FirebasePushNotificationManager;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubmitOrderRequest {

    private final APIProcessor apiProcessor;
    private final Brand brand;
    private final SystemParametersManager systemParametersManager;
    private final FirebasePushNotificationManager firebasePushNotificationManager;

    public SubmitOrderRequest(APIProcessor apiProcessor, Brand brand, SystemParametersManager systemParametersManager, FirebasePushNotificationManager firebasePushNotificationManager) {
        this.apiProcessor = apiProcessor;
        this.brand = brand;
        this.systemParametersManager = systemParametersManager;
        this.firebasePushNotificationManager = firebasePushNotificationManager;
    }

    public void setParams(final User user,
                          final Order validatedOrder,
                          final APICallback<Order> submitOrderRequestCallback,
                          ArrayList<Payment> payments) {
        BaseRequest request = getRequest(user, validatedOrder, payments);

        apiProcessor.processRequest(request, new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();

                try {
                    JSONObject masterResponse = new JSONObject(responseStr);
                    Logger.json(masterResponse);
                    // Each id is set only when it is present and non-null, so a reply with neither
                    // still reports success with the order unchanged; a non-numeric orderID makes
                    // getInt throw, which becomes a failure.
                    if (!masterResponse.isNull("orderID")) {
                        int orderID = masterResponse.getInt("orderID");
                        validatedOrder.setOrderId(orderID);
                    }
                    if (!masterResponse.isNull("displayOrderNumber")) {
                        validatedOrder.setDisplayOrderNumber(masterResponse.getString("displayOrderNumber"));
                    }
                    // The instance passed in is changed and handed back, so the caller's own
                    // reference sees the new ids.
                    submitOrderRequestCallback.success(validatedOrder);

                } catch (JSONException e) {
                    e.printStackTrace();
                    submitOrderRequestCallback.failure(new CARAError(e.getMessage()));
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                //Sends the error back to the requester
                submitOrderRequestCallback.failure(new CARAError(e.getMessage()));
            }
        });
    }

    /**
     * A JSONException from any accumulate is printed, and the request is still built from the
     * fields added before it.
     */
    private BaseRequest getRequest(User user, Order order, ArrayList<Payment> payments) {
        JSONObject body = new JSONObject();

        Store activeStore = order.getOrderSetup().getStore();
        try {
            String nowFutureInd = "N";

            // When the ready time is not now, the order is marked future ("F") and its date is
            // formatted in the US locale and the device's default time zone; for example, half
            // past five in the afternoon gives quotedLocalTime "5:30 PM", and the date part
            // follows "yyyy-MM-dd".
            if (!order.getOrderSetup().readyByTimeIsNow()) {
                nowFutureInd = "F";
                SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                SimpleDateFormat sdfTime = new SimpleDateFormat("h:mm a", Locale.US);
                Date date = new Date(order.getOrderSetup().getOrderDate().getTime());
                String quotedDate = sdfDate.format(date);
                String quotedTime = sdfTime.format(date);
                body.accumulate("quotedLocalDate", quotedDate);
                body.accumulate("quotedLocalTime", quotedTime);
            }

            body.accumulate("@class", "saveOrderRqstModel");
            body.accumulate("storeNumber", activeStore.getStoreNumber());
            body.accumulate("channelID", 2);
            body.accumulate("orderTypeID", order.getOrderSetup().getOrderType());
            body.accumulate("nowFutureInd", nowFutureInd);
            body.accumulate("customerID", user.getCustomerID());
            body.accumulate("deliveryAddressID", order.getOrderSetup().getDeliveryAddress().getAddressID());
            // The drive-through flag is sent, as "Y" or "N", only for the HARVEYS brand.
            if (brand.is(Brand.HARVEYS)) {
                body.accumulate("driveThruSelectedIND", order.getOrderSetup().isDriveThru() ? "Y" : "N");
            }

            // creditUsed is sent only when the credit amount is above zero; a zero or negative
            // amount leaves the field out.
            if (addCreditIfAny(order)) {
                body.accumulate("creditUsed", order.getCreditAmount());
            }
            // The guarantee flag is sent only for delivery orders.
            if (order.getOrderSetup().isDelivery()) {
                body.accumulate("quotedGuaranteeIND", order.isGuarantee() ? "Y" : "N");
            }
            body.accumulate("customerEmail", user.getEmail());
            body.accumulate("finalTaxes", order.getTaxAmount(true));
            body.accumulate("items", order.toJSONArray(true));

            /*
             PAYMENT
             */
            JSONArray payTokens = new JSONArray();
            // With an empty payment list, the payments field is left out entirely instead of being
            // sent as an empty array.
            if (payments.size() > 0) {
                for (Payment payment : payments) {
                    payTokens.put(payment.toJSON());
                }
                body.accumulate("payments", payTokens);
            }

            // The push token is included only when the system parameters allow Firebase push.
            if (systemParametersManager.isAllowFirebasePush()) {
                body.accumulate("notificationToken", firebasePushNotificationManager.getFirebaseToken());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        VisionMaxRequest.VisionMaxRequestBuilder request = new VisionMaxRequest.VisionMaxRequestBuilder();
        request.application("VECOMV1")
                .service("OrderService")
                .command("submitOrder")
                .headerJSON(apiProcessor.getSessionId())
                .requestJSON(body);
        return request.build();
    }

    private boolean addCreditIfAny(Order order) {
        return order.getCreditAmount() > 0;
    }

    /**
     * setParams already sends the request, so this method does no work.
     */
    public void execute() {
    }
}
