/*
 * Forwards analytics events to the Facebook SDK's AppEventsLogger. For ProductAnalyticEvent
 * instances, trackEvent reads the optional Facebook name. Add-to-cart and viewed-content names log
 * one event per product, and checkout and purchase names log one order-level event. Each of these
 * uses a bundle preset with CAD currency and Product content type. Events that are not product
 * events, or that have no Facebook name, reach no logger call.
 */
package com.brisavio.caraandroidcore.data.analytics;

import android.os.Bundle;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.general.Optional;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;

import java.util.List;

import javax.inject.Inject;

public class FacebookAnalyticsListener implements AnalyticsListener {

    /**
     * Created once per listener instance, from the application context, when the instance is
     * constructed.
     */
    private final AppEventsLogger facebookLogger = AppEventsLogger.newLogger(App.getAppContext());

    @Inject
    FacebookAnalyticsListener() {
    }

    /**
     * Returns a fresh bundle on every call, so keys added for one logged event never carry into
     * the next one.
     */
    private static Bundle getNewProductBundle() {
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "CAD");
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "Product");
        return params;
    }

    public void trackEvent(String arg1, String arg2, String arg3) {
        // nothing to do here
    }

    @Override
    public void trackEvent(AnalyticEvent analytic) {
        Optional<FaceBookEvent> faceBookEventOptional = analytic.getFaceBookEvent();
        // Comparing from the literal side means a null sdk name simply gives false here.
        if (faceBookEventOptional.isPresent() && "fb_mobile_search".equals(faceBookEventOptional.get().getSdkEvent())) {
            handleSearch(analytic);
        }

        // Only ProductAnalyticEvent instances reach the logger calls below.
        if (analytic instanceof ProductAnalyticEvent) {
            doTrackEcommerceEvent((ProductAnalyticEvent) analytic);
        }

        trackEvent(analytic.getCategory(), analytic.getLabel(), analytic.getAction());
    }

    private void handleSearch(AnalyticEvent analytic) {
        Bundle params = new Bundle();

        // searching string
        params.putString(AppEventsConstants.EVENT_PARAM_SEARCH_STRING, analytic.getLabel());
    }

    private void doTrackEcommerceEvent(ProductAnalyticEvent analytic) {
        Optional<FaceBookEvent> faceBookEventOptional = analytic.getFaceBookEvent();
        if (!faceBookEventOptional.isPresent()) return;
        String sdkEvent = faceBookEventOptional.get().getSdkEvent();
        // A switch on a String throws NullPointerException for a null name. Names that match none
        // of the four cases log nothing.
        switch (sdkEvent) {
            case AppEventsConstants.EVENT_NAME_ADDED_TO_CART:
            case AppEventsConstants.EVENT_NAME_VIEWED_CONTENT:
                handleItems(analytic, sdkEvent);
                break;
            case AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT:
            case AppEventsConstants.EVENT_NAME_PURCHASED:
                handleOrder(analytic, sdkEvent);
                break;
        }
    }


    private void handleOrder(ProductAnalyticEvent analytic, String faceBookEvent) {
        Bundle params = getNewProductBundle();

        // Counts product rows, not units: two rows with quantity 3 each give 2.
        params.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, analytic.getProducts().size());

        // payment info availability is always reported as 0
        params.putInt(AppEventsConstants.EVENT_PARAM_PAYMENT_INFO_AVAILABLE, 0);

        // The logged value is the event's order total. AnalyticsManager sets it from the order for
        // purchases and to zero for view and add-to-cart events.
        facebookLogger.logEvent(faceBookEvent, analytic.getOrderTotal(), params);
    }

    private void handleItems(ProductAnalyticEvent analytic, String faceBookEvent) {
        List<ProductAnalyticEvent.ProductItem> products = analytic.getProducts();
        // Logs one SDK event per product, valued at that product's price, with the sku-name label
        // as the content ID; for example, sku 12 and name Soup give 12-Soup.
        for (ProductAnalyticEvent.ProductItem productItem : products) {
            Bundle params = getNewProductBundle();

            String contentId = AnalyticsHelper.getMenuItemLabel(productItem.getSku(), productItem.getName());

            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, contentId);
            facebookLogger.logEvent(faceBookEvent, productItem.getPrice(), params);
        }
    }

}
