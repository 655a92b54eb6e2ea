/*
 * Forwards two kinds of app analytics events to Firebase Analytics and ignores every other action.
 * The action string, compared without regard to case, chooses the branch: "purchase" logs an
 * ecommerce purchase with the order total in CAD, and "view_item" logs an item view built from the
 * first product. Both branches cast the event to ProductAnalyticEvent inside a try block, so an
 * event of the wrong type or with no products is dropped without a trace.
 */
package com.brisavio.caraandroidcore.data.analytics;

import android.os.Bundle;

import com.brisavio.caraandroidcore.App;
import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseAnalyticsManager implements AnalyticsListener {
    private final FirebaseAnalytics firebaseAnalytics;

    public FirebaseAnalyticsManager(App app) {
        // Takes the shared Firebase Analytics instance for the application context once, and every
        // later event goes through it.
        firebaseAnalytics = FirebaseAnalytics.getInstance(app);
    }

    @Override
    public void trackEvent(AnalyticEvent caraEvent) {
        if (caraEvent.getAction().equalsIgnoreCase("purchase")) {
            try {
                // A plain AnalyticEvent throws ClassCastException here, which the catch below
                // swallows.
                ProductAnalyticEvent caraProductEvent = (ProductAnalyticEvent) caraEvent;
                Bundle event = new Bundle();
                event.putString(FirebaseAnalytics.Param.CURRENCY, "CAD");
                event.putDouble(FirebaseAnalytics.Param.VALUE, caraProductEvent.getOrderTotal());
                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.ECOMMERCE_PURCHASE, event);
            } catch (Exception e) {
                // analytics failures are ignored
            }
        } else if (caraEvent.getAction().equalsIgnoreCase("view_item")) {
            try {
                ProductAnalyticEvent caraProductEvent = (ProductAnalyticEvent) caraEvent;
                Bundle event = new Bundle();
                // Only the first product is reported, and an empty list throws
                // IndexOutOfBoundsException, so the event is dropped.
                ProductAnalyticEvent.ProductItem item = caraProductEvent.getProducts().get(0);
                if (item == null) {
                    return;
                }
                event.putString(FirebaseAnalytics.Param.ITEM_ID, item.getSku());
                event.putString(FirebaseAnalytics.Param.ITEM_NAME, item.getName());
                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, event);
            } catch (Exception e) {
                // analytics failures are ignored
            }
        }
    }
}
