/*
 * Presents a first-run page that asks for location access and then advances the pager. Both
 * buttons log an analytics event. "Maybe later" moves on at once. "Allow" moves on straight away
 * if permission is already held; otherwise it requests permission with code 100 and moves on from
 * onRequestPermissionsResult. The pager reference comes from newInstance or, when the view is
 * created, from a ViewPager container, and it is set before any page change can happen.
 */
package com.brisavio.caraandroidcore.ui.fte;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.brisavio.caraandroidcore.data.OldAnalyticsManager;
import com.brisavio.caraandroidcore.data.SalesforceManager;
import com.brisavio.caraandroidcore.location.CaraLocationManager;
import com.brisavio.harveys.R;

public final class FTEAllowLocationFragment extends BaseFTEFragment {

    /**
     * Package-private so the members injector can assign it directly.
     */
    SalesforceManager salesforceManager;

    // Lifecycle

    public FTEAllowLocationFragment () {
    }

    public static FTEAllowLocationFragment newInstance(ViewPager pager) {
        FTEAllowLocationFragment fragment = new FTEAllowLocationFragment();
        fragment.setPager(pager);

        return fragment;
    }

    // Next
    private void nextPage() {
        changePage(1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the fragment, and the pager stored on it, across
        // configuration changes instead of rebuilding it.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.location_service_fte_layout, container, false);
        // Picks the pager up again when the fragment is created without newInstance, for example
        // when the system recreates it.
        if (container instanceof ViewPager) {
            setPager((ViewPager) container);
        }

        Button maybeLaterButton = (Button) view.findViewById(R.id.maybe_later_button);
        Button allowLocationButton = (Button) view.findViewById(R.id.allow_location);

        // "No" - brings the click to next page
        maybeLaterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OldAnalyticsManager.trackEvent("Permissions", "Location Services Soft Sell - No");
                nextPage();
            }
        });

        // "Yes" - brings the user's system permission dialog. After which, brings the click to next page
        allowLocationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OldAnalyticsManager.trackEvent("Permissions", "Location Services Soft Sell - Yes");
                showLocationPermissions();
            }
        });

        return view;
    }

    // Location Permissions
    private void showLocationPermissions() {
        // Skips the system dialog when permission is already granted, because no result callback
        // would arrive to advance the page.
        if (!CaraLocationManager.hasLocationPermissions(getCurrentActivity())) {
            CaraLocationManager.requestLocationPermissions(this, 100);
        } else {
            nextPage();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

       // Advances whatever the request code or grant results are, so declining the system dialog
       // still moves the user forward.
       nextPage();
    }
}
