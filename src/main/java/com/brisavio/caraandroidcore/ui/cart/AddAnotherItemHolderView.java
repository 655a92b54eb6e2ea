/*
 * Recycler view holder for a cart row whose label text comes from the caller and whose tap opens
 * UpdateCaaCardActivity.
 */
package com.brisavio.caraandroidcore.ui.cart;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brisavio.caraandroidcore.ui.caa.UpdateCaaCardActivity;
import com.brisavio.caraandroidcore.ui.custom.RubikLightTextView;
import com.brisavio.harveys.R;

public class AddAnotherItemHolderView extends RecyclerView.ViewHolder {
    private final RubikLightTextView addAnotherLabel;

    public AddAnotherItemHolderView(View itemView) {
        super(itemView);

        this.addAnotherLabel = (RubikLightTextView) itemView.findViewById(R.id.add_another);
    }

    public void updateUI(String message)
    {
        this.addAnotherLabel.setText(message);

        // Each updateUI call replaces the row's listener, so a recycled holder keeps only one
        // listener.
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started with plain startActivity, so the RESULT_OK that activity sets is never
                // delivered back here.
                Intent intent = new Intent(itemView.getContext(), UpdateCaaCardActivity.class);
                itemView.getContext().startActivity(intent);
            }
        });
    }
}
