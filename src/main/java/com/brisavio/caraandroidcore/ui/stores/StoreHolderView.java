/*
 * Row holder for one store in the store list. The constructor pulls Resources and the shared
 * StoreListLocationTracker from the app component and finds the labels. updateUI fills the
 * address, a primary or recently-used tag, an opening-hours line and the distance from the tracked
 * user location. Because rows are recycled, each branch either sets every label's text or hides
 * it, so nothing is left over from the previous store.
 */
package com.brisavio.caraandroidcore.ui.stores;

import android.content.res.Resources;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.general.GlobalUtilities;
import com.brisavio.caraandroidcore.general.LocalizedDateHelper;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.models.Schedule;
import com.brisavio.caraandroidcore.models.Store;
import com.brisavio.caraandroidcore.ui.custom.RegularTextView;
import com.brisavio.caraandroidcore.ui.custom.RubikLightTextView;
import com.brisavio.harveys.R;
import com.google.android.gms.maps.model.LatLng;

import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

public final class StoreHolderView extends RecyclerView.ViewHolder {
    private final RegularTextView usageTypeLabel;
    private final RegularTextView streetAddressLabel;
    private final RegularTextView cityLabel;
    private final RubikLightTextView closesAtLabel;
    private final TextView distanceLabel;

    @Inject
    Resources resources;

    @Inject
    StoreListLocationTracker storeListLocationTracker;

    public StoreHolderView(View itemView) {
        super(itemView);
        // Injection happens here, before any updateUI call needs the resources or the tracker.
        App.getAppComponent().inject(this);
        usageTypeLabel = itemView.findViewById(R.id.usage_type);
        streetAddressLabel = itemView.findViewById(R.id.street_address_label);
        cityLabel = itemView.findViewById(R.id.city_label);
        closesAtLabel = itemView.findViewById(R.id.closes_at_label);
        ImageView radio = itemView.findViewById(R.id.radio);
        distanceLabel = itemView.findViewById(R.id.distance);
    }

    public void updateUI(final FragmentActivity fragmentActivity, final Store store, boolean isRecentlyUsed, UserManager userManager) {
        streetAddressLabel.setText(store.getAddress().getFullStreetAddress());
        cityLabel.setText(store.getAddress().getLocality());
        // Guests never see a usage tag; for signed-in users, the primary store takes precedence
        // over recently used.
        if (!userManager.isGuest()) {
            if (userManager.getPrimaryStore().equals(store)) {
                usageTypeLabel.setText(resources.getString(R.string.primary));
                usageTypeLabel.setVisibility(View.VISIBLE);
            } else if (isRecentlyUsed) {
                usageTypeLabel.setText(resources.getString(R.string.recently_used));
                usageTypeLabel.setVisibility(View.VISIBLE);
            } else {
                usageTypeLabel.setVisibility(View.GONE);
            }
        } else {
            usageTypeLabel.setVisibility(View.GONE);
        }
        updateClosesAtLabel(store.getScheduleForToday(), store);
        updateDistanceLabel(store);
    }

    /**
     * Measures from the store's location to the tracked user location and formats with
     * Locale.CANADA to one decimal with a period as separator, so 3.46 becomes 3.5 km.
     */
    private void updateDistanceLabel(Store store) {
        LatLng userLatLng = storeListLocationTracker.getUserLatLng();
        double distanceFrom = GlobalUtilities.distance(store.getAddress().getLocation(), userLatLng, "K");
        String distance = String.format(Locale.CANADA, "%.1f km", distanceFrom);
        distanceLabel.setText(distance);
    }

    private void updateClosesAtLabel(Schedule schedule, Store store) {
        // With no schedule for today the label is cleared, so a recycled row does not keep its
        // previous text.
        if (schedule == null) {
            closesAtLabel.setText("");
            return;
        }
        // The default text is today's closing time.
        String text = String.format(resources.getString(R.string.closes_at), LocalizedDateHelper.getStoreHourDateString(schedule.getStoreHours().getCloseDate()));

        // Compared against the current device time.
        Date date = new Date();
        // Before opening, today's opening time is shown; after closing, tomorrow's opening time,
        // or empty text if tomorrow has no schedule. With hours of 11:00 to 22:00, it shows the
        // 11:00 opening at 09:00, the 22:00 closing at 15:00, and tomorrow's opening at 23:00.
        if (date.before(schedule.getStoreHours().getOpenDate())) {
            text = String.format(resources.getString(R.string.opens_at_2), LocalizedDateHelper.getStoreHourDateString(schedule.getStoreHours().getOpenDate()));
        } else if (date.after(schedule.getStoreHours().getCloseDate())) {
            Schedule scheduleForTomorrow = store.getScheduleForTomorrow();
            text = scheduleForTomorrow == null ? "" : String.format(resources.getString(R.string.opens_at), LocalizedDateHelper.getStoreHourDateString(scheduleForTomorrow.getStoreHours().getOpenDate()));
        }
        closesAtLabel.setText(text);
    }
}
