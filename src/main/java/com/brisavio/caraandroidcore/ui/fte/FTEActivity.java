/*
 * Hosts a three-page onboarding ViewPager: location permission, push notifications, then the login
 * chooser. On start it jumps to page 1 when location permission is already granted. The skip
 * button moves forward one page until page 2, where it registers a guest and opens the main
 * screen. Any permission result moves to page 1, and a successful email login finishes the
 * activity.
 */
package com.brisavio.caraandroidcore.ui.fte;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.brisavio.caraandroidcore.data.OldAnalyticsManager;
import com.brisavio.caraandroidcore.data.SalesforceManager;
import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.location.CaraLocationManager;
import com.brisavio.caraandroidcore.manager.DataManager;
import com.brisavio.caraandroidcore.ui.base.BaseActivity;
import com.brisavio.caraandroidcore.ui.custom.RubikLightTextView;
import com.brisavio.caraandroidcore.ui.hamburger_menu.MainActivity;
import com.brisavio.harveys.R;

import javax.inject.Inject;

public final class FTEActivity extends BaseActivity {
    @Inject
    DataManager dataManager;
    @Inject
    SalesforceManager salesforceManager;
    private ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing layout or string resource ends setup early. The dialog's callback finishes the
        // activity, and the return keeps the code below from looking up views that were never
        // inflated.
        try {
            setContentView((int) R.layout.main_pager_layout);
            buildHeader(getResources().getString(R.string.login), "", "", null, null);
        } catch (Resources.NotFoundException nfe) {
            showErrorDialog(new CaraCallback() {
                public void callback(Object object) {
                    FTEActivity.this.finish();
                }
            }, getString(R.string.please_download_from_google_play_store));
            return;
        }
        getSupportActionBar().hide();
        this.pager = (ViewPager) findViewById(R.id.viewPager);
        ((RubikLightTextView) findViewById(R.id.skip_button)).setOnClickListener(new SkipOnClickListener());
        this.pager.setAdapter(new FTEPagerAdapter(getSupportFragmentManager()));
        this.pager.addOnPageChangeListener(new MyOnPageChangeListener());
        // Must run after setAdapter so the pager has pages to select.
        changePage();
    }

    private void changePage() {
        // Without location permission the user starts on page 0. Otherwise page 1 skips the
        // location request.
        if (!CaraLocationManager.hasLocationPermissions(this)) {
            this.pager.setCurrentItem(0);
        } else {
            this.pager.setCurrentItem(1);
        }
    }

    private class SkipOnClickListener implements View.OnClickListener {
        private SkipOnClickListener() {
        }

        public void onClick(View view) {
            // On the last page, skip finishes onboarding as a guest. It registers through
            // salesforceManager, opens MainActivity with CLEAR_TOP and finishes this activity.
            if (FTEActivity.this.pager.getCurrentItem() == 2) {
                OldAnalyticsManager.trackEvent("Login", "Skip Login", "");
                FTEActivity.this.salesforceManager.registerGuest();
                Intent intent = new Intent(FTEActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                FTEActivity.this.startActivity(intent);
                FTEActivity.this.finish();
                return;
            }
            FTEActivity.this.pager.setCurrentItem(FTEActivity.this.pager.getCurrentItem() + 1);
        }
    }

    private class FTEPagerAdapter extends FragmentPagerAdapter {
        FTEPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Pages 0 and 1 receive the pager so they can advance it themselves. Any other position
         * gets the login chooser, and getCount limits positions to 0 to 2.
         */
        public Fragment getItem(int position) {
            if (position == 0) {
                return FTEAllowLocationFragment.newInstance(FTEActivity.this.pager);
            }
            if (position == 1) {
                PushNotificationFragment fragment = new PushNotificationFragment();
                fragment.setPager(FTEActivity.this.pager);
                return fragment;
            }
            return ChooseYourLoginFragment.newInstance();
        }

        public int getCount() {
            return 3;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 8765 is the code the login chooser uses to start the email login, and -1 is RESULT_OK.
        // Finishing here closes onboarding once that login succeeds.
        if (requestCode == 8765 && resultCode == -1) {
            finish();
        }
    }

    private static class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        private MyOnPageChangeListener() {
        }

        public void onPageScrollStateChanged(int state) {
        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageSelected(int position) {
        }
    }

    /**
     * Moves to page 1 whatever the request code or grant results, so a denied location request
     * also moves forward.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        this.pager.setCurrentItem(1);
    }
}
