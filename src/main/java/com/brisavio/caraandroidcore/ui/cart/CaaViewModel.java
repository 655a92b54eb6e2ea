/*
 * Decides whether a CAA discount can be offered in the cart, and applies or removes it on the
 * current order. The checks read the user's stored card number and scan the current order's items:
 * an item whose coupon reports isCaa counts as the applied discount, and any other item with a
 * coupon counts as a competing coupon. Applying asks PromotionManager for a coupon by card number
 * and adds its product as an order item. Removing takes that item out and sets a declined flag,
 * which blocks reapplying until resetDecline runs.
 */
package com.brisavio.caraandroidcore.ui.cart;

import android.arch.lifecycle.ViewModel;

import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.data.SystemParametersManager;
import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.general.Logger;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.models.Coupon;
import com.brisavio.caraandroidcore.models.menu.MenuItem;
import com.brisavio.caraandroidcore.models.order.OrderItem;
import com.brisavio.caraandroidcore.network.PromotionManager;

import java.util.ArrayList;
import java.util.List;

public class CaaViewModel extends ViewModel {

    private final UserManager userManager;
    private final CurrentOrderManager currentOrderManager;
    private final PromotionManager promotionManager;
    /**
     * Held only in this view model instance; set by removeCaaDiscount and cleared by resetDecline.
     */
    private boolean caaDeclined = false;

    public CaaViewModel(UserManager userManager, CurrentOrderManager currentOrderManager, PromotionManager promotionManager){
        this.userManager = userManager;
        this.currentOrderManager = currentOrderManager;
        this.promotionManager = promotionManager;
    }

    public boolean hasCaaApplied()
    {
        List<OrderItem> orderItems = new ArrayList<>();
        orderItems = currentOrderManager.getCurrentOrder().getOrderItems();

        for(OrderItem orderItem : orderItems)
        {
            if(orderItem.getCoupon() != null) {
                if (orderItem.getCoupon().isCaa()) {
                    Logger.warn("User Has Caa Applied");
                    return true;
                }
            }
        }

        Logger.warn("User DOES NOT Have Caa Applied");
        return false;
    }

    public boolean canApply()
    {
        // Example: a saved card, no CAA applied and no decline, but one item with another coupon,
        // gives false.
        return hasCaaCard() && !hasCaaApplied() && !hasCaaDeclined() && !hasCoupons();
    }

    private boolean hasCoupons(){
        List<OrderItem> orderItems = currentOrderManager.getCurrentOrder().getOrderItems();

        for(OrderItem orderItem : orderItems){
            if(orderItem.getCoupon() != null) {
                if(!orderItem.getCoupon().isCaa()){
                    Logger.warn("User Has a Coupon");
                    return true;
                }

            }
        }

        Logger.warn("User has no coupons");
        return false;
    }

    public boolean hasCaaCard(){
        boolean hasCard = getCaaCardNumber().length() > 0;
        Logger.warn("user has CAA Card: " + hasCard);
        return hasCard;
    }

    public void applyCaaDiscount(final APICallback<Void> apiCallback){
        // When CAA is already applied or was declined, this returns without calling either
        // callback method.
        if(hasCaaApplied()) return;

        if(!hasCaaApplied() && !hasCaaDeclined())
        {
            String caaCardNumber = getCaaCardNumber();
            promotionManager.requestCoupon(caaCardNumber, new ApplyCouponCallback(apiCallback));
        }
    }

    private String getCaaCardNumber(){
        return userManager.getUser().getCaaCardNumber();
    }

    public boolean hasCaaDeclined(){
        Logger.warn("Has Declined CAA: " + caaDeclined);
        return caaDeclined;
    }

    private class ApplyCouponCallback implements APICallback<Coupon>{

        private final APICallback<Void> apiCallback;

        public ApplyCouponCallback(APICallback<Void> apiCallback){
            this.apiCallback = apiCallback;
        }

        @Override
        public void success(Coupon coupon) {
            // The coupon's product becomes an order item carrying the coupon, which hasCaaApplied
            // finds later; success gets null because there is no result value.
            MenuItem product = coupon.getProduct();
            OrderItem orderItem = new OrderItem(product, coupon);

            currentOrderManager.getCurrentOrder().addItem(orderItem);

            apiCallback.success(null);
        }

        @Override
        public void failure(CARAError error) {
            apiCallback.failure(error);
        }
    }

    public void removeCaaDiscount(){
        final OrderItem caaDiscountCoupon = currentOrderManager.getCurrentOrder().getCaaCoupon();
        this.currentOrderManager.removeItem(caaDiscountCoupon);

        // Don't allow the user to immediately re-add this card until the decline is reset.
        caaDeclined = true;
    }

    public boolean canAddCardOnCart() {
        // True only when the feature is enabled and no card number is stored yet.
        return isCaaEnabled() && userManager.getUser().getCaaCardNumber().isEmpty();
    }

    public boolean isCaaEnabled(){
        return SystemParametersManager.getInstance().isCaaEnabled();
    }

    public void resetDecline(){
        caaDeclined = false;
    }

}
