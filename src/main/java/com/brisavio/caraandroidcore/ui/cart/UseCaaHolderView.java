/*
 * Subclass of OrderItemHolderView that adds nothing and binds exactly like its parent.
 */
package com.brisavio.caraandroidcore.ui.cart;

import android.view.View;

class UseCaaHolderView extends OrderItemHolderView {
    UseCaaHolderView(View itemView) {
        super(itemView);
    }
}
