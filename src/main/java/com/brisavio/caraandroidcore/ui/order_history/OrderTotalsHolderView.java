package com.brisavio.caraandroidcore.ui.order_history;

import android.view.View;

import com.brisavio.caraandroidcore.ui.cart.CartTotalsHolderView;

/**
 * Totals row for a past order. It adds nothing to CartTotalsHolderView, but OrdersChildAdapter
 * casts totals holders to this exact type.
 */
class OrderTotalsHolderView extends CartTotalsHolderView {

    /**
     * Provide a reference to the views for each data item
     * Complex data items may need more than one view per item, and
     * you provide access to all the views for a data item in a view holder
     */
    OrderTotalsHolderView(View v) {
        super(v);
    }
}
