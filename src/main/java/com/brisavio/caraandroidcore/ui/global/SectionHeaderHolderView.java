/*
 * Holds a recycler row that shows a section title. The label is looked up once in the constructor,
 * and updateUI can be called again to put new text on the same holder when it is reused.
 */
package com.brisavio.caraandroidcore.ui.global;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brisavio.caraandroidcore.ui.custom.VeneerCleanRegularTextView;
import com.brisavio.harveys.R;

public final class SectionHeaderHolderView extends RecyclerView.ViewHolder {
    private final VeneerCleanRegularTextView titleLabel;

    public SectionHeaderHolderView(View itemView, String title) {
        super(itemView);

        titleLabel = (VeneerCleanRegularTextView) itemView.findViewById(R.id.title_label);
        updateUI(title);
    }

    public void updateUI(String title) { titleLabel.setText(title); }
}
