/*
 * Replays a favourite, quick or history order as the current order. orderAgain refreshes the
 * store, then OrderUpdateManager updates the order against the current order date.
 * AfterOrderUpdatedCallback either hands off to ActionRequiredActivity or posts DoOrderAgain to
 * the UI thread. DoOrderAgain strips items that are not reordered and adopts the current order's
 * date, type and, for a default store, store. It then routes to one of four places: a dialog
 * leading to OrderSetupActivity, ActionRequiredActivity, server validation followed by
 * PaymentActivity for quick orders, or CartActivity. Orders move between activities as GUIDs from
 * FlowManager.putObject.
 */
package com.brisavio.caraandroidcore.manager;

import android.app.Activity;
import android.content.Intent;

import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.data.FlowManager;
import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.general.Logger;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.models.OrderSetup;
import com.brisavio.caraandroidcore.models.Store;
import com.brisavio.caraandroidcore.models.menu.MenuItem;
import com.brisavio.caraandroidcore.models.order.Order;
import com.brisavio.caraandroidcore.models.order.OrderItem;
import com.brisavio.caraandroidcore.models.repositories.StoreListRepository;
import com.brisavio.caraandroidcore.ui.action_required.ActionRequiredActivity;
import com.brisavio.caraandroidcore.ui.base.BaseActivity;
import com.brisavio.caraandroidcore.ui.cart.CartActivity;
import com.brisavio.caraandroidcore.ui.hamburger_menu.MainActivity;
import com.brisavio.caraandroidcore.ui.order.OrderSetupActivity;
import com.brisavio.caraandroidcore.ui.payment.PaymentActivity;
import com.brisavio.harveys.R;

import java.util.ArrayList;
import java.util.List;

/**
 * This class takes either a past order or a favourite order and sets it as the new order so it may be added to payment
 * and submitted. It first validates the order with the server, verifying the store can be ordered from at this time and
 * for this order type. If the store is invalid for the order, the user will be shown that they have an invalid
 * order.
 */
public class OrderAgainManager {

    private final CurrentOrderManager currentOrderManager;
    private final FlowManager flowManager;
    private final ValidateOrderManager validateOrderManager;
    /**
     * Source of refreshed Store details, fetched before the order is updated.
     */
    private final StoreListRepository getStoreDetailsRequest;
    private final OrderUpdateManager orderUpdateManager;

    OrderAgainManager(CurrentOrderManager currentOrderManager,
                      FlowManager flowManager,
                      ValidateOrderManager validateOrderManager,
                      StoreListRepository getStoreDetailsRequest,
                      OrderUpdateManager orderUpdateManager) {
        this.currentOrderManager = currentOrderManager;
        this.flowManager = flowManager;
        this.validateOrderManager = validateOrderManager;
        this.getStoreDetailsRequest = getStoreDetailsRequest;
        this.orderUpdateManager = orderUpdateManager;
    }

    /**
     * Steps: refresh the store's details, update the order for the current order date, then
     * DoOrderAgain cleans the order and routes the user. A failed store lookup hides the
     * loading screen and shows the error.
     */
    public void orderAgain(final BaseActivity context, final Order order) {
        context.showLoadingActivity();
        final OrderSetup orderSetup = order.getOrderSetup();
        final Store store = orderSetup.getStore();
        getStoreDetailsRequest.getStoreDetails(store, new APICallback<Store>() {

            @Override
            public void success(Store object) {
                context.dismissLoadingActivity();
                // The refreshed store replaces the saved one so that updating and validation see
                // current store data.
                orderSetup.setStore(object);
                // Copies the current order's date onto the replayed order before the update, which
                // also receives the same date as an argument.
                order.getOrderSetup().setOrderDate(currentOrderManager.getCurrentOrder().getOrderSetup().getOrderDate());
                orderUpdateManager.updateOrder(order,
                        new AfterOrderUpdatedCallback(context, order),
                        currentOrderManager.getCurrentOrder().getOrderSetup().getOrderDate(),
                        object);
            }

            @Override
            public void failure(CARAError error) {
                // A failed store lookup stops here; the order is neither updated nor made current.
                context.dismissLoadingActivity();
                context.showErrorDialog(null, error.getMessage());
            }
        });
    }

    /**
     * Throws RuntimeException when a kept item has product ID -1. Items removed before that point
     * stay removed, and the tax is not reset.
     */
    private void cleanupOrder(Order order) {
        order.setCutlery(null);
        order.setCondiments(null);
        order.setDiscount(0.0);
        order.setSurcharge(null);

        // loop over the orderitems, remove cutlery, condiments, surcharges and items that can't be reordered
        List<OrderItem> orderItems = new ArrayList<>(order.getOrderItems());
        // Iterating a copy lets order.removeItem change the order's items without disturbing this
        // loop.
        for (OrderItem orderItem : orderItems) {
            MenuItem menuItem = orderItem.getItem();
            // Drops cutlery, condiments, surcharge and isCaa lines, items flagged not reorderable,
            // and items whose type is Free in any letter case. Every other item must carry a real
            // product ID.
            if (orderItem.isCutlery() || orderItem.isCondiments() || orderItem.isSurcharge() ||
                    menuItem.isNotReorderable() || menuItem.getType().equalsIgnoreCase("Free") || orderItem.isCaa()) {
                order.removeItem(orderItem);
            } else {
                // A kept item with ID -1 aborts the whole replay; DoOrderAgain catches this and
                // reports the product as unavailable at the store.
                if (menuItem.getProductID() == -1) {
                    Logger.error("invalid product id" +  menuItem.getName());
                    throw new RuntimeException("invalid product id" +  menuItem.getName());
                }
            }
        }
        order.setTaxAmount(0.0);
    }

    /**
     * Runs on the UI thread after a successful update and decides where the user goes next.
     */
    private class DoOrderAgain implements Runnable {

        private final BaseActivity context;
        private final Order anOrder;

        DoOrderAgain(BaseActivity context, Order anOrder) {
            this.context = context;
            this.anOrder = anOrder;
        }

        @Override
        public void run() {
            try {
                cleanupOrder(anOrder);
            } catch (RuntimeException e) {
                context.getViewStackManager().dismissLoadingActivity();
                context.showErrorDialog(null, R.string.product_not_available_at_store);
                return;
            }

            OrderSetup orderSetup = anOrder.getOrderSetup();
            OrderSetup currentOrderSetup = currentOrderManager.getOrderSetup();
            // The replayed order takes the current order's date, its store when the order's own
            // store is the default, and its order type, so it is checked as if chosen now.
            orderSetup.setOrderDate(currentOrderSetup.getOrderDate());

            // check to see if the store is the default store, if so, we don't have it properly
            if (orderSetup.getStore().isDefault()) {
                orderSetup.setStore(currentOrderSetup.getStore());
            }

            // Use the current order type, as if the user had selected it
            orderSetup.setOrderType(currentOrderSetup.getOrderType());

            context.getViewStackManager().dismissLoadingActivity();

            // check to see if the store can be ordered from
            if (!orderSetup.isValid()) {
                // Branch order matters. An invalid setup is reported first, then item-level
                // problems, so ActionRequiredActivity only sees orders whose setup passed.
                String message;
                // Favourite is checked before quick order, so an order flagged as both gets the
                // favourite message.
                if (anOrder.isFavourite()) {
                    message = context.getResources().getString(R.string.your_favourite_order_store_is_closed);
                } else if (anOrder.isQuickOrder()) {
                    message = context.getResources().getString(R.string.your_quick_order_store_is_closed);
                } else {
                    message = context.getResources().getString(R.string.your_history_order_store_is_closed);
                }

                // LaunchOrderSetupCallback carries the order to OrderSetupActivity when the dialog
                // invokes it.
                context.showGenericDialog(new LaunchOrderSetupCallback(context, anOrder),
                        context.getResources().getString(R.string.invalid_order_setup),
                        message,
                        context.getResources().getString(R.string.proceed),
                        context.getResources().getString(R.string.cancel));
            } else if (!anOrder.isValid()) {
                Intent intent = new Intent(context, ActionRequiredActivity.class);
                String oldOrderGUID = flowManager.putObject(anOrder);
                // Extra keys are plain strings, including the double spacing in this one; the
                // reading activity must use identical text.
                intent.putExtra("from  order  again", true);
                intent.putExtra("oldOrderGUID", oldOrderGUID);
                context.startActivity(intent);
                // MainActivity stays on the back stack; any other launching activity is finished.
                if (!context.getClass().equals(MainActivity.class)) {
                    context.finish();
                }
            } else if (anOrder.isQuickOrder()) {
                // Loading stays up until ValidateQuickOrderCallback dismisses it on either
                // outcome.
                context.showLoadingActivity();
                currentOrderManager.setCurrentOrder(anOrder);
                // The current order is set before validation, so it stays set even when validation
                // fails.
                validateOrderManager.validateFromDfiferentOrder(new ValidateQuickOrderCallback(), anOrder);
            } else {
                currentOrderManager.setCurrentOrder(anOrder);
                Intent intent = new Intent(context, CartActivity.class);
                context.startActivity(intent);
            }
        }

        private class ValidateQuickOrderCallback implements APICallback<Order> {

            @Override
            public void success(Order object) {
                context.getViewStackManager().dismissLoadingActivity();
                Intent intent = new Intent(context, PaymentActivity.class);
                context.startActivity(intent);
                // Only OrderSetupActivity is finished; other launching activities remain beneath
                // PaymentActivity.
                if (context instanceof OrderSetupActivity) {
                    context.finish();
                }
            }

            @Override
            public void failure(CARAError error) {
                context.getViewStackManager().dismissLoadingActivity();
                context.showErrorDialog(null, error.getMessage());
            }
        }
    }

    /**
     * Dialog callback that makes the order current, reopens OrderSetupActivity with it marked as
     * orderHistory, then finishes the launching activity.
     */
    private class LaunchOrderSetupCallback implements CaraCallback<Void> {

        private final Activity context;
        private final Order order;

        LaunchOrderSetupCallback(Activity context, Order order) {
            this.context = context;
            this.order = order;
        }

        @Override
        public void callback(Void param) {
            currentOrderManager.setCurrentOrder(order);
            Intent intent = new Intent(context, OrderSetupActivity.class);
            // The order travels as a FlowManager GUID rather than as an object inside the Intent.
            intent.putExtra("orderGUID", flowManager.putObject(order));
            intent.putExtra("orderHistory", true);
            context.startActivity(intent);
            context.finish();
        }
    }

    /**
     * Receives the outcome of OrderUpdateManager.updateOrder. On success it moves to the UI thread
     * with runOnUiThread before any views are touched.
     */
    private class AfterOrderUpdatedCallback implements APICallback<Void> {

        private final BaseActivity context;
        private final Order order;

        AfterOrderUpdatedCallback(BaseActivity context, Order order) {
            this.context = context;
            this.order = order;
        }

        @Override
        public void success(Void object) {
            context.runOnUiThread(new DoOrderAgain(context, order));
        }

        @Override
        public void failure(CARAError error) {
            // A failed update sends the order to ActionRequiredActivity with fromQuickOrder false
            // and finishes the current activity, unlike the invalid-order branch in DoOrderAgain,
            // which spares MainActivity.
            Intent intent = new Intent(context, ActionRequiredActivity.class);
            String oldOrderGUID = flowManager.putObject(order);
            intent.putExtra("from  order  again", true);
            intent.putExtra("fromQuickOrder", false);
            intent.putExtra("oldOrderGUID", oldOrderGUID);
            context.startActivity(intent);
            context.finish();
        }
    }
}
