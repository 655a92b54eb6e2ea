/*
 * RecyclerView row holder that looks up the labels and sections of an order totals summary once,
 * in its constructor, and exposes them as public final fields. It holds no formatting or
 * visibility logic of its own; callers set text and visibility directly through these fields.
 * Sections come as a RelativeLayout paired with the TextView for its amount, while the balance and
 * tax rows expose a separate caption view alongside the amount view.
 */
package com.brisavio.caraandroidcore.ui.cart;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brisavio.harveys.R;

public final class PaymentAndCardTotalsHolderView extends RecyclerView.ViewHolder {
    /**
     * Balance has both a caption view and an amount view, so either can be changed on its own.
     */
    public final TextView balanceLabel;
    public final TextView balanceTotal;
    public final RelativeLayout creditLayout;
    public final TextView creditTotalLabel;
    public final RelativeLayout deliveryLayout;
    public final TextView deliveryTotalLabel;
    public final RelativeLayout depositFeeLayout;
    public final TextView depositFeeTotalLabel;
    public final RelativeLayout discountLayout;
    public final TextView discountTotalLabel;
    public final RelativeLayout giftCardLayout;
    public final TextView itemTotalLabel;
    public final TextView orderTotalLabel;
    public final RelativeLayout sceneLayout;
    public final TextView sceneTotalLabel;
    public final RelativeLayout surchargeLayout;
    public final TextView surchargeTotalLabel;
    /**
     * Caption for the tax row, kept apart from taxTotalLabel, which holds the amount.
     */
    public final TextView taxLabel;
    public final TextView taxTotalLabel;
    public final RelativeLayout tipLayout;
    public final TextView tipTotalLabel;

    /**
     * findViewById returns null for an id absent from the inflated layout, so a missing view shows
     * up as a null field later, not as an error here.
     */
    public PaymentAndCardTotalsHolderView(View itemView) {
        super(itemView);
        itemTotalLabel = itemView.findViewById(R.id.item_total);
        taxTotalLabel = itemView.findViewById(R.id.tax_total);
        orderTotalLabel = itemView.findViewById(R.id.order_total);
        deliveryLayout = itemView.findViewById(R.id.delivery_layout);
        deliveryTotalLabel = itemView.findViewById(R.id.delivery);
        balanceLabel = itemView.findViewById(R.id.balance_label);
        balanceTotal = itemView.findViewById(R.id.balance_total);
        taxLabel = itemView.findViewById(R.id.tax_label);
        surchargeLayout = itemView.findViewById(R.id.surcharge_layout);
        surchargeTotalLabel = itemView.findViewById(R.id.surcharge);
        depositFeeLayout = itemView.findViewById(R.id.deposit_fee_layout);
        depositFeeTotalLabel = itemView.findViewById(R.id.deposit_fee_total);
        sceneLayout = itemView.findViewById(R.id.scene_layout);
        sceneTotalLabel = itemView.findViewById(R.id.scene_total);
        tipLayout = itemView.findViewById(R.id.tip_layout);
        tipTotalLabel = itemView.findViewById(R.id.tip_total);
        giftCardLayout = itemView.findViewById(R.id.gift_card_layout);
        TextView giftCardTotalLabel = itemView.findViewById(R.id.gift_card_total);
        discountLayout = itemView.findViewById(R.id.discount_layout);
        discountTotalLabel = itemView.findViewById(R.id.discount_total);

        // Credits section, paired layout and amount like the delivery, surcharge, deposit fee,
        // scene, tip and discount sections.
        creditLayout = itemView.findViewById(R.id.credits_layout);
        creditTotalLabel = itemView.findViewById(R.id.credit_total);
    }
}
