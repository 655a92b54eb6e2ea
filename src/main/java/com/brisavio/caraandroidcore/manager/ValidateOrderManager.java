/*
 * Validates an order for purchase by working on a copy of it. The copy has its delivery charge and
 * surcharge cleared when the user has credits, has size-menu items swapped for their first picked
 * selection, has nested selections flattened, and then gets its credit amount applied. It is then
 * sent with the current user through the validate request. The inner callback reprices coupon
 * items, recomputes credit on the returned order, stores it as the validated order and only then
 * notifies the caller. getOrder returns null until a validation succeeds, and again after a
 * failure or resetOrder.
 */
package com.brisavio.caraandroidcore.manager;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.manager.user.User;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.models.order.Order;
import com.brisavio.caraandroidcore.models.order.OrderItem;
import com.brisavio.caraandroidcore.models.order.OrderSelection;
import com.brisavio.caraandroidcore.ui.cart.CreditsManager;
import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;

/**
 * The purpose of this class is to consolidate the logic used to validate orders
 * for purchase.
 */

public class ValidateOrderManager {

    private final UserManager userManager;
    private final CurrentOrderManager currentOrderManager;
    private final CreditsManager creditsManager;

    /**
     * Result of the latest successful validation; null before any validation, after a failed one,
     * or after resetOrder.
     */
    private Order validatedOrder = null;

    ValidateOrderManager(UserManager userManager, CurrentOrderManager currentOrderManager, CreditsManager creditsManager) {
        this.userManager = userManager;
        this.currentOrderManager = currentOrderManager;
        this.creditsManager = creditsManager;
    }

    public Order getOrder() {
        // A missing order is only logged as a non-fatal to Crashlytics; null is still returned, so
        // callers must check it.
        if (validatedOrder == null) {
            Crashlytics.logException(new RuntimeException("Validated Order Returned as Null"));
        }
        return this.validatedOrder;
    }

    private void setValidatedOrder(Order order) {
        this.validatedOrder = order;
    }

    public void resetOrder() {
        this.validatedOrder = null;
    }

    public void validateFromCurrentOrder(APICallback<Order> callback) {
        // Reads the current order at call time and runs it through the same path as any other
        // order.
        validateFromDfiferentOrder(callback, currentOrderManager.getCurrentOrder());
    }

    public void validateFromDfiferentOrder(APICallback<Order> callback, Order order) {
        // All steps below change copy, and copy is what gets sent; the argument object is not
        // passed on.
        Order copy = new Order(order);
        User user = userManager.getUser();
        // Charges are cleared and items rewritten before calculateCreditAmount runs, so credit is
        // computed on the final copy.
        removeChargesIfUserHasCredits(copy);
        handleFakeDrinks(copy);
        copy.calculateCreditAmount(creditsManager.getCreditAmount());
        // The caller's callback is wrapped so the reply is post-processed and stored before the
        // caller receives it.
        App.getAppComponent().providesValidateOrderRequest().validate(user, new ValidateOrderCallback(callback), copy);
    }

    /*
     * Items with a size menu config are replaced in the order by the base item
     * from their submenu:
     *
     * - Remove drink item from order.
     * - Add base item from submenu.
     */
    private void handleFakeDrinks(Order order) {
        // Iterates a snapshot because the loop removes items from and adds items to the order's
        // own list.
        for (OrderItem item : new ArrayList<>(order.getOrderItems())) {
            if (item.getItem().hasSizeMenuConfig()) {
                // Takes the first choice of the first selection group, so a size-menu item must
                // have at least one picked selection.
                OrderItem drinkOrderItem = item.getSelections().getFirst().getSelection(0);
                order.oldRemoveItem(item);
                // The quantity carries over; three of a size-menu item become three of the chosen
                // item.
                drinkOrderItem.setQuantity(item.getQuantity());
                order.addItem(drinkOrderItem);
            } else {
                // Other items keep their place but have nested selections with product ID at or
                // below -100 replaced.
                replaceItemWithChild(-100, false, item);
            }
        }
    }

    private void removeChargesIfUserHasCredits(Order order) {
        if (creditsManager.hasCredits()) {
            order.setDeliveryCharge(null);
            order.setSurcharge(null);
        }
    }

    /**
     * Replaces each selection whose product ID is at or below the threshold with the first choice
     * of its first group, then recurses into that choice. With addOneLevelDownOfParams true, the
     * first selection above the threshold is returned instead of being walked. For example, a
     * child with ID -150 whose first choice X holds a selection Y with ID 5 is replaced by Y; if X
     * holds nothing, by X.
     */
    private OrderItem replaceItemWithChild(int productToReplace, boolean addOneLevelDownOfParams, OrderItem item) {
        // Snapshot of the groups, since groups are edited while they are walked.
        for (OrderSelection selection : new ArrayList<>(item.getSelectionList())) {
            for (OrderItem orderItem : selection.getSelections()) {
                if (orderItem.getItem().getProductID() <= productToReplace) {
                    selection.removeSelection(orderItem);
                    // Assumes the replaced item has at least one group with at least one choice.
                    OrderItem newItem = orderItem.getSelectionList().get(0).getSelection(0);
                    // replace child items first; null means there was nothing further to replace
                    OrderItem markedForRemoval = replaceItemWithChild(productToReplace, true, newItem);
                    if (markedForRemoval == null) {
                        selection.add(newItem);
                    } else {
                        selection.add(markedForRemoval);
                    }
                } else {
                    // At the top level, ordinary items are searched deeper; in a nested call, the
                    // first ordinary item found ends the search.
                    if (addOneLevelDownOfParams) {
                        return orderItem;
                    } else {
                        replaceItemWithChild(productToReplace, false, orderItem);
                    }
                }
            }
        }
        // Null tells the caller no ordinary item was found, so it keeps the direct choice.
        return null;
    }

    private class ValidateOrderCallback implements APICallback<Order> {
        private final APICallback<Order> callback;

        ValidateOrderCallback(APICallback<Order> callback) {
            this.callback = callback;
        }

        @Override
        public void success(Order order) {
            // Each coupon item's product price becomes its coupon's price, computed against the
            // returned order.
            for (OrderItem couponOrderItem : order.getCouponList()) {
                double pointsPrice = couponOrderItem.getCoupon().getPrice(order);
                couponOrderItem.getItem().setProductPrice(pointsPrice);
            }
            order.calculateValidatedCreditAmount(creditsManager.getCreditAmount());
            // Stored before forwarding, so getOrder called from inside the caller's success
            // handler already returns it.
            setValidatedOrder(order);
            callback.success(order);
        }

        @Override
        public void failure(CARAError error) {
            // Cleared on failure so getOrder never returns an order from an earlier validation.
            setValidatedOrder(null);
            callback.failure(error);
        }
    }
}
