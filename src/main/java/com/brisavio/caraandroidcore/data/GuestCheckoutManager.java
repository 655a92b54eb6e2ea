/*
 * Runs guest checkout. It may apply store credit to the current order. If the user has a card
 * number and the order has no such coupon, it requests one and adds its product as an item. It
 * then validates the order through ValidateOrderManager. Validation results go to
 * LaunchPaymentActivityAPICallback, which dismisses the loading view and either opens
 * PaymentActivity or shows an error dialog. A failed coupon request does not stop checkout.
 */
package com.brisavio.caraandroidcore.data;

import android.content.Intent;

import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.manager.ValidateOrderManager;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.models.Coupon;
import com.brisavio.caraandroidcore.models.menu.MenuItem;
import com.brisavio.caraandroidcore.models.order.Order;
import com.brisavio.caraandroidcore.models.order.OrderItem;
import com.brisavio.caraandroidcore.network.PromotionManager;
import com.brisavio.caraandroidcore.ui.base.BaseActivity;
import com.brisavio.caraandroidcore.ui.cart.CreditsManager;
import com.brisavio.caraandroidcore.ui.payment.PaymentActivity;

public class GuestCheckoutManager {
    private final ValidateOrderManager validateOrderRequest;
    private final CurrentOrderManager currentOrderManager;
    private final SystemParametersManager systemParametersManager;
    private final CreditsManager creditsManager;
    private final UserManager userManager;
    private final PromotionManager promotionManager;

    GuestCheckoutManager(SystemParametersManager systemParametersManager,
                         CurrentOrderManager currentOrderManager,
                         ValidateOrderManager validateOrderRequest,
                         CreditsManager creditsManager,
                         UserManager userManager,
                         PromotionManager promotionManager) {
        this.systemParametersManager = systemParametersManager;
        this.currentOrderManager = currentOrderManager;
        this.validateOrderRequest = validateOrderRequest;
        this.creditsManager = creditsManager;
        this.userManager = userManager;
        this.promotionManager = promotionManager;
    }

    /**
     * Credit applies only when the system parameter enables it, the user has credits, and the
     * credit covers the whole subtotal before misc charges; for example, credit 10.00 against a
     * subtotal of 12.50 gives false.
     */
    private boolean hasCredits(Order order) {
        return systemParametersManager.hasEnableCredits()
                && creditsManager.hasCredits()
                && (creditsManager.getCreditAmount() >= order.cartSubtotalBeforeMisc());
    }

    public void guestCheckout(final BaseActivity activity) {

        Order currentOrder = currentOrderManager.getCurrentOrder();

        if (hasCredits(currentOrder)) {
            currentOrder.calculateCreditAmount(creditsManager.getCreditAmount());
            // These two charges are cleared only in the credit case; an order without enough
            // credit keeps them.
            if (currentOrder.getDeliveryCharge() != null) {
                currentOrder.setDeliveryCharge(null);
            }
            if (currentOrder.getSurcharge() != null) {
                currentOrder.setSurcharge(null);
            }
        }

        // If the user has a CAA card number but the order has no CAA coupon yet, add one
        String caaCardNumber = userManager.getUser().getCaaCardNumber();
        // caaCardNumber must be non-null here; an empty string skips the coupon request and goes
        // straight to validation.
        if (!currentOrder.containsCaa() && !caaCardNumber.isEmpty()) {
            promotionManager.requestCoupon(caaCardNumber, new APICallback<Coupon>() {
                @Override
                public void success(Coupon object) {
                    MenuItem product = object.getProduct();

                    OrderItem item = new OrderItem(product, object);
                    // Adds through the order itself rather than CurrentOrderManager.addItem, so
                    // the save that addItem performs does not happen here; validation then runs on
                    // the updated order.
                    currentOrderManager.getCurrentOrder().addItem(item);

                    validateOrderRequest.validateFromCurrentOrder(new LaunchPaymentActivityAPICallback(activity));
                }

                @Override
                public void failure(CARAError e) {
                    // A failed coupon request is ignored, and checkout goes on to validation
                    // without the coupon.
                    validateOrderRequest.validateFromCurrentOrder(new LaunchPaymentActivityAPICallback(activity));
                }
            });
        } else {
            validateOrderRequest.validateFromCurrentOrder(new LaunchPaymentActivityAPICallback(activity));
        }
    }

    public class LaunchPaymentActivityAPICallback implements APICallback<Order> {

        private final BaseActivity activity;

        LaunchPaymentActivityAPICallback(BaseActivity activity) {
            this.activity = activity;
        }

        @Override
        public void success(Order object) {
            // The loading view is dismissed before navigation, and finish() takes the checkout
            // screen off the back stack once PaymentActivity starts.
            activity.getViewStackManager().dismissLoadingActivity();
            Intent intent = new Intent(activity, PaymentActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }

        @Override
        public void failure(CARAError e) {
            activity.getViewStackManager().dismissLoadingActivity();
            // On failure the activity is not finished, so the user stays on this screen with the
            // error message shown.
            activity.showErrorDialog(null, e.getMessage());
        }
    }
}
