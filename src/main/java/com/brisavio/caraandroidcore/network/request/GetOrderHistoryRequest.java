/*
 * Fetches a customer's order history through the OrderService getOrderHistory command and mirrors
 * it into OrderHistoryManager. setParams builds the request and wraps the caller's APICallback,
 * and execute then hands both to APIProcessor, so setParams must run first. The inner Callback
 * turns the reply into Order objects. It records the first still-open order as in progress when
 * none is set yet, stores the whole list as the raw history and reports it to the caller.
 */
package com.brisavio.caraandroidcore.network.request;

import com.brisavio.caraandroidcore.data.OrderHistoryManager;
import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.models.order.Order;
import com.brisavio.caraandroidcore.network.APIProcessor;
import com.brisavio.caraandroidcore.network.requests.BaseRequest;
import com.brisavio.caraandroidcore.network.visionmax.VisionMaxRequest;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetOrderHistoryRequest {

    private final APIProcessor apiProcessor;
    private final OrderHistoryManager orderHistoryManager;
    /**
     * execute sends whatever request setParams last stored here, so a second setParams replaces
     * the pending one.
     */
    private BaseRequest request;
    private Callback callback;

    GetOrderHistoryRequest(APIProcessor apiProcessor, OrderHistoryManager orderHistoryManager) {
        this.apiProcessor = apiProcessor;
        this.orderHistoryManager = orderHistoryManager;
    }

    public void setParams(int customerID, boolean favouritesOnly, APICallback<ArrayList<Order>> callback) {
        // The session id is read here, when the request is built, not later when execute sends it.
        request = getRequest(customerID, favouritesOnly);
        this.callback = new Callback(callback);
    }

    private BaseRequest getRequest(int customerID, boolean favouritesOnly) {
        JSONObject entryObject = new JSONObject();
        try {
            // Each key is added once to a fresh object, so each holds a single value rather than
            // an array. A JSONException is only printed, and the request is still built from the
            // keys added so far.
            entryObject.accumulate("@class", "OrderHistoryRqstModel");
            entryObject.accumulate("customerID", customerID);
            entryObject.accumulate("favouritesOnlyIND", (favouritesOnly ? "Y" : "N"));
            entryObject.accumulate("restrictToOrdersOlderThanOrderID", 0);
            entryObject.accumulate("nbrOrdersToBeReturned", 99);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        VisionMaxRequest.VisionMaxRequestBuilder builder = new VisionMaxRequest.VisionMaxRequestBuilder();
        builder.application("VECOMV1");
        builder.service("OrderService");
        builder.command("getOrderHistory");
        builder.headerJSON(apiProcessor.getSessionId());
        builder.requestJSON(entryObject);
        return builder.build();
    }


    public void execute() {
        apiProcessor.processRequest(request, callback);
    }

    private class Callback implements okhttp3.Callback {
        private final APICallback<ArrayList<Order>> callback;

        Callback(APICallback<ArrayList<Order>> callback) {
            this.callback = callback;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            callback.failure(new CARAError(e.getMessage()));
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            String responseString = response.body().string();
            try {
                JSONObject object = new JSONObject(responseString);
                ArrayList<Order> orderHistory = new ArrayList<>();
                // A missing or JSON-null orderHistoryModel reports failure and leaves the
                // manager's raw history untouched.
                if (!object.isNull("orderHistoryModel")) {
                    JSONArray arrayList = object.getJSONArray("orderHistoryModel");
                    for (int i = 0; i < arrayList.length(); i++) {
                        JSONObject jsonObject = arrayList.getJSONObject(i);
                        Order order = new Order(jsonObject);
                        // An order is taken only if its status is neither "Fulfilled" nor "Voided"
                        // and the manager holds no in-progress order yet. For statuses Fulfilled,
                        // Pending, Open, the Pending order is set and Open is skipped because one
                        // is now present.
                        if (!order.getOrderStatus().equals("Fulfilled") && !order.getOrderStatus().equals("Voided") && !orderHistoryManager.getInProgressOrder().isPresent()) {
                            orderHistoryManager.setInProgressOrder(order);
                        }
                        orderHistory.add(order);
                    }
                    orderHistoryManager.setRawOrderHistory(orderHistory);
                    callback.success(orderHistory);

                } else {
                    callback.failure(new CARAError());
                }

            } catch (JSONException e) {
                e.printStackTrace();
                ArrayList<Order> orderHistory = new ArrayList<>();
                orderHistoryManager.setRawOrderHistory(orderHistory);
                callback.success(orderHistory);
            }
        }
    }
}
