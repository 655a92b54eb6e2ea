/*
 * Coupon rows reuse the order item holder but hide the edit button; INVISIBLE keeps the button's
 * space in the layout.
 */
package com.brisavio.caraandroidcore.ui.cart;

import android.view.View;

import com.brisavio.harveys.R;

class CouponHolderView extends OrderItemHolderView {

    CouponHolderView(final View itemView) {
        super(itemView);
        itemView.findViewById(R.id.edit_button).setVisibility(View.INVISIBLE);
    }

}
