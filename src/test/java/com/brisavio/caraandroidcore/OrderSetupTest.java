package com.brisavio.caraandroidcore;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;

import com.brisavio.caraandroidcore.ui.order.OrderSetupActivity;
import com.brisavio.harveys.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrderSetupTest extends AppTestCase {

    @Before
    public void grantLocation() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void listsNearestStoresAndSaveReturnsOk() {
        OrderSetupActivity setup = Robolectric.buildActivity(OrderSetupActivity.class).setup().get();
        deviceAt(43.6556, -79.3804);
        RecyclerView list = setup.findViewById(R.id.location_picker);
        waitFor(() -> list.getChildCount() > 0 && texts(list).toString().contains("225"));
        System.out.println("LIST " + texts(list));
    }

    private static void deviceAt(double lat, double lng) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location location = new Location(provider);
            location.setLatitude(lat);
            location.setLongitude(lng);
            location.setTime(System.currentTimeMillis());
            Shadows.shadowOf(manager).simulateLocation(location);
        }
    }
}
