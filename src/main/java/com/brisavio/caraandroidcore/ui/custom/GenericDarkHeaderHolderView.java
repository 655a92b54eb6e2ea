/*
 * Recycler view holder for a header row; it looks up its title label once when created and sets
 * that label's text on each bind.
 */
package com.brisavio.caraandroidcore.ui.custom;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brisavio.harveys.R;

public class GenericDarkHeaderHolderView extends RecyclerView.ViewHolder {

    private final VeneerCleanRegularTextView headerTitle;

    public GenericDarkHeaderHolderView(View itemView) {
        super(itemView);

        headerTitle = (VeneerCleanRegularTextView) itemView.findViewById(R.id.header_label);
    }

    public void updateUI(String title) {
        headerTitle.setText(title);
    }

}
