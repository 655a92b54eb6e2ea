/*
 * Holds the views of the cart totals row: item, tax and order totals and the balance, plus
 * optional rows for delivery, surcharge, deposit fee, credits, scene, tip, gift card and discount.
 * Each optional row is exposed as its layout, which a binder can show or hide, together with the
 * text view that receives its amount. All lookups happen once in the constructor. The fields are
 * public and final so the adapter writes to them directly.
 */
package com.brisavio.caraandroidcore.ui.cart;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.brisavio.caraandroidcore.ui.custom.MediumTextView;
import com.brisavio.caraandroidcore.ui.custom.RubikLightTextView;
import com.brisavio.harveys.R;

public class CartTotalsHolderView extends RecyclerView.ViewHolder {
    public final RubikLightTextView itemTotal;
    public final RubikLightTextView taxTotal;
    public final MediumTextView orderTotal;
    public final RelativeLayout deliveryLayout;
    public final RubikLightTextView deliveryTotal;
    public final MediumTextView balance;
    /**
     * balance and taxAmount point at the label views (balance_label, tax_label), not at separate
     * amount views.
     */
    public final RubikLightTextView taxAmount;
    public final RelativeLayout surchargeLayout;
    public final RubikLightTextView surchargeTotal;
    public final RelativeLayout depositFeeLayout;
    public final RubikLightTextView depositFeeTotal;
    public final RelativeLayout creditLayout;
    public final RubikLightTextView creditTotal;
    public final RelativeLayout sceneLayout;
    public final MediumTextView sceneTotal;
    /**
     * The tip row is exposed only as its layout; there is no tip amount field.
     */
    public final RelativeLayout tipLayout;
    public final RelativeLayout giftCardLayout;
    public final MediumTextView giftCardTotal;
    public final RelativeLayout discountLayout;
    public final MediumTextView discountTotal;

    /**
     * findViewById returns null for an id that is absent from the inflated layout, and in that
     * case the matching final field stays null for the holder's whole life.
     */
    public CartTotalsHolderView(View itemView) {
        super(itemView);
        itemTotal = itemView.findViewById(R.id.item_total);
        taxTotal = itemView.findViewById(R.id.tax_total);
        orderTotal = itemView.findViewById(R.id.order_total);
        deliveryLayout = itemView.findViewById(R.id.delivery_layout);
        deliveryTotal = itemView.findViewById(R.id.delivery);
        balance = itemView.findViewById(R.id.balance_label);
        taxAmount = itemView.findViewById(R.id.tax_label);
        surchargeLayout = itemView.findViewById(R.id.surcharge_layout);
        surchargeTotal = itemView.findViewById(R.id.surcharge);
        depositFeeLayout = itemView.findViewById((R.id.deposit_fee_layout));
        depositFeeTotal = itemView.findViewById(R.id.deposit_fee_total);
        creditLayout = itemView.findViewById(R.id.credits_layout);
        creditTotal = itemView.findViewById(R.id.credit_total);
        sceneLayout = itemView.findViewById(R.id.scene_layout);
        sceneTotal = itemView.findViewById(R.id.scene_total);
        tipLayout = itemView.findViewById(R.id.tip_layout);
        final MediumTextView tipTotal = itemView.findViewById(R.id.tip_total);
        giftCardLayout = itemView.findViewById(R.id.gift_card_layout);
        giftCardTotal = itemView.findViewById(R.id.gift_card_total);
        discountLayout = itemView.findViewById(R.id.discount_layout);
        discountTotal = itemView.findViewById(R.id.discount_total);
    }
}
