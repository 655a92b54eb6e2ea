/*
 * RecyclerView row holder for one label found by R.id.add_another. Each updateUI call rewrites the
 * text and, only when a callback is given, attaches a row-wide click listener that calls it with
 * null.
 */
package com.brisavio.caraandroidcore.ui.cart;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.ui.custom.RubikLightTextView;
import com.brisavio.harveys.R;

class GiftCardAddCardHolderView extends RecyclerView.ViewHolder{
    private final RubikLightTextView addAnotherLabel;
    public GiftCardAddCardHolderView(View itemView) {
        super(itemView);
        addAnotherLabel = itemView.findViewById(R.id.add_another);
    }

    public void updateUI(String addAnotherText, final CaraCallback<Void> caraCallback) {
        addAnotherLabel.setText(addAnotherText);

        // With a null callback nothing is attached, and the row keeps whatever listener it already
        // had.
        if(caraCallback != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    caraCallback.callback(null);
                }
            });
        }
    }
}
