/*
 * Sends app analytics events to Google Analytics through one tracker created in the constructor.
 * trackEvent dispatches on type: a product event becomes an event hit with each product attached
 * as an ecommerce product, and every other event becomes a plain event hit with category, action
 * and label. The product hit reuses the event's category for each product and puts the store
 * number in the brand field.
 */
package com.brisavio.caraandroidcore.data.analytics;

import android.content.Context;

import com.brisavio.harveys.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.Product;

public class GoogleAnalyticsListener implements AnalyticsListener {
    private final Tracker googleTracker;

    GoogleAnalyticsListener(Context context) {
        // The tracking id comes from a string resource. "&cu" sets CAD as the currency on every
        // hit this tracker sends.
        googleTracker = GoogleAnalytics.getInstance(context).newTracker(context.getString(R.string.google_analytic_tracker));
        googleTracker.set("&cu", "CAD");
    }

    @Override
    public void trackEvent(AnalyticEvent caraEvent) {
        if (caraEvent instanceof ProductAnalyticEvent)
            doTrackEcommerceEvent((ProductAnalyticEvent) caraEvent);
        else
            trackEvent(caraEvent.getCategory(), caraEvent.getLabel(), caraEvent.getAction());
    }

    /**
     * Sends one event hit, and each of the three strings goes to the builder unchanged.
     */
    public void trackEvent(String category, String label, String action) {
        googleTracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build());
    }

    private void doTrackEcommerceEvent(ProductAnalyticEvent caraEvent) {
        // Typed as the base HitBuilder so the loop can chain addProduct onto it and reassign the
        // result.
        HitBuilders.HitBuilder e = new HitBuilders.EventBuilder().setCategory(caraEvent.getCategory()).setAction(caraEvent.getAction()).setLabel(caraEvent.getLabel());
        for (ProductAnalyticEvent.ProductItem item : caraEvent.getProducts()) {
            // Brand carries the store number as text, so store 42 becomes "42".
            e = e.addProduct(new Product()
                    .setId(item.getSku())
                    .setName(item.getName())
                    .setBrand(String.valueOf(item.getStoreNumber()))
                    .setCategory(caraEvent.getCategory())
                    .setPrice(item.getPrice()));
        }
        // A product event with an empty product list still sends, as an event hit with no
        // products.
        googleTracker.send(e.build());
    }
}
