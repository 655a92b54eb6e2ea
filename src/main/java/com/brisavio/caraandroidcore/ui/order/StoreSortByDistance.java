/*
 * Provides a Comparator that ranks stores by a chain of tests, returning at the first test that
 * tells the two apart. Comparing has a side effect: a store matching the most recent store number
 * is marked as most recent on the Store object, which isMostRecent then reports.
 */
package com.brisavio.caraandroidcore.ui.order;

import com.brisavio.caraandroidcore.general.GlobalUtilities;
import com.brisavio.caraandroidcore.models.Store;
import com.google.android.gms.maps.model.LatLng;

import java.util.Comparator;

// Orders stores: selected store first, then primary, then most recent, then by distance to the user.
public class StoreSortByDistance implements Comparator<Store> {
    private final int mostRecentStoreNumber;
    private final int selectedStoreNumber;
    private final LatLng userLocation;

    public StoreSortByDistance(int a_mostRecentStoreNumber, Store a_currentSelectedStore, LatLng a_userLocation) {
        mostRecentStoreNumber = a_mostRecentStoreNumber;
        userLocation = a_userLocation;

        if (a_currentSelectedStore != null) {
            selectedStoreNumber = a_currentSelectedStore.getStoreNumber();
        } else {
            // Without a selected store the number falls back to 9999, so only a store with that
            // number would be ranked as selected.
            selectedStoreNumber = 9999;
        }
    }

    @Override
    public int compare(Store a_s1, Store a_s2) {

        // Null stores sort last. A store without an address sorts after one with an address.
        if (a_s1 == null && a_s2 == null)
            return 0;
        if (a_s1 == null)
            return 1;
        if (a_s2 == null || (a_s2.getAddress() == null && a_s1.getAddress() != null))
            return -1;
        if (a_s1.getAddress() == null && a_s2.getAddress() != null)
            return 1;

        if (a_s1.getStoreNumber() == selectedStoreNumber)
            return -1;

        if (a_s2.getStoreNumber() == selectedStoreNumber)
            return 1;

        if (a_s1.isPrimary())
            return -1;

        if (a_s2.isPrimary())
            return 1;

        // The flag is set before returning, so sorting marks the store as it goes.
        if (a_s1.getStoreNumber() == mostRecentStoreNumber) {
            a_s1.setMostRecent(true);
            return -1;
        }

        if (a_s2.getStoreNumber() == mostRecentStoreNumber) {
            a_s2.setMostRecent(true);
            return 1;
        }

        // Both distances stay 0 without a user location or when either address is missing, so such
        // pairs compare equal. Example: s1 at 2.5 and s2 at 1.0 give a positive result, so s2
        // sorts first.
        double currentDistance = 0;
        double nextDistance = 0;
        if (userLocation != null && a_s1.getAddress() != null && a_s2.getAddress() != null) {
            currentDistance = GlobalUtilities.distance(userLocation, a_s1.getAddress().getLocation(), "K");
            nextDistance = GlobalUtilities.distance(userLocation, a_s2.getAddress().getLocation(), "K");
        }

        return Double.compare(currentDistance, nextDistance);


    }
}
