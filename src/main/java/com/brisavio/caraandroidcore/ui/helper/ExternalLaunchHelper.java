/*
 * Opens an external maps app at the given coordinates, with a search for the app name plus the
 * store's street address; if no app can take the request, an error dialog is shown through the
 * calling BaseActivity.
 */
package com.brisavio.caraandroidcore.ui.helper;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.brisavio.caraandroidcore.models.Store;
import com.brisavio.caraandroidcore.ui.base.BaseActivity;
import com.brisavio.harveys.R;

import java.util.Locale;

public class ExternalLaunchHelper {

    public static void launchMapsForStore(BaseActivity context, Store store, double latitude, double longitude) {

        String copyright = context.getString(R.string.app_name);
        String address = store.getAddress().getFullStreetAddress();

        // Locale.ENGLISH keeps a decimal point, so a latitude of 43.65 formats as 43.650000 and
        // cannot be confused with the comma between the coordinates.
        String uriString = String.format(Locale.ENGLISH, "geo:%f,%f?q=%s", latitude, longitude, copyright + " " + address);

        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(uriString));
        try {
            context.startActivity(i);
        } catch (ActivityNotFoundException e) {
            // Reached when no installed app handles geo URIs.
            context.showErrorDialog(null, R.string.no_maps_app);
        }
    }
}
