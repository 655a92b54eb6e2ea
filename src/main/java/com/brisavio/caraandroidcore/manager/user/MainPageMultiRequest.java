/*
 * Starts the three requests needed after login, for the primary store details, the order history
 * and the current order's store details, and tells one client callback when all three have
 * replied. Each execute() makes a fresh AllCallComleteCallback for 3, and each request path
 * reports exactly one success or failure into it. Store results are written into UserManager and
 * CurrentOrderManager, and the current store path chains up to two product lookups before it
 * reports.
 */
package com.brisavio.caraandroidcore.manager.user;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.models.OrderSetup;
import com.brisavio.caraandroidcore.models.Store;
import com.brisavio.caraandroidcore.models.menu.MenuItem;
import com.brisavio.caraandroidcore.models.order.Order;
import com.brisavio.caraandroidcore.network.request.GetOrderHistoryRequest;
import com.brisavio.caraandroidcore.network.request.GetStoreDetailsRequest;

import java.util.ArrayList;

public class MainPageMultiRequest {

    private final CurrentOrderManager currentOrderManager;
    private final GetOrderHistoryRequest orderHistoryRequest;
    private UserManager userManager;
    /**
     * Replaced on each execute(); inner callbacks copy the reference when they are built, so
     * replies from an earlier run still go to that run's aggregate.
     */
    private AllCallComleteCallback allCallsCompleteCallback;

    MainPageMultiRequest(CurrentOrderManager currentOrderManager,
                         GetOrderHistoryRequest orderHistoryRequest,
                         UserManager userManager) {
        this.currentOrderManager = currentOrderManager;
        this.orderHistoryRequest = orderHistoryRequest;
        this.userManager = userManager;
    }

    public void execute(APICallback<Void> callback) {
        // The count 3 must match the three execute* calls below; for example, 2 successes and 1
        // failure still notify the client with success(null).
        allCallsCompleteCallback = new AllCallComleteCallback(3);
        // The client callback is set before any request starts, because a reply that arrives at
        // once would otherwise reach check() with no client callback.
        allCallsCompleteCallback.setClientcallback(callback);
        executePrimaryStore();
        executeOrderHistory();
        executeCurrentOrderStore();
    }

    private void executeCurrentOrderStore() {
        final int storeNumber = currentOrderManager.getCurrentOrder().getOrderSetup().getStore().getStoreNumber();
        // A new GetStoreDetailsRequest is taken from the app component on each call, so this
        // request and the primary store request share no request state.
        final GetStoreDetailsRequest getStoreDetailsRequest = App.getAppComponent().providesGetStoreDetailsRequest();
        getStoreDetailsRequest.setParams(new UpdateStoredStoreDetailsCallback(allCallsCompleteCallback), storeNumber);
        getStoreDetailsRequest.execute();
    }

    private void executeOrderHistory() {
        // One injected history request is reused by every execute(), so setParams must run before
        // each execute.
        orderHistoryRequest.setParams(userManager.getCustomerID(), false, new GetOrderHistory());
        orderHistoryRequest.execute();
    }


    private void executePrimaryStore() {
        // getPrimaryStoreId returns a fixed value, so this fetches the same store on every run.
        final int primaryStoreId = userManager.getUser().getPrimaryStoreId();
        final PrimaryStoreDetails callback = new PrimaryStoreDetails();
        final GetStoreDetailsRequest getStoreDetailsRequest = App.getAppComponent().providesGetStoreDetailsRequest();
        getStoreDetailsRequest.setParams(callback, primaryStoreId);
        getStoreDetailsRequest.execute();
    }


    /**
     * Captures the outer aggregate field at construction, so the result goes to the aggregate
     * of the execute() that started this request.
     */
    private class PrimaryStoreDetails implements APICallback<Store> {

        private final AllCallComleteCallback allCallsCompleteCallback = MainPageMultiRequest.this.allCallsCompleteCallback;

        @Override
        public void success(Store store) {
            // The store becomes both the user's primary store and the default order store before
            // the reply is counted.
            userManager.setPrimaryStore(store);
            currentOrderManager.setDefaultOrderStore(store);
            allCallsCompleteCallback.success(null);
        }

        @Override
        public void failure(CARAError e) {
            allCallsCompleteCallback.failure(e);
        }
    }

    private class GetOrderHistory implements APICallback<ArrayList<Order>> {

        private final AllCallComleteCallback allCallsCompleteCallback = MainPageMultiRequest.this.allCallsCompleteCallback;

        @Override
        public void success(ArrayList<Order> orders) {
            // The orders are not kept; only the outcome is counted.
            allCallsCompleteCallback.success(null);
        }

        @Override
        public void failure(CARAError e) {
            allCallsCompleteCallback.failure(e);
        }
    }

    private class UpdateStoredStoreDetailsCallback implements APICallback<Store> {

        private final AllCallComleteCallback allCallsCompleteCallback;

        UpdateStoredStoreDetailsCallback(AllCallComleteCallback allCallsCompleteCallback) {
            this.allCallsCompleteCallback = allCallsCompleteCallback;
        }

        @Override
        public void success(final Store response) {
            final OrderSetup orderSetup = currentOrderManager.getCurrentOrder().getOrderSetup();
            // The setup's store is replaced before the product lookups, which read the order date
            // and order type from this same setup.
            orderSetup.setStore(response);
            final int condimentsProductID = response.getCondimentsProductID();
            // An id of 0 or less skips the condiments lookup; either way the utensils step
            // follows, and a failed lookup first clears the condiments id.
            if(condimentsProductID > 0) {
                App.getAppComponent().providesGetProductDetailsRequest()
                        .getProductDetailsImpl(condimentsProductID, orderSetup.getOrderDate(), new APICallback<MenuItem>() {
                    @Override
                    public void success(MenuItem menuItem) {
                        updateUtensils(true, response);
                    }

                    @Override
                    public void failure(CARAError e) {
                        response.clearCondimentsProductId();
                        updateUtensils(false, response);
                    }
                }, response.getStoreNumber(), orderSetup.getOrderType());
            } else {
                updateUtensils(true, response);
            }
        }

        private void updateUtensils(boolean condimentsFound, final Store response) {
            final OrderSetup orderSetup = currentOrderManager.getCurrentOrder().getOrderSetup();
            final int utensilsProductID = response.getUtensilsProductID();
            // Only this step reports to the aggregate, so the path counts once. A failed utensils
            // lookup clears the id and counts as a failure.
            if(utensilsProductID > 0) {
                App.getAppComponent().providesGetProductDetailsRequest()
                        .getProductDetailsImpl(utensilsProductID, orderSetup.getOrderDate(), new APICallback<MenuItem>() {
                    @Override
                    public void success(MenuItem menuItem) {
                        allCallsCompleteCallback.success(null);
                    }

                    @Override
                    public void failure(CARAError e) {
                        response.clearUtensilsProductId();
                        allCallsCompleteCallback.failure(e);
                    }
                }, orderSetup.getStore().getStoreNumber(), orderSetup.getOrderType());
            } else {
                allCallsCompleteCallback.success(null);
            }
        }

        @Override
        public void failure(CARAError e) {
            // If the store request itself fails, no product lookups run and the failure counts
            // once.
            allCallsCompleteCallback.failure(e);
        }
    }
}
