/*
 * Row holder for a list header: it finds the results label once when created, and updateUI sets
 * that label's text on each bind.
 */
package com.brisavio.caraandroidcore.ui.stores;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brisavio.caraandroidcore.ui.custom.RubikLightTextView;
import com.brisavio.harveys.R;

final class StoreHeaderView extends RecyclerView.ViewHolder {
    private final RubikLightTextView resultsLabel;


    StoreHeaderView(View itemView) {
        super(itemView);
        resultsLabel = itemView.findViewById(R.id.results_label);
    }

    public void updateUI(String resultsLabelText) {
        resultsLabel.setText(resultsLabelText);
    }
}
