/*
 * Holds the views of the payment settings row. The constructor looks up the address, pickup store,
 * payment card and several card sections with their labels, and exposes them as public fields so
 * the code that binds the row can fill and wire them directly. The only decision made here is
 * whether the scene section is shown, which is read once from the system parameters singleton when
 * the holder is created.
 */
package com.brisavio.caraandroidcore.ui.fragments.settings.holderviews;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.data.SystemParametersManager;
import com.brisavio.caraandroidcore.ui.custom.RegularTextView;
import com.brisavio.caraandroidcore.ui.custom.Toggle;
import com.brisavio.harveys.R;

public final class MyPaymentSettingsHolderView extends RecyclerView.ViewHolder {
    /**
     * The six layouts are whole sections of the row; the text views and the image below are the
     * labels inside them.
     */
    public final RelativeLayout addressLayout;
    public final RelativeLayout pickUpLayout;
    public final RelativeLayout paymentLayout;
    public final RelativeLayout sceneLayout;
    public final RelativeLayout giftCardLayout;
    public final RelativeLayout caaCardLayout;
    public final RegularTextView addressStreetName;
    public final RegularTextView addressLocalityLabel;
    public final RegularTextView storeName;
    public final RegularTextView storeStreetName;
    public final RegularTextView storeLocalityLabel;
    public final ImageView cardLogo;
    public final RegularTextView maskedCardNumber;
    public final RegularTextView expiryDateLabel;
    public final RegularTextView caaCardNumber;
    public final RegularTextView sceneCardNumber;
    /**
     * Toggle for the default order type; its state and listener are not set in this class.
     */
    public final Toggle orderTypeDefaultToggle;

    public MyPaymentSettingsHolderView(View itemView) {
        super(itemView);
        App.getAppComponent().inject(this);
        addressLayout = itemView.findViewById(R.id.address_layout);
        pickUpLayout = itemView.findViewById(R.id.pickup_layout);
        paymentLayout = itemView.findViewById(R.id.payment_layout);
        sceneLayout = itemView.findViewById(R.id.scene_layout);
        giftCardLayout = itemView.findViewById(R.id.gift_card_layout);
        caaCardLayout = itemView.findViewById(R.id.caa_layout);
        addressStreetName = itemView.findViewById(R.id.street_address);
        addressLocalityLabel = itemView.findViewById(R.id.locality_label);
        storeName = itemView.findViewById(R.id.store_name);
        storeStreetName = itemView.findViewById(R.id.store_street_address);
        storeLocalityLabel = itemView.findViewById(R.id.store_locality_label);
        cardLogo = itemView.findViewById(R.id.card_logo);
        maskedCardNumber = itemView.findViewById(R.id.masked_card_number);
        expiryDateLabel = itemView.findViewById(R.id.expiry_date);
        caaCardNumber = itemView.findViewById(R.id.caa_card_number);
        sceneCardNumber = itemView.findViewById(R.id.scene_card_number);
        orderTypeDefaultToggle = itemView.findViewById(R.id.default_order_type);

        // The flag is read only at construction, so a recycled holder keeps the visibility it got
        // when it was first created. GONE is used rather than INVISIBLE so the hidden section
        // takes no space in the row.
        if (SystemParametersManager.getInstance().isEnableSceneInProfile()) {
            sceneLayout.setVisibility(View.VISIBLE);
        } else {
            sceneLayout.setVisibility(View.GONE);
        }
    }
}
