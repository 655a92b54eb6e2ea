/*
 * Gets the device's location once and reports it through a CaraCallback<LatLng>. It falls back to
 * OrderSetupActivity.NO_LOCATION_SERVICES_DEFAULT_COORDS when neither location permission is
 * granted, when the request throws, or when the provider is disabled. getLocation asks
 * LocationManager for a single fine-accuracy update and passes the result to the nested
 * CallCallbackLocationListener, which converts the Location to a LatLng. Separately, the tracker
 * is itself a LocationListener that keeps the last Location it receives for getLatitude and
 * getLongitude.
 */
package com.brisavio.caraandroidcore.location;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.ui.order.OrderSetupActivity;
import com.google.android.gms.maps.model.LatLng;

public class GPSTracker implements LocationListener {

    private final Context mContext;

    private Location location;

    private double latitude;

    private double longitude;

    GPSTracker(Context context) {
        this.mContext = context;
    }

    private static void returnRecipeDefaultLocation(CaraCallback<LatLng> callback) {
        callback.callback(OrderSetupActivity.NO_LOCATION_SERVICES_DEFAULT_COORDS);
    }

    @SuppressLint("MissingPermission")
    public void getLocation(CaraCallback<LatLng> callback) {
        // Falls back only when both permissions are denied; either fine or coarse access alone is
        // enough to request an update.
        if ((ContextCompat.checkSelfPermission(mContext, ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(mContext,
                ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            returnRecipeDefaultLocation(callback);
            return;
        }

        try {
            LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            //get the location by gps
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_FINE);
            // Delivers one update through the calling thread's Looper, so the callback fires after
            // this method has returned, not inside it.
            locationManager.requestSingleUpdate(criteria, new CallCallbackLocationListener(callback), Looper.myLooper());
        } catch (Exception e) {
            // Any failure here, such as the location service being unavailable, still produces the
            // default coordinates, so the caller gets an answer.
            e.printStackTrace();
            returnRecipeDefaultLocation(callback);
        }
    }

    /**
     * Returns the latitude of the last Location stored by onLocationChanged, or else the
     * previously cached value, which is 0.0 before any Location arrives.
     */
    public double getLatitude() {
        if (location != null) {
            latitude = location.getLatitude();
        }

        return latitude;
    }

    public double getLongitude() {
        if (location != null) {
            longitude = location.getLongitude();
        }

        return longitude;
    }

    @Override
    public void onLocationChanged(Location location) {
        this.location = location;
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    private static class CallCallbackLocationListener implements LocationListener {

        private final CaraCallback<LatLng> caraCallback;

        CallCallbackLocationListener(CaraCallback<LatLng> caraCallback) {
            this.caraCallback = caraCallback;
        }

        @Override
        public void onLocationChanged(Location location) {
            caraCallback.callback(new LatLng(location.getLatitude(), location.getLongitude()));
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
            // A disabled provider answers the pending callback with the default coordinates
            // instead of a real fix.
            returnRecipeDefaultLocation(caraCallback);
        }
    }
}
