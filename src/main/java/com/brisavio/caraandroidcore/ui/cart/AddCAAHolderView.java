/*
 * A cart row for adding a CAA card that reuses the parent's label and tap behaviour unchanged.
 */
package com.brisavio.caraandroidcore.ui.cart;

import android.view.View;

class AddCAAHolderView extends AddAnotherItemHolderView {


    AddCAAHolderView(View itemView) {
        super(itemView);
    }

}
