/*
 * Checks the order-setup screen, the store finder's list and map, store details and the
 * add-address form against the backend's stores. Before each test, location permissions are
 * granted and the app is started from the splash screen. openSetup and openFinder then feed a
 * fixed device position to the location manager and wait until the nearest store is listed.
 * choose, tap, findText and chosen work on shown texts and each row's radio button. save finishes
 * the setup screen and checks its result, and setup() reads the saved OrderSetup from the current
 * order.
 */
package com.brisavio.caraandroidcore;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.models.OrderSetup;
import com.brisavio.caraandroidcore.models.repositories.SelectedStoreRepository;
import com.brisavio.caraandroidcore.ui.SplashActivity;
import com.brisavio.caraandroidcore.ui.address.AddAddressActivity;
import com.brisavio.caraandroidcore.ui.custom.FormField;
import com.brisavio.caraandroidcore.ui.order.OrderSetupActivity;
import com.brisavio.caraandroidcore.ui.stores.StoreActivity;
import com.brisavio.caraandroidcore.ui.stores.store_details.StoreDetailActivity;
import com.brisavio.harveys.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The h1600dp qualifier gives a tall screen, so more store rows are laid out and findable without
 * scrolling.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h1600dp")
public class OrderSetupTest extends AppTestCase {

    /** The device stands at Yonge & Dundas (store 1101). */
    @Before
    public void startApp() {
        // Both location permissions are granted before any screen starts, so the screens may ask
        // for the device location.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The activity the splash screen starts is read and dropped, which takes the app through
        // start-up for every test.
        nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    @Test
    public void listsNearestStoresAndSaveReturnsOk() {
        OrderSetupActivity setup = openSetup();
        choose(setup, "425 Queen St W");
        save(setup);
        // After save, the chosen row's store must be on the current order as store 1102.
        assertEquals(1102, setup().getStore().getStoreNumber());
    }

    @Test
    public void showMoreReturnsTheStoreChosenInTheFinder() {
        OrderSetupActivity setup = openSetup();
        // Show more opens the finder; its intent is kept so the finder's result can be delivered
        // back to setup below.
        setup.findViewById(R.id.show_more).performClick();
        Intent finderIntent = nextStarted(setup);
        StoreActivity finder = openFinder(finderIntent);
        View list = finder.findViewById(R.id.store_listview);
        waitFor(() -> {
            // Climbs from the street text to the list's direct child, its row, and waits until
            // that row also has a text starting with "Closes".
            View row = findText(list, "100 City Centre Dr");
            while (row != null && row.getParent() != list) {
                row = (View) row.getParent();
            }
            return row != null && texts(row).stream().anyMatch(text -> text.startsWith("Closes"));
        });
        tap(list, "100 City Centre Dr");
        // Tapping a row in a finder started for a choice finishes the finder.
        assertTrue(finder.isFinishing());
        // The finder's result code and intent are handed to setup with receiveResult, as the
        // return from a started-for-result activity.
        Shadows.shadowOf(setup).receiveResult(finderIntent, Shadows.shadowOf(finder).getResultCode(), Shadows.shadowOf(finder).getResultIntent());
        waitFor(() -> chosen(setup, "100 City Centre Dr"));
        SelectedStoreRepository selected = component(SelectedStoreRepository.class);
        // Save is pressed only once the selected store's schedule for today has loaded.
        waitFor(() -> selected.getSelectedStoreLD().getValue().getScheduleForToday() != null);
        save(setup);
        assertEquals(1105, setup().getStore().getStoreNumber());
    }

    @Test
    public void driveThruLaterIsSavedToTheOrder() {
        OrderSetupActivity setup = openSetup();
        choose(setup, "720 Bloor St W");
        View driveThru = setup.findViewById(R.id.order_type_toggle).findViewById(R.id.right_toggle);
        // The drive-thru toggle is waited on until it is enabled, since clicking it while disabled
        // would have no effect.
        waitFor(driveThru::isEnabled);
        driveThru.performClick();
        setup.findViewById(R.id.ready_toggle).findViewById(R.id.right_toggle).performClick();
        // The later-time dialog is applied once, then the last time in its spinner is picked and
        // applied again.
        View dialog = dialog(setup);
        dialog.findViewById(R.id.apply_button).performClick();
        android.widget.Spinner times = dialog.findViewById(R.id.time_spinner);
        // getCount() - 1 is the last index; for example, an eight-entry spinner selects index 7.
        times.setSelection(times.getCount() - 1);
        waitFor(() -> true);
        dialog.findViewById(R.id.apply_button).performClick();
        // The ready toggle's right side no longer reading "later" shows the chosen time has taken
        // effect.
        waitFor(() -> !((TextView) setup.findViewById(R.id.ready_toggle).findViewById(R.id.right_toggle)).getText().toString().equals(setup.getString(R.string.later)));
        save(setup);
        assertEquals(1103, setup().getStore().getStoreNumber());
        assertTrue(setup().isDriveThru());
        // Picking the last offered time makes the saved order date later than the present.
        assertTrue(setup().getOrderDate().after(new java.util.Date()));
    }

    @Test
    public void finderListsTheAreaOnListAndMapAndOpensStoreDetails() {
        StoreActivity finder = openFinder(new Intent(RuntimeEnvironment.getApplication(), StoreActivity.class).putExtra("choose_store", true));
        waitFor(() -> texts(finder.findViewById(R.id.store_listview)).contains("425 Queen St W"));
        List<String> rows = texts(finder.findViewById(R.id.store_listview));
        // The assertion expects the street of store 1101 to be listed before the one chosen as
        // 1102 in the first test.
        assertTrue(rows.toString(), rows.indexOf("225 Yonge St") < rows.indexOf("425 Queen St W"));
        finder.findViewById(R.id.view_type_toggle).findViewById(R.id.right_toggle).performClick();
        GoogleMap map = map(finder);
        // Waits for at least four markers before looking for the marker of store 1101.
        waitFor(() -> map.getMarkers().size() >= 4);
        Marker yonge = null;
        for (Marker m : map.getMarkers()) {
            // Markers carry store numbers as Integer tags; if several markers match, the last one
            // found is used.
            if (Integer.valueOf(1101).equals(m.getTag())) {
                yonge = m;
            }
        }
        map.clickMarker(yonge);
        View cell = finder.findViewById(R.id.store_details);
        // Clicking the marker is expected to fill the store_details cell with that store, and the
        // cell then opens store details.
        waitFor(() -> texts(cell).contains("225 Yonge St"));
        cell.performClick();
        Intent details = nextStarted(finder);
        assertEquals(StoreDetailActivity.class.getName(), details.getComponent().getClassName());
    }

    @Test
    public void storeDetailShowsTheStoreFromTheBackend() {
        StoreActivity finder = openFinder(new Intent(RuntimeEnvironment.getApplication(), StoreActivity.class).putExtra("choose_store", true));
        tap(finder.findViewById(R.id.store_listview), "425 Queen St W");
        StoreDetailActivity details = start(nextStarted(finder));
        waitFor(() -> texts(details.getWindow().getDecorView()).contains("Queen & Spadina"));
        assertTrue(texts(details.getWindow().getDecorView()).contains("425 Queen St W"));
    }

    @Test
    public void addressSearchRecentresTheFinder() {
        StoreActivity finder = openFinder(new Intent(RuntimeEnvironment.getApplication(), StoreActivity.class).putExtra("choose_store", true));
        ((SearchView) finder.findViewById(R.id.action_search)).setQuery("300 Borough", false);
        View results = finder.findViewById(R.id.search_results);
        waitFor(() -> texts(results).toString().contains("300 Borough Dr"));
        // The first search result is tapped to recentre the finder on that address.
        tap(results, texts(results).get(0));
        // Waits until the searched street line sits at index 1 of the store list's texts.
        waitFor(() -> texts(finder.findViewById(R.id.store_listview)).indexOf("Unit 12-300 Borough Dr") == 1);
    }

    @Test
    public void guestDeliveryAddressBringsItsStoreToTheOrder() {
        AddAddressActivity form = typeAddress("93 Front St E", "M5E 1C3");
        waitFor(form::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(form).getResultCode());
        // The saved delivery address must carry store 1101 as its delivery store.
        waitFor(() -> setup().getDeliveryAddress().getDeliveryStore().getStoreNumber() == 1101);
    }

    @Test
    public void addressOutsideDeliveryIsRefused() {
        AddAddressActivity form = typeAddress("3401 Dufferin St", "M6A 2T9");
        View dialog = dialog(form);
        // Only the first 12 characters of the message are compared, against the dialog's joined
        // texts, so any wording after that prefix passes.
        waitFor(() -> texts(dialog).toString().contains(form.getString(R.string.invalid_address_1).substring(0, 12)));
        // A refused address must leave the form open.
        assertTrue(!form.isFinishing());
    }

    private OrderSetupActivity openSetup() {
        OrderSetupActivity setup = Robolectric.buildActivity(OrderSetupActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderSetupActivity.class)).setup().get();
        // Same coordinates as openFinder; the wait below passes once the nearest store's street
        // appears in the picker.
        deviceAt(43.6556, -79.3804);
        waitFor(() -> texts(setup.findViewById(R.id.location_picker)).contains("225 Yonge St"));
        return setup;
    }

    /** Taps the store's row until the row shows it chosen, as the list settles while details arrive. */
    private static void choose(OrderSetupActivity setup, String street) {
        // The tap is repeated on each check until the row's radio button is activated, since a tap
        // can land while the list is still changing.
        waitFor(() -> {
            tap(setup.findViewById(R.id.location_picker), street);
            return chosen(setup, street);
        });
    }

    private static boolean chosen(OrderSetupActivity setup, String street) {
        View row = findText(setup.findViewById(R.id.location_picker), street);
        // Climbs from the street text to the first ancestor that contains a radio_button view,
        // which is the store's row.
        while (row != null && row.findViewById(R.id.radio_button) == null) {
            row = (View) row.getParent();
        }
        return row != null && row.findViewById(R.id.radio_button).isActivated();
    }

    private static StoreActivity openFinder(Intent intent) {
        StoreActivity finder = start(intent);
        deviceAt(43.6556, -79.3804);
        waitFor(() -> texts(finder.findViewById(R.id.store_listview)).contains("225 Yonge St"));
        return finder;
    }

    private static void save(OrderSetupActivity setup) {
        setup.findViewById(R.id.order_setup_button).performClick();
        waitFor(setup::isFinishing);
        // Setup must finish with RESULT_OK for the save to count.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(setup).getResultCode());
    }

    private AddAddressActivity typeAddress(String street, String postalCode) {
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddAddressActivity.class).putExtra("requestCode", 10001)).setup().get();
        ((FormField) form.findViewById(R.id.street_address)).setText(street);
        ((FormField) form.findViewById(R.id.city)).setText("Toronto");
        ((FormField) form.findViewById(R.id.postal_code)).setText(postalCode);
        ((FormField) form.findViewById(R.id.province)).getEditText().requestFocus();
        // Focusing the province field is expected to show a picker dialog, from which the province
        // is tapped.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog picker = ShadowDialog.getLatestDialog();
        tap(picker.getWindow().getDecorView(), "Ontario");
        form.findViewById(R.id.enter_address).performClick();
        return form;
    }

    private static OrderSetup setup() {
        return component(CurrentOrderManager.class).getCurrentOrder().getOrderSetup();
    }

    private static GoogleMap map(StoreActivity finder) {
        // A one-element array lets the getMapAsync lambdas hand the map out, since a lambda cannot
        // assign a local variable.
        final GoogleMap[] map = new GoogleMap[1];
        waitFor(() -> {
            // Map fragments are looked for among the finder's fragments and among their children,
            // and the search repeats until a callback has delivered a map.
            for (android.support.v4.app.Fragment f : finder.getSupportFragmentManager().getFragments()) {
                for (android.support.v4.app.Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (c instanceof SupportMapFragment) {
                        ((SupportMapFragment) c).getMapAsync(m -> map[0] = m);
                    }
                }
                if (f instanceof SupportMapFragment) {
                    ((SupportMapFragment) f).getMapAsync(m -> map[0] = m);
                }
            }
            return map[0] != null;
        });
        return map[0];
    }

    private static View dialog(FragmentActivity activity) {
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog") != null
                && activity.getSupportFragmentManager().findFragmentByTag("dialog").getView() != null);
        // Both the fragment and its view were just waited for, so this returns the dialog's view.
        return activity.getSupportFragmentManager().findFragmentByTag("dialog").getView();
    }

    /** Taps the clickable view that shows the text. */
    private static void tap(View root, String text) {
        // Waits for the text first, then climbs to the first ancestor with a click listener and
        // clicks it.
        waitFor(() -> texts(root).contains(text));
        View view = findText(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        waitFor(() -> true);
    }

    private static View findText(View view, String text) {
        // isShown holds only when the view and all its ancestors are visible, and the text must
        // match exactly.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Robolectric's location manager answers the app's location request as the device would. */
    private static void deviceAt(double lat, double lng) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The same fix goes to both the GPS and network providers with the current time, so
        // whichever provider the app listens to gets a fresh location.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location location = new Location(provider);
            location.setLatitude(lat);
            location.setLongitude(lng);
            location.setTime(System.currentTimeMillis());
            Shadows.shadowOf(manager).simulateLocation(location);
        }
    }
}
