/*
 * Shows a tappable header with the current order's address and order type, taken from the order
 * held by CurrentOrderManager. Tapping it starts OrderSetupActivity for a result, and the labels
 * are refreshed when the view is built, on every resume and when that screen returns RESULT_OK.
 * Other screens can call shakeIfNotValid to check the setup against OrderSetupRepository and, when
 * it fails, shake the header and switch it to a red alert style. The injected fields must be set
 * before onCreateView runs, since updateUI reads currentOrderManager and globalUtilities there.
 */
package com.brisavio.caraandroidcore.ui.menu.order_details_header;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.general.GlobalUtilities;
import com.brisavio.caraandroidcore.models.OrderSetup;
import com.brisavio.caraandroidcore.models.repositories.OrderSetupRepository;
import com.brisavio.caraandroidcore.ui.base.base.BaseFragment;
import com.brisavio.caraandroidcore.ui.custom.FontAwesomeTextView;
import com.brisavio.caraandroidcore.ui.order.OrderSetupActivity;
import com.brisavio.harveys.R;

public final class OrderDetailsFragment extends BaseFragment {

    private FrameLayout rootView;
    private FontAwesomeTextView addressLabel, alertIcon;
    private TextView orderTypeLabel;

    OrderSetupRepository orderSetupRepository;
    CurrentOrderManager currentOrderManager;
    GlobalUtilities globalUtilities;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps this fragment instance across configuration changes, so its injected fields
        // survive; the views are still rebuilt through onCreateView.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = (FrameLayout) inflater.inflate(R.layout.order_details_header_layout, container, false);

        // When not attached, the bare layout is returned without the click listener, the label
        // lookups or the first updateUI, which needs the host's resources.
        if (!isAdded()) return rootView;

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isAdded()) return;

                Intent intent = new Intent(getContext(), OrderSetupActivity.class);
                // 7777 is the request code that onActivityResult matches to refresh the labels
                // once setup finishes.
                startActivityForResult(intent, 7777);
            }
        });

        addressLabel = rootView.findViewById(R.id.address_label);
        orderTypeLabel = rootView.findViewById(R.id.where);
        alertIcon = rootView.findViewById(R.id.alert_icon);

        updateUI();

        return rootView;

    }


    @Override
    public void onResume() {
        super.onResume();
        updateUI();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or other results leave the labels as they were until the next onResume
        // refreshes them.
        if (requestCode == 7777 && (resultCode == Activity.RESULT_OK)) {

            updateUI();

        }
    }

    /**
     * Returns false and switches to the red alert style only when the repository reports an
     * invalid setup; a valid setup restores the default colours and returns true. If a view or the
     * repository is null, the NullPointerException is swallowed and true is returned.
     */
    public boolean shakeIfNotValid() {
        try {
            if (!orderSetupRepository.isValid()) {
                shake();
                rootView.setBackgroundColor(ContextCompat.getColor(App.getAppContext(), R.color.swiss_red));
                addressLabel.setTextColor(Color.WHITE);
                orderTypeLabel.setTextColor(Color.WHITE);
                alertIcon.setVisibility(View.VISIBLE);

                return false;
            } else {
                setDefaultColours();
            }
        } catch (NullPointerException ne) {
            // The view may already have been destroyed
        }

        return true;
    }

    /**
     * Undoes the alert style from shakeIfNotValid: primary background and text colours, and the
     * alert icon removed from the layout.
     */
    private void setDefaultColours() {
        rootView.setBackgroundColor(ContextCompat.getColor(App.getAppContext(), R.color.colorPrimaryBackground));
        addressLabel.setTextColor(ContextCompat.getColor(App.getAppContext(), R.color.colorPrimaryTextColor));
        orderTypeLabel.setTextColor(ContextCompat.getColor(App.getAppContext(), R.color.colorPrimaryTextColor));
        alertIcon.setVisibility(View.GONE);
    }

    public void shake() {
        try {

            // The animation is loaded from the current activity; a missing activity or root view
            // ends in the caught exception and no shake.
            Animation shake = AnimationUtils.loadAnimation(getCurrentActivity(), R.anim.shake);
            rootView.startAnimation(shake);
        } catch (NullPointerException ne) {
            // The view may already have been destroyed
        }
    }

    public void updateUI() {
        // Returns early while detached, because the branches below read resources and write to the
        // views.
        if (getActivity() == null) return;
        OrderSetup orderSetup = currentOrderManager.getCurrentOrder().getOrderSetup();
        if (orderSetup.isValid()) {

            String addressString = globalUtilities.orderSetupCopy(orderSetup);

            addressLabel.setText(addressString);
            // Drive-thru wins over pickup: pickup without drive-thru shows pick up, any drive-thru
            // shows drive thru, and everything else shows delivery. For example pickup true with
            // driveThru true gives drive thru.
            if (orderSetup.isPickup() && !orderSetup.isDriveThru()) {
                orderTypeLabel.setText(getResources().getString(R.string.pick_up));
            } else if (orderSetup.isDriveThru()) {
                orderTypeLabel.setText(getResources().getString(R.string.drive_thru));
            } else {
                orderTypeLabel.setText(getResources().getString(R.string.delivery));
            }

            addressLabel.setTextColor(ContextCompat.getColor(App.getAppContext(),R.color.disabled_grey));
            setDefaultColours();
        } else {
            // An invalid setup asks the user for more details and colours the address red; the
            // background colour is left as it is.
            orderTypeLabel.setText(getResources().getString(R.string.we_need_more_info_from_you));
            String addressString = getResources().getString(R.string.please_setup_your_order) + "\uF107";
            addressLabel.setText(addressString);
            addressLabel.setTextColor(ContextCompat.getColor(App.getAppContext(), R.color.swiss_red));
        }
    }
}
