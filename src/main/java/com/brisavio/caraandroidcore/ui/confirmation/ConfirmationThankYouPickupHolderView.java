/*
 * Fills in the confirmation row for a pickup or drive-thru order. It shows the thank-you text, an
 * email-offers opt-in, a pickup image, the estimated pickup line and instructions, the store
 * address and phone, the live distance to the store, a maps link and an optional curbside button.
 * The constructor first injects the payment, system-parameter and brand dependencies and then
 * finds the child views. updateUI reads the order, subscribes to the user-location LiveData for
 * distance updates, and wires click handlers that open maps or a curbside web form. That form is
 * built by openCurbSideURL from the order, the user and a payment type taken from isPostPaid.
 */
package com.brisavio.caraandroidcore.ui.confirmation;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.data.OldAnalyticsManager;
import com.brisavio.caraandroidcore.data.SystemParametersManager;
import com.brisavio.caraandroidcore.general.Brand;
import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.general.GlobalUtilities;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.manager.PaymentManager;
import com.brisavio.caraandroidcore.manager.user.User;
import com.brisavio.caraandroidcore.models.Address;
import com.brisavio.caraandroidcore.models.Store;
import com.brisavio.caraandroidcore.models.order.Order;
import com.brisavio.caraandroidcore.models.order.PaymentOption;
import com.brisavio.caraandroidcore.network.model_manager.UserRequestManager;
import com.brisavio.caraandroidcore.ui.base.BaseActivity;
import com.brisavio.caraandroidcore.ui.custom.BaseController;
import com.brisavio.caraandroidcore.ui.custom.BoldButton;
import com.brisavio.caraandroidcore.ui.custom.WrapContentDraweeView;
import com.brisavio.caraandroidcore.ui.helper.ExternalLaunchHelper;
import com.brisavio.harveys.R;
import com.google.android.gms.maps.model.LatLng;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

/**
 * A holder that the adapter reuses. Because of that, updateUI sets visibility explicitly in both
 * branches for most views, and it swaps out the previous location observer.
 */
public final class ConfirmationThankYouPickupHolderView extends RecyclerView.ViewHolder {

    /**
     * Filled by the app component in the constructor. The field must not be private so the
     * injector in this package can assign it.
     */
    @Inject
    PaymentManager paymentManager;

    @Inject
    SystemParametersManager systemParametersManager;

    @Inject
    Brand brand;

    private final TextView thankYouLabel;
    private final TextView timeLabel;
    private final TextView estLabel;
    private final TextView addressLabel;
    private final TextView localityLabel;
    private final TextView phoneNumberLabel;
    private final TextView distanceLabel;
    private final TextView mapsLink;
    private final TextView pickupInstructions;
    private final BoldButton curbsidePickUpButton;
    private final TextView curbsideBlurb;
    private final CheckBox sendOffers;
    private final LinearLayout sendOffersLayout;
    private final UserRequestManager userRequestManager;
    private final User currentUser;
    private final WrapContentDraweeView pickUpImage;
    /**
     * These two fields are kept together so the next updateUI call can detach the observer it
     * added from the LiveData it added it to.
     */
    private Observer<LatLng> locationObserver;
    private MutableLiveData<LatLng> observedLocation;

    ConfirmationThankYouPickupHolderView(View view,
                                         UserRequestManager userRequestManager,
                                         User currentUser) {
        super(view);
        // Injection runs before anything else so that paymentManager, systemParametersManager and
        // brand are set before updateUI uses them.
        App.getAppComponent().inject(this);

        this.thankYouLabel = view.findViewById(R.id.thank_you_label);
        this.timeLabel = view.findViewById(R.id.order_time);

        this.estLabel = view.findViewById(R.id.est_label);
        this.addressLabel = view.findViewById(R.id.address_label);
        this.localityLabel = view.findViewById(R.id.locality_label);
        this.phoneNumberLabel = view.findViewById(R.id.phone_number_label);
        this.distanceLabel = view.findViewById(R.id.distance_label);
        this.mapsLink = view.findViewById(R.id.maps_link);
        this.pickupInstructions = view.findViewById(R.id.pickupInstructions);
        this.curbsidePickUpButton = view.findViewById(R.id.curbside_pickup_button);
        this.curbsideBlurb = view.findViewById(R.id.curbside_blurb);
        this.sendOffers = view.findViewById(R.id.send_me_offers);
        this.sendOffersLayout = view.findViewById(R.id.send_me_offers_layout);

        this.userRequestManager = userRequestManager;
        this.currentUser = currentUser;


        TextView sendOffersCopy = view.findViewById(R.id.send_me_offers_copy);
        // The opt-in wording is chosen once per holder, depending on whether the user is a guest
        // or registered.
        sendOffersCopy.setText(currentUser.isGuest() ? R.string.send_me_offers_confirmation_guest : R.string.send_me_offers_confirmation_for_registered_users);

        this.pickUpImage = view.findViewById(R.id.pickup_image);
    }

    /**
     * location is the shared user-location LiveData. Its observer lives only while baseActivity is
     * active, and updates refresh the distance label.
     */
    public void updateUI(final UIOrder currentOrder, final BaseActivity baseActivity, MutableLiveData<LatLng> location) {

        String thankYouText = String.format(baseActivity.getResources().getString(R.string.thank_you_for_your_order), currentOrder.displayOrderNumber);

        this.thankYouLabel.setText(thankYouText);

        // This value is computed when the row is bound and captured by the curbside click handler.
        // A payment change after binding is not reflected in it.
        final String finalPaymentType = isPostPaid() ? "postpaid" : "prepaid";

        // The opt-in row is hidden for users who are already subscribed, and also for guests when
        // the brand is Harveys.
        if (currentUser.isSubscribe() || (currentUser.isGuest() && brand.is(Brand.HARVEYS))) {
            sendOffersLayout.setVisibility(View.GONE);
        } else {
            sendOffersLayout.setVisibility(View.VISIBLE);
        }

        if (!currentOrder.orderSetup.isDriveThru()) {
            String imageURL = systemParametersManager.getPickupConfirmationImage();
            // An empty image URL leaves the image's visibility as it was. A URL that fails to load
            // is hidden by HideOnFailure.
            if (imageURL.length() != 0) {
                this.pickUpImage.setVisibility(View.VISIBLE);
                this.pickUpImage.setImageURI(new HideOnFailure(pickUpImage), imageURL);
            }
        } else {
            this.pickUpImage.setVisibility(View.GONE);
        }

        sendOffers.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only checking the box sends a request. The setChecked(false) in the failure path
                // fires this listener with false, which is ignored.
                if (isChecked) {
                    OldAnalyticsManager.trackEvent("Order Confirmation", "Opt In to Emails", currentUser.getEmail());

                    // The shared user is marked subscribed before the request because the update
                    // sends that object's current state.
                    currentUser.setSubscribe(true);
                    baseActivity.showLoadingActivity();
                    userRequestManager.updateCustomerDetailsRequest.updateCustomerDetailsRequest(currentUser, new APICallback<Void>() {
                        @Override
                        public void success(Void result) {
                            // Both dismissing the loading overlay and hiding the row happen on the
                            // UI thread, because the callback may run on another thread.
                            baseActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    baseActivity.getViewStackManager().dismissLoadingActivity();
                                    sendOffersLayout.setVisibility(View.GONE);
                                }
                            });
                        }

                        @Override
                        public void failure(CARAError error) {
                            baseActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Puts the local flag back to unsubscribed and unchecks the
                                    // box so the user can opt in again.
                                    currentUser.setSubscribe(false);
                                    sendOffers.setChecked(false);
                                    baseActivity.getViewStackManager().dismissLoadingActivity();
                                }
                            });
                        }
                    });
                }
            }
        });

        String estString;

        Date promiseDate = currentOrder.orderSetup.getOrderDate();
        // The pickup and drive-thru strings each take one argument, which is either the word for
        // today or a formatted date.
        String pickUpText = baseActivity.getResources().getString(R.string.pick_up_time);

        if (currentOrder.orderSetup.isDriveThru()) {
            pickUpText = baseActivity.getResources().getString(R.string.drive_thur_time);
        }

        // A deferred order's date is formatted as short weekday, short month and day with an
        // ordinal suffix. For day 3 with a suffix of "rd", the pattern is " EEE. MMM. d'rd'", and
        // the quotes keep "rd" literal.
        if (currentOrder.orderStatus.equals("Deferred")) {
            SimpleDateFormat dayOfMonth = new SimpleDateFormat("d", Locale.CANADA);
            int day = Integer.parseInt(dayOfMonth.format(promiseDate));

            String suffix = GlobalUtilities.getDayOfMonthSuffix(day);

            String simpleDate = String.format(" EEE. MMM. d'" + suffix + "'", promiseDate);

            SimpleDateFormat formatter = new SimpleDateFormat(simpleDate, Locale.CANADA);

            estString = String.format(Locale.CANADA, pickUpText, formatter.format(promiseDate));
        } else {
            estString = String.format(Locale.CANADA, pickUpText, baseActivity.getResources().getString(R.string.today));
        }


        this.estLabel.setText(estString);

        // Instructions are shown only when the order has non-empty text. Otherwise they are hidden
        // so a reused row does not show another order's text.
        if (currentOrder.pickupInstructions.length() > 0) {
            this.pickupInstructions.setVisibility(View.VISIBLE);
            this.pickupInstructions.setText(currentOrder.pickupInstructions);
        } else {
            this.pickupInstructions.setVisibility(View.GONE);
        }


        // displayTime is already formatted on the UIOrder, unlike the delivery row, which formats
        // the promise date itself.
        this.timeLabel.setText(currentOrder.displayTime);

        // The store is final so that the location observer and the maps click handler, which both
        // run later, use this bind's store.
        final Store store = currentOrder.orderSetup.getStore();
        Address storeAddress = store.getAddress();
        this.addressLabel.setText(storeAddress.getFullStreetAddress());
        this.localityLabel.setText(storeAddress.getLocality());
        this.phoneNumberLabel.setText(store.getNonNullPhoneNumber());

        // Observation is tied to baseActivity's lifecycle; the observer from an earlier updateUI
        // call is removed before a new one is added.
        if (observedLocation != null && locationObserver != null) {
            observedLocation.removeObserver(locationObserver);
        }
        locationObserver = new Observer<LatLng>() {
            @Override
            public void onChanged(@Nullable LatLng userLatLng) {
                updateLocation(userLatLng, store.getAddress());
            }
        };
        observedLocation = location;
        // The LiveData delivers its current value, if it has one, when the activity is active, so
        // a location that is already known fills the distance label straight away.
        location.observe(baseActivity, locationObserver);

        mapsLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Coordinates are read at click time from the store's address and passed to the
                // maps helper along with the store.
                LatLng storeLatLng = store.getAddress().getLocation();
                OldAnalyticsManager.trackEvent("Order Confirmation", "Navigated to location", String.valueOf(store.getStoreNumber()));

                ExternalLaunchHelper.launchMapsForStore(baseActivity, store, storeLatLng.latitude, storeLatLng.longitude);
            }
        });

        // The curbside button appears only when all of these hold: the store has curbside enabled,
        // the order is a pickup, it is not drive-thru, and both the button text and blurb text are
        // non-empty.
        if (currentOrder.order.getOrderSetup().getStore().isCurbsideEnabled() && currentOrder.order.getOrderSetup().isPickup()
                && !currentOrder.order.getOrderSetup().isDriveThru() && SystemParametersManager.getInstance().getCubsideButtonText().length() > 0 &&
                SystemParametersManager.getInstance().getCubsideText().length() > 0) {
            curbsidePickUpButton.setVisibility(View.VISIBLE);
            curbsideBlurb.setVisibility(View.VISIBLE);

            curbsidePickUpButton.setText(SystemParametersManager.getInstance().getCubsideButtonText());
            curbsideBlurb.setText(SystemParametersManager.getInstance().getCubsideText());

            curbsidePickUpButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click handler passes the Order held inside the UIOrder, together with
                    // the payment type captured when the row was bound.
                    openCurbSideURL(currentOrder.order, currentUser, finalPaymentType, baseActivity);
                }

            });
        } else {
            curbsidePickUpButton.setVisibility(View.GONE);
            curbsideBlurb.setVisibility(View.GONE);
        }
    }

    /**
     * Called by the location observer. It shows the straight-line distance from the store to the
     * user, or hides the label when no location is known.
     */
    private void updateLocation(LatLng userLatLng, Address storeAddress) {

        if (userLatLng != null) {
            double distance = GlobalUtilities.distance(storeAddress.getLocation(), userLatLng, "K");
            // Rounded to two decimals with a '.' separator. For example, a distance of 3.456
            // becomes "3.46 km".
            String distanceDouble = String.format(Locale.CANADA, "%.2f km", distance);
            distanceLabel.setText(distanceDouble);
            distanceLabel.setVisibility(View.VISIBLE);
        } else {
            distanceLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the curbside form URL from the system parameter base plus a query string, and opens
     * it with an ACTION_VIEW intent. The context is expected to resolve that intent to a browser.
     */
    private void openCurbSideURL(Order order, User currentUser, String paymentType, Context context) {

        // Timestamps use a fixed pattern in Locale.CANADA, so the digits and separators do not
        // depend on the device locale.
        String pattern = "yyyy-MM-dd HH:mm:ss";

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.CANADA);

        // Locale.CANADA with grouping off keeps '.' as the decimal mark; for example, 1234.5
        // becomes "1234.5" whatever the device locale.
        NumberFormat amountFormat = NumberFormat.getInstance(Locale.CANADA);
        amountFormat.setGroupingUsed(false);
        String amount = Uri.encode(amountFormat.format(order.calculateLocalTotal()));
        String orderTime = "";
        String promiseTime = "";

        // Without an order date, both time parameters are sent as empty strings.
        if (order.getOrderDate() != null) {
            orderTime = simpleDateFormat.format(order.getOrderDate());
            promiseTime = simpleDateFormat.format(order.getOrderDate());
        }

        // User-entered values are encoded so they cannot break the query string
        String url = SystemParametersManager.getInstance().getCurbsideURL() + String.format("?emailAddress=%s&name=%s&orderNumber=%d&storeNumber=%d&amount=%s&paymentType=%s&orderTime=%s&promiseTime=%s",
                Uri.encode(currentUser.getEmail()), Uri.encode(currentUser.getName().getFullName()), order.getOrderId(), order.getOrderSetup().getStore().getStoreNumber(), amount, paymentType, orderTime, promiseTime);

        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(url));
        context.startActivity(browserIntent);
    }

    /**
     * The order counts as postpaid only when a "primary" payment option exists and its tender is
     * post-pay. A missing option counts as prepaid.
     */
    private boolean isPostPaid() {
        Object primaryPaymentOption = paymentManager.getPaymentOptions().get("primary");
        return primaryPaymentOption != null && ((PaymentOption) primaryPaymentOption).getTender().isPostPay();
    }

    /**
     * The image controller handed to pickUpImage when a confirmation image URL is set.
     */
    @SuppressWarnings("WeakerAccess")
    public class HideOnFailure extends BaseController {

        private final WrapContentDraweeView view;

        private HideOnFailure(WrapContentDraweeView view) {
            super(view);
            this.view = view;
        }


        /**
         * A failed load hides the image so no empty space is left in the row.
         */
        @Override
        public void onFailure(String id, Throwable throwable) {
            view.setVisibility(View.GONE);
        }
    }
}
