/*
 * Refreshes each item of an order against a store's current menu. updateOrder first drops
 * condiment items other than the store's condiment and utensil products. It then issues one
 * product-details request per remaining item. Each response lands in a GetProductDetailsCallback,
 * which replaces the item's menu data, marks it valid, unavailable or in error, and checks any
 * coupon code through PromotionManager. Every per-item outcome is reported to one
 * AllCallComleteCallback, which is sized to the item count and is handed the caller's callback.
 */
package com.brisavio.caraandroidcore.manager;

import android.content.res.Resources;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.general.Logger;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.manager.user.AllCallComleteCallback;
import com.brisavio.caraandroidcore.models.Coupon;
import com.brisavio.caraandroidcore.models.Store;
import com.brisavio.caraandroidcore.models.menu.MenuItem;
import com.brisavio.caraandroidcore.models.order.Order;
import com.brisavio.caraandroidcore.models.order.OrderItem;
import com.brisavio.caraandroidcore.network.PromotionManager;
import com.brisavio.harveys.R;

import java.util.ArrayList;
import java.util.Date;

public class OrderUpdateManager {
    private final Resources resources;
    private PromotionManager promotionManager;

    OrderUpdateManager(Resources resources, PromotionManager promotionManager) {
        this.resources = resources;
        this.promotionManager = promotionManager;
    }

    /**
     * The orderDate, the store number and the order's type are passed unchanged into every
     * product-details request.
     */
    public void updateOrder(Order order, APICallback<Void> callback, Date orderDate, Store store) {

        String type = order.getOrderSetup().getOrderType();

        // Iterates over a copy because removeItem changes the order's own list, and removing from
        // a list while iterating it could throw ConcurrentModificationException.
        ArrayList<OrderItem> copy = new ArrayList<>(order.getOrderItems());

        for (OrderItem item : copy) {
            int productID = item.getItem().getProductID();
            // Example: a condiment item whose product ID equals the store's condiments or utensils
            // product ID is kept, and any other condiment item is removed. Non-condiment items are
            // never removed here.
            if (item.isCondiments() && productID != store.getCondimentsProductID() && productID != store.getUtensilsProductID()) {
                order.removeItem(item);
            }
        }

        // An order that is empty after the removals reports success at once, since no item is left
        // to refresh.
        if (order.getOrderItems().size() == 0) {
            callback.success(null);
        }

        // The counter is sized after the removals, so it matches the one request issued per
        // remaining item below.
        AllCallComleteCallback allCallComleteCallback = new AllCallComleteCallback(order.getOrderItems().size());
        allCallComleteCallback.setClientcallback(callback);
        for (OrderItem item : order.getOrderItems()) {

            APICallback<MenuItem> subCallback = new GetProductDetailsCallback(item, allCallComleteCallback, order);
            App.getAppComponent().providesGetProductDetailsRequest()
                    .getProductDetailsImpl(item.getItem().getProductID(), orderDate, subCallback, store.getStoreNumber(), type);

        }

    }

    /**
     * One instance is bound to each order item, so responses arriving in any order update the
     * right item.
     */
    private class GetProductDetailsCallback implements APICallback<MenuItem> {
        private final OrderItem orderItem;
        private final AllCallComleteCallback allCallComleteCallback;
        private final Order anOrder;

        GetProductDetailsCallback(OrderItem orderItem, AllCallComleteCallback allCallComleteCallback, Order anOrder) {
            this.orderItem = orderItem;
            this.allCallComleteCallback = allCallComleteCallback;
            this.anOrder = anOrder;
        }

        @Override
        public void success(MenuItem result) {
            // The fetched MenuItem replaces the stored one before isActionRequired is checked.
            orderItem.setItem(result);

            // An item needing action stays available but is marked invalid with the
            // not-available-at-store message, and it counts as a failure.
            if (orderItem.isActionRequired()) {
                orderItem.setValid(false);
                orderItem.setAvailable(true);
                orderItem.setError(resources.getString(R.string.product_not_available_at_store));
                allCallComleteCallback.failure(new CARAError(resources.getString(R.string.product_not_available_at_store)));
            } else {
                orderItem.setValid(true);
                orderItem.setAvailable(true);
                // Only a coupon with a non-null code is checked. In that case this item's slot in
                // the counter completes only when the coupon check answers.
                if (orderItem.getCoupon() != null && orderItem.getCoupon().getCode() != null) {
                    promotionManager.validateCoupon(orderItem.getCoupon().getCode(), new APICallback<Coupon>() {
                        @Override
                        public void success(Coupon result) {
                            Logger.debug("done");
                            allCallComleteCallback.success(null);
                        }

                        @Override
                        public void failure(CARAError error) {
                            // A rejected coupon marks the item invalid and unavailable and stores
                            // the error's own message on it.
                            orderItem.setValid(false);
                            orderItem.setAvailable(false);
                            orderItem.setError(error.getMessage());
                            allCallComleteCallback.failure(error);
                        }
                    }, anOrder);
                } else {
                    allCallComleteCallback.success(null);
                }
            }
        }

        @Override
        public void failure(CARAError error) {
            // A failed lookup stores the not-available message on the item, but the counter
            // receives the original error.
            orderItem.setValid(false);
            orderItem.setAvailable(false);
            orderItem.setError(resources.getString(R.string.product_not_available_at_store));
            allCallComleteCallback.failure(error);
        }
    }
}
