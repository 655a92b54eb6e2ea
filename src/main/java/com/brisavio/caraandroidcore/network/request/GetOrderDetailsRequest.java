/*
 * Fetches the full details of an order and merges them into the same Order object.
 * getOrderDetailRequest answers from the order itself when it is already complete and no modifier
 * refresh is asked for. It fails at once on a null order, and otherwise sends a detail request for
 * the order id. The response is applied through Order.updateOrder together with the product
 * details request. Its completion callback marks the order complete and validated, clears each
 * item's flag, restores a previously detailed store, and reports success with the same order
 * instance.
 */
package com.brisavio.caraandroidcore.network.request;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.general.Logger;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.models.Store;
import com.brisavio.caraandroidcore.models.order.Order;
import com.brisavio.caraandroidcore.models.order.OrderItem;
import com.brisavio.caraandroidcore.network.APIProcessor;
import com.brisavio.caraandroidcore.network.requests.BaseRequest;
import com.brisavio.caraandroidcore.network.requests.GetProductDetailsRequest;
import com.brisavio.caraandroidcore.network.visionmax.VisionMaxRequestManager;
import com.brisavio.harveys.R;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class GetOrderDetailsRequest {
    private final APIProcessor apiProcessor;
    private GetProductDetailsRequest getProductDetailsRequest;

    GetOrderDetailsRequest(APIProcessor apiProcessor, GetProductDetailsRequest getProductDetailsRequest) {
        this.apiProcessor = apiProcessor;
        this.getProductDetailsRequest = getProductDetailsRequest;
    }

    public void getOrderDetailRequest(final Order order, boolean refreshModifiers, final APICallback<Order> callback) {

        // A complete order is returned as it is without any network call, unless refreshModifiers
        // is true, which forces a new fetch.
        if (order != null && order.isComplete() && !refreshModifiers) {
            callback.success(order);
            return;
        }

        // The null check comes after the shortcut because the shortcut already requires a non-null
        // order; a null order fails with the generic localized message.
        if (order == null) {
            CARAError error = new CARAError(App.getAppContext().getResources().getString(R.string.having_issues));
            callback.failure(error);
            return;
        }


        // The request manager is taken from its singleton instead of being injected.
        BaseRequest request = VisionMaxRequestManager.getInstance().getOrderDetailRequest(order.getOrderId());
        apiProcessor.processRequest(request, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a transport failure the exception message is reported and the order is not
                // changed.
                callback.failure(new CARAError(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();

                JSONObject responseJson = null;


                try {
                    responseJson = new JSONObject(responseStr);
                    Logger.json(responseJson);

                    // Keep the already detailed store so the update doesn't replace it with a bare one
                    Store store = null;
                    if (order.getOrderSetup().getStore().isDetailed()) {
                        store = order.getOrderSetup().getStore();
                    }

                    // The store is copied into a final local so the anonymous update callback can
                    // use it.
                    final Store oldDetailedStore = store;

                    order.updateOrder(true, responseJson, new CaraCallback<Order>() {
                        @Override
                        public void callback(Order updatedOrder) {
                            // These flags are set only inside the update callback, so the order is
                            // not marked complete until updateOrder reports back.
                            order.setComplete(true);
                            order.setValidated(true);

                            for (OrderItem item : order.getOrderItems()) {
                                // The order is marked validated while every item's flag is
                                // cleared.
                                item.setVmValidated(false);
                            }

                            if (oldDetailedStore != null) {
                                order.getOrderSetup().setStore(oldDetailedStore);
                            }

                            // The caller receives the same instance it passed in, now updated, not
                            // the updatedOrder argument.
                            callback.success(order);

                        }
                    }, getProductDetailsRequest);


                } catch (JSONException e) {

                    e.printStackTrace();
                    // Malformed JSON fails with the parser's message, and updateOrder is never
                    // called.
                    callback.failure(new CARAError(e.getMessage()));
                }

            }
        });
    }

}
