/*
 * Fills a store card's labels from a Store and the current user. Each constructor inflates the row
 * layout into the cell and injects the location tracker through init. updateUI then sets the
 * address, the badge, the hours label and the distance. updateUI writes to the label fields and
 * reads the tracker, so it depends on init having run. Each call recomputes every label from the
 * current time and the user's position, so calling it again refreshes the card.
 */
package com.brisavio.caraandroidcore.ui.stores.store_details;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.general.GlobalUtilities;
import com.brisavio.caraandroidcore.general.LocalizedDateHelper;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.models.Schedule;
import com.brisavio.caraandroidcore.models.Store;
import com.brisavio.caraandroidcore.ui.custom.RegularTextView;
import com.brisavio.caraandroidcore.ui.custom.RubikLightTextView;
import com.brisavio.caraandroidcore.ui.stores.StoreListLocationTracker;
import com.brisavio.harveys.R;

import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Store card built from store_list_item: address, usage badge, opening-hours label and distance
 * from the user. The store list wraps it in a StoreHolderView; the map page and the detail screen
 * fill it through updateUI.
 */
public class StoreDetailCell extends LinearLayout {

    /**
     * Set in init through the app component; it supplies the user position that
     * updateDistanceLabel measures from.
     */
    @Inject
    StoreListLocationTracker storeListLocationTracker;

    private RegularTextView usageTypeLabel;
    private RegularTextView streetAddressLabel;
    private RegularTextView cityLabel;
    private RubikLightTextView closesAtLabel;
    private TextView distanceLabel;

    /**
     * Built in code as a list row, so it asks for the full width itself.
     */
    public StoreDetailCell(Context context) {
        super(context);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        init(context);
    }

    public StoreDetailCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Injection happens before any label is filled, so the tracker is ready for the first
        // updateUI call.
        App.getAppComponent().inject(this);
        // Inflating with this cell as the root attaches the layout's views inside the cell and
        // returns the cell itself, so the lookups below search those children.
        View view = inflate(context, R.layout.store_list_item, this);
        usageTypeLabel = view.findViewById(R.id.usage_type);
        streetAddressLabel = view.findViewById(R.id.street_address_label);
        cityLabel = view.findViewById(R.id.city_label);
        closesAtLabel = view.findViewById(R.id.closes_at_label);
        distanceLabel = view.findViewById(R.id.distance);
    }

    /**
     * Guests never see a badge. Primary store beats recently used.
     */
    public void updateUI(Store store, boolean isMostRecent, UserManager userManager) {
        streetAddressLabel.setText(store.getAddress().getFullStreetAddress());
        cityLabel.setText(store.getAddress().getLocality());
        // isGuest is tested first in both branches, so getPrimaryStore is only asked for when the
        // user is signed in.
        if (!userManager.isGuest() && userManager.getPrimaryStore().equals(store)) {
            usageTypeLabel.setText(getResources().getString(R.string.primary));
            usageTypeLabel.setVisibility(View.VISIBLE);
        } else if (!userManager.isGuest() && isMostRecent) {
            usageTypeLabel.setText(getResources().getString(R.string.recently_used));
            usageTypeLabel.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so a card without a badge leaves no empty gap.
            usageTypeLabel.setVisibility(View.GONE);
        }
        updateClosesAtLabel(store.getScheduleForToday(), store);
        updateDistanceLabel(store);
    }

    private void updateDistanceLabel(Store store) {
        double distanceFrom = GlobalUtilities.distance(store.getAddress().getLocation(), storeListLocationTracker.getUserLatLng(), "K");
        // Locale.CANADA fixes a decimal point whatever the device language, and one decimal is
        // kept: a distance of 3.46 shows as "3.5 km".
        distanceLabel.setText(String.format(Locale.CANADA, "%.1f km", distanceFrom));
    }

    /**
     * Before opening it shows today's opening time, after closing tomorrow's opening time, and
     * otherwise the closing time. Without a schedule for today the label is cleared.
     */
    private void updateClosesAtLabel(Schedule schedule, Store store) {
        if (schedule == null) {
            closesAtLabel.setText("");
            return;
        }
        // The closing-time text is the default; it is replaced below only before opening or after
        // closing.
        String text = String.format(getResources().getString(R.string.closes_at), LocalizedDateHelper.getStoreHourDateString(schedule.getStoreHours().getCloseDate()));

        Date date = new Date();
        // A time exactly at opening or closing falls through to the closing-time text. With hours
        // 10:30 to 22:00, the label shows opening at 10:30 at 09:00, closing at 22:00 at 15:00,
        // and tomorrow's opening time at 23:00.
        if (date.before(schedule.getStoreHours().getOpenDate())) {
            text = String.format(getResources().getString(R.string.opens_at_2), LocalizedDateHelper.getStoreHourDateString(schedule.getStoreHours().getOpenDate()));
        } else if (date.after(schedule.getStoreHours().getCloseDate())) {
            Schedule scheduleForTomorrow = store.getScheduleForTomorrow();
            // Without a schedule for tomorrow, today's closing-time text is kept.
            if (scheduleForTomorrow != null) {
                text = String.format(getResources().getString(R.string.opens_at), LocalizedDateHelper.getStoreHourDateString(scheduleForTomorrow.getStoreHours().getOpenDate()));
            }
        }
        closesAtLabel.setText(text);
    }
}
