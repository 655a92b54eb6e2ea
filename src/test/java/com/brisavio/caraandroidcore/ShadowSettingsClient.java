/*
 * Replaces SettingsClient.checkLocationSettings under Robolectric: it reads whether the GPS and
 * network providers are enabled on the emulated LocationManager and returns those flags in a
 * successful response. It takes effect only where the shadow is registered with Robolectric.
 */
package com.brisavio.caraandroidcore;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for Play services' location settings check, which the JVM has no Play services to answer:
 * it reports the device's (Robolectric's) location providers.
 */
@Implements(SettingsClient.class)
public class ShadowSettingsClient {
    @Implementation
    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // The status is success whatever the provider flags are, and the request argument is not
        // consulted.
        LocationSettingsResponse response = new LocationSettingsResponse();
        response.setResult(new LocationSettingsResult(Status.RESULT_SUCCESS,
                new LocationSettingsStates(gps, true, network, true, false, false)));
        // Tasks.forResult gives an already completed task, so listeners get the response without
        // Play services running.
        return Tasks.forResult(response);
    }
}
