package com.brisavio.caraandroidcore.ui.stores.store_details;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.brisavio.caraandroidcore.data.FlowManager;
import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.general.LocalizedDateHelper;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.location.CaraLocationManager;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.models.Hours;
import com.brisavio.caraandroidcore.models.Schedule;
import com.brisavio.caraandroidcore.models.Store;
import com.brisavio.caraandroidcore.network.request.GetStoreDetailsRequest;
import com.brisavio.caraandroidcore.ui.base.BaseActivity;
import com.brisavio.caraandroidcore.ui.custom.RubikLightTextView;
import com.brisavio.caraandroidcore.ui.helper.ExternalLaunchHelper;
import com.brisavio.harveys.R;

import javax.inject.Inject;

/**
 * Details of one store from the store finder: the store card, phone number and the week's store
 * hours, fetched fresh with GetStoreDetailsRequest. Tapping the card opens the store in a maps
 * app, centred on the user's position passed in "lat" and "lng".
 */
public class StoreDetailActivity extends BaseActivity {

    @Inject
    UserManager userManager;

    @Inject
    GetStoreDetailsRequest getStoreDetails;

    @Inject
    CaraLocationManager caraLocationManager;

    private StoreDetailCell storeDetailCell;
    private RubikLightTextView phoneNumberLabel;
    private LinearLayout storeHoursLayout;
    private double lat;
    private double lng;
    private boolean isMostRecent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildHeader(getString(R.string.find_a_location), getString(R.string.back_icon), null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
        setContentView(R.layout.store_detail_layout);

        storeDetailCell = findViewById(R.id.store_details);
        phoneNumberLabel = findViewById(R.id.phone_number_label);
        storeHoursLayout = findViewById(R.id.store_hours_layout);

        // "store guid" is a FlowManager key for the Store tapped in the finder.
        Store store = (Store) FlowManager.getInstance().getObject(getIntent().getStringExtra("store guid"));
        isMostRecent = store.isMostRecent();
        lat = getIntent().getDoubleExtra("lat", 0.0);
        lng = getIntent().getDoubleExtra("lng", 0.0);

        showLoadingActivity();
        getStoreDetails.setParams(new GetStoreDetailsCallback(), store.getStoreNumber());
        getStoreDetails.execute();
    }

    private void updateUI(final Store store) {
        setBaseHeaderTitle(store.getStoreName());
        storeDetailCell.updateUI(store, isMostRecent, userManager);
        storeDetailCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExternalLaunchHelper.launchMapsForStore(StoreDetailActivity.this, store, lat, lng);
            }
        });
        phoneNumberLabel.setText(store.getNonNullPhoneNumber());

        // One row per open day: the day name, then "open - close". Days the store is closed, or
        // without hours, get no row.
        storeHoursLayout.removeAllViews();
        for (Schedule schedule : store.getWeekSchedule()) {
            Hours hours = schedule.getStoreHours();
            if (hours == null || hours.getOpenDate() == null || !hours.isAvailable()) {
                continue;
            }
            View row = getLayoutInflater().inflate(R.layout.store_hours_item, storeHoursLayout, false);
            RubikLightTextView dayLabel = row.findViewById(R.id.day_label);
            RubikLightTextView hoursLabel = row.findViewById(R.id.hours_label);
            dayLabel.setText(LocalizedDateHelper.getDayName(hours.getOpenDate()));
            hoursLabel.setText(LocalizedDateHelper.getStoreHourDateString(hours.getOpenDate())
                    + " - " + LocalizedDateHelper.getStoreHourDateString(hours.getCloseDate()));
            storeHoursLayout.addView(row);
        }
    }

    /**
     * The request answers off the main thread, so the views are updated on the UI thread.
     */
    private class GetStoreDetailsCallback implements APICallback<Store> {

        @Override
        public void success(final Store store) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissLoadingActivity();
                    updateUI(store);
                }
            });
        }

        @Override
        public void failure(final CARAError error) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissLoadingActivity();
                    showErrorDialog(error);
                }
            });
        }
    }
}
