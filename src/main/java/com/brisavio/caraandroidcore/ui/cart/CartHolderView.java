/*
 * Cart row view holder that adds nothing to OrderItemHolderView's behaviour.
 */
package com.brisavio.caraandroidcore.ui.cart;

import android.view.View;

public class CartHolderView extends OrderItemHolderView {

    public CartHolderView(final View itemView) {
        super(itemView);
    }

}
