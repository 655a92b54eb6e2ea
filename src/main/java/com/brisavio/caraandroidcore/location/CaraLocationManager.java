package com.brisavio.caraandroidcore.location;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.google.android.gms.maps.model.LatLng;

/**
 * Keeps the location found at launch and wraps the GPSTracker it is built with.
 */
public class CaraLocationManager {

    private LatLng launchLocation;
    private final GPSTracker gpsTracker;

    CaraLocationManager(GPSTracker gpsTracker) {
        this.gpsTracker = gpsTracker;
    }

    /**
     * Asks for both fine and coarse location. The result arrives in the fragment's
     * onRequestPermissionsResult with this requestCode.
     */
    public static void requestLocationPermissions(Fragment context, int requestCode) {
        context.requestPermissions(new String[]{ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION}, requestCode);
    }

    /**
     * True only when both are granted, whereas GPSTracker.getLocation goes ahead when either one
     * is.
     */
    public static boolean hasLocationPermissions(Activity context) {
        return (ContextCompat.checkSelfPermission(context, ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context,
                ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }

    public GPSTracker getGpsTracker() {
        return gpsTracker;
    }

    /**
     * This method is called on app launch to retrieve the current location from the GPS system. It will
     * return the users current lat/lon if available, otherwise a default value. This is the default order
     * coords the user will use if no access is granted to the GPS
     */
    public void retreiveLaunchLocation(final CaraCallback<LatLng> caraCallback) {
        // The tracker answers with either a device fix or the default coordinates, and both are
        // stored as the launch location.
        gpsTracker.getLocation(new CaraCallback<LatLng>() {

            @Override
            public void callback(LatLng coords) {
                launchLocation = coords;
                // A null callback is allowed; the location is still stored.
                if (caraCallback != null) {
                    caraCallback.callback(launchLocation);
                }
            }

        });
    }
}
