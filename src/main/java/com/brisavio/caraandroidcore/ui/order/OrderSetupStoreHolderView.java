/*
 * Binds one store row of a recycler list: the constructor looks up the row's labels, radio image
 * and bottom line once, and updateUI fills the labels from a Store. updateUi2 runs updateUI and
 * then setChecked, so a caller can bind a row and mark it selected or not in one call. radioButton
 * and bottomBar are left non-private so code in the same package can reach them directly.
 */
package com.brisavio.caraandroidcore.ui.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.brisavio.caraandroidcore.models.Store;
import com.brisavio.caraandroidcore.ui.custom.RegularTextView;
import com.brisavio.harveys.R;

final class OrderSetupStoreHolderView extends RecyclerView.ViewHolder {
    private final RegularTextView usageTypeLabel;
    private final RegularTextView addressNameLabel;
    private final RegularTextView localityLabel;
    private final RegularTextView distanceLabel;
    final ImageView radioButton;
    final View bottomBar;

    OrderSetupStoreHolderView(final View a_storeListItemView) {
        super(a_storeListItemView);
        usageTypeLabel = a_storeListItemView.findViewById(R.id.usage_type);
        addressNameLabel = a_storeListItemView.findViewById(R.id.address_label);
        localityLabel = a_storeListItemView.findViewById(R.id.locality_label);
        distanceLabel = a_storeListItemView.findViewById(R.id.distance_label);
        radioButton = a_storeListItemView.findViewById(R.id.radio_button);
        bottomBar = a_storeListItemView.findViewById(R.id.bottom_line);
    }

    /**
     * Returns without touching the views when the store is null, so the row keeps whatever an
     * earlier bind left in it. Primary takes precedence over most recent; a store with neither
     * hides the usage label with GONE so it takes no space in the row.
     */
    public void updateUI(Store a_store, Context a_context) {
        if (a_store == null)
            return;

        if (a_store.isPrimary()) {
            usageTypeLabel.setText(a_context.getResources().getString(R.string.primary));
            usageTypeLabel.setVisibility(View.VISIBLE);
        } else if (a_store.isMostRecent()) {
            usageTypeLabel.setText(a_context.getResources().getString(R.string.recently_used));
            usageTypeLabel.setVisibility(View.VISIBLE);
        } else
            usageTypeLabel.setVisibility(View.GONE);

        String storeAddress = a_store.getAddress().getFullStreetAddress();
        // Text starting with "null" after trimming is not set, so the label is cleared instead.
        if (!storeAddress.trim().startsWith("null"))
            addressNameLabel.setText(storeAddress);
        else
            addressNameLabel.setText("");

        // Locality follows the same rule as the street address above.
        String storeLocality = a_store.getAddress().getOrderSetupLocality();
        if (!storeLocality.trim().startsWith("null"))
            localityLabel.setText(storeLocality);
        else
            localityLabel.setText("");

        // The distance label is always made visible here, whatever a previous bind did to it.
        distanceLabel.setVisibility(View.VISIBLE);
        distanceLabel.setText(a_store.getDistanceString());
    }

    /**
     * Selection is shown through the image's activated state, not a checked state.
     */
    void setChecked(boolean a_selected) {
        radioButton.setActivated(a_selected);
    }

    void updateUi2(Store a_store, Context a_context, boolean a_selected) {
        updateUI(a_store, a_context);
        setChecked(a_selected);
    }


}
