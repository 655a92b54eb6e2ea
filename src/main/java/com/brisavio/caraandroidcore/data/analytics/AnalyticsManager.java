/*
 * Fans analytics events out to four listeners, registered in the constructor in a fixed order:
 * Facebook, Google, Answers, then Firebase. The helper methods wrap a base event constant in a
 * ProductAnalyticEvent, add one product row from a menu item or one row per order item, and pass
 * the result to sendEvent. The purchase path also reads the store number from
 * CurrentOrderManager's current order.
 */
package com.brisavio.caraandroidcore.data.analytics;

import static com.brisavio.caraandroidcore.data.analytics.AnalyticEvents.ENGAGEMENT_ADD_TO_CART;
import static com.brisavio.caraandroidcore.data.analytics.AnalyticEvents.ENGAGEMENT_VIEW_ITEM;
import static com.brisavio.caraandroidcore.data.analytics.AnalyticEvents.ORDER_SUBMITTED;

import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.models.menu.MenuItem;
import com.brisavio.caraandroidcore.models.order.Order;
import com.brisavio.caraandroidcore.models.order.OrderItem;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AnalyticsManager {
    /**
     * Filled only in the constructor, so the dispatch order is the order the listeners were added
     * in.
     */
    private final List<AnalyticsListener> analyticsListeners = new ArrayList<>();

    private final CurrentOrderManager currentOrderManager;

    @Inject
    AnalyticsManager(FacebookAnalyticsListener facebookAnalyticsListener, GoogleAnalyticsListener googleAnalyticsListener,
                     AnswersAnalyticsListener answersAnalyticsListener, CurrentOrderManager currentOrderManager, FirebaseAnalyticsManager firebaseAnalyticsManager) {

        this.currentOrderManager = currentOrderManager;

        analyticsListeners.add(facebookAnalyticsListener);
        analyticsListeners.add(googleAnalyticsListener);
        analyticsListeners.add(answersAnalyticsListener);
        analyticsListeners.add(firebaseAnalyticsManager);
    }

    public void sendEvent(AnalyticEvent analyticEvent) {
        // Listeners run synchronously on the caller's thread, one after another, in registration
        // order.
        for (AnalyticsListener analyticsListener : analyticsListeners) {
            try {
                analyticsListener.trackEvent(analyticEvent);
            } catch (Exception e) {
                // a failing listener must not stop the others
            }
        }
    }

    @SuppressWarnings("unused")
    public void onViewItem(MenuItem menuItem, int listIndex, int quantity, int storeNumber) {
        // A single-item view is given an order total of 0; the product row carries the menu item's
        // price instead.
        ProductAnalyticEvent viewItemEvent = new ProductAnalyticEvent(ENGAGEMENT_VIEW_ITEM, 0);
        viewItemEvent.addProduct(menuItem.getSku(), menuItem.getName(), listIndex, quantity, menuItem.getPriceIgnoreSizeType(), storeNumber);

        sendEvent(viewItemEvent);
    }

    @SuppressWarnings("unused")
    public void onAddToCart(MenuItem orderItem, int listIndex, int quantity, int storeNumber) {
        // The same as the view path: a zero order total, with the price held on the single product
        // row.
        ProductAnalyticEvent addToCartEvent = new ProductAnalyticEvent(ENGAGEMENT_ADD_TO_CART, 0.0d);
        addToCartEvent.addProduct(orderItem.getSku(), orderItem.getName(), listIndex, quantity, orderItem.getPriceIgnoreSizeType(), storeNumber);

        sendEvent(addToCartEvent);
    }

    public void onPurchase(Order order) {
        // The store number comes from CurrentOrderManager's current order, not from the order
        // argument, so both are expected to describe the same order setup.
        int storeNumber = currentOrderManager.getCurrentOrder().getOrderSetup().getStore().getStoreNumber();
        // The event value is the order's calculateVmaxOrderTotal result. The Facebook listener
        // logs this value for purchase events.
        ProductAnalyticEvent purchaseEvent = new ProductAnalyticEvent(ORDER_SUBMITTED, order.calculateVmaxOrderTotal());

        populateProducts(order, storeNumber, purchaseEvent);

        sendEvent(purchaseEvent);
    }

    private void populateProducts(Order order, int storeNumber, ProductAnalyticEvent purchaseEvent) {
        // listIndex starts at 0 and rises by one per item, so three actual order items get
        // positions 0, 1 and 2 in getActualOrderItems order.
        int listIndex = 0;
        for (OrderItem orderItem : order.getActualOrderItems()) {
            MenuItem menuItem = orderItem.getItem();
            // Each row uses the item's own quantity and its menu item's getPriceIgnoreSizeType,
            // and every row shares the same store number.
            purchaseEvent.addProduct(menuItem.getSku(), menuItem.getName(), listIndex++, orderItem.getQuantity(), menuItem.getPriceIgnoreSizeType(), storeNumber);
        }
    }
}
