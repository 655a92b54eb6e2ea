/*
 * Holds the user's last known position, which the store list adapter and map fragment read when
 * they open store details or ask for nearby stores.
 */
package com.brisavio.caraandroidcore.ui.stores;

import com.google.android.gms.maps.model.LatLng;

/**
 * Used to track where the user is using Dependency Injection
 */
public class StoreListLocationTracker {

    private LatLng userLatLng;

    public LatLng getUserLatLng() {
        return userLatLng;
    }

    /**
     * Returns 0.0 until a position is set, so callers get zero, never a null.
     */
    public double getLat() {
        if (userLatLng != null) {
            return userLatLng.latitude;
        }
        return 0.0;
    }

    public double getLong() {
        if (userLatLng != null) {
            return userLatLng.longitude;
        }
        return 0.0;
    }

    public void setUserLocation(LatLng userLatLng) {
        this.userLatLng = userLatLng;
    }
}
