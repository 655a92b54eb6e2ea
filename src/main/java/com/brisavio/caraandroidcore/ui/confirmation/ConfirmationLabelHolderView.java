/*
 * Plain holder for the adapter's label row, view type 5; it is never bound with data.
 */
package com.brisavio.caraandroidcore.ui.confirmation;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ConfirmationLabelHolderView extends RecyclerView.ViewHolder {

	public ConfirmationLabelHolderView(View view) {
		super(view);
	}
}
