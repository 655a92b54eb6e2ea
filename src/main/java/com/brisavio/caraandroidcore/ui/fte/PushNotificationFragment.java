/*
 * Presents a first-run page that lets the user switch push messages on or off, then moves the
 * pager by passing 2 to changePage. Each button shows a loading screen and asks the Marketing
 * Cloud SDK for its instance asynchronously. In the ready callback it enables or disables push,
 * dismisses the loading screen and changes page. A permission result changes page in the same way.
 */
package com.brisavio.caraandroidcore.ui.fte;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.brisavio.harveys.R;
import com.salesforce.marketingcloud.MarketingCloudSdk;

public final class PushNotificationFragment extends BaseFTEFragment {

    // Lifecycle

    public PushNotificationFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is not retained, so after a configuration change it is rebuilt, and
        // onCreateView takes the pager from its container again.
        setRetainInstance(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.notification_fte_layout, container, false);
        if (container instanceof ViewPager) {
            setPager((ViewPager) container);
        }
        Button maybeLaterButton = (Button) view.findViewById(R.id.maybe_later_button);
        Button getNotifiedButton = (Button) view.findViewById(R.id.get_notified);

        maybeLaterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading screen stays up until the ready callback below dismisses it.
                getViewStackManager().showLoadingActivity(getActivity());

                MarketingCloudSdk.requestSdk(new MarketingCloudSdk.WhenReadyListener() {
                    @Override
                    public void ready(MarketingCloudSdk marketingCloudSdk) {
                        marketingCloudSdk.getPushMessageManager().disablePush();
                        getViewStackManager().dismissLoadingActivity();

                        // Push is set and the loading screen is dismissed before the page changes,
                        // all inside the ready callback.
                        changePage(2);

                    }
                });
            }
        });

        getNotifiedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getViewStackManager().showLoadingActivity(getActivity());

                MarketingCloudSdk.requestSdk(new MarketingCloudSdk.WhenReadyListener() {
                    @Override
                    public void ready(MarketingCloudSdk marketingCloudSdk) {
                        marketingCloudSdk.getPushMessageManager().enablePush();
                        getViewStackManager().dismissLoadingActivity();

                        changePage(2);
                    }
                });
            }
        });

        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Any permission result moves the pager the same way the buttons do, whatever was granted.
        changePage(2);
    }
}
