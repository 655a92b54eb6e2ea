/*
 * Fills in the confirmation row for a delivery order. It shows the thank-you text with the order
 * number, an email-offers opt-in, an estimated-delivery line, a time label and a progress bar. The
 * constructor finds each child view once and keeps the request manager and user it is given.
 * updateUI is then called for each bound order, with the activity that supplies strings, the
 * loading overlay and the UI thread for network callbacks. The opt-in listener and the update
 * request share the same User object, so its subscribe flag is set before the request is sent and
 * set back if the request fails.
 */
package com.brisavio.caraandroidcore.ui.confirmation;

import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.brisavio.caraandroidcore.data.OldAnalyticsManager;
import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.general.GlobalUtilities;
import com.brisavio.caraandroidcore.general.LocalizedDateHelper;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.manager.user.User;
import com.brisavio.caraandroidcore.network.model_manager.UserRequestManager;
import com.brisavio.caraandroidcore.ui.base.BaseActivity;
import com.brisavio.caraandroidcore.ui.custom.VeneerCleanRegularTextView;
import com.brisavio.harveys.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A holder that the list adapter reuses. Every field except the two collaborators passed in is a
 * child view looked up in the constructor.
 */
final class ConfirmationThankYouDeliveryHolderView extends RecyclerView.ViewHolder {
    private final VeneerCleanRegularTextView thankYouLabel;
    private final VeneerCleanRegularTextView timeLabel;
    private final OrderStatusLayout seekBar;
    private final VeneerCleanRegularTextView estLabel;
    private final CheckBox sendOffers;
    private final LinearLayout sendOffersLayout;
    private final UserRequestManager userRequestManager;
    private final User currentUser;


    ConfirmationThankYouDeliveryHolderView(View view, UserRequestManager userRequestManager, User currentUser) {
        super(view);
        this.thankYouLabel = view.findViewById(R.id.thank_you_label);
        this.timeLabel = view.findViewById(R.id.order_time);
        this.seekBar = view.findViewById(R.id.seeker_bar);
        this.estLabel = view.findViewById(R.id.est_label);
        this.sendOffers = view.findViewById(R.id.send_me_offers);
        this.sendOffersLayout = view.findViewById(R.id.send_me_offers_layout);

        this.userRequestManager = userRequestManager;
        this.currentUser = currentUser;
    }

    /**
     * Rebinds every label from order on each call. It also installs a new checked-change listener
     * that replaces the previous one, so callbacks always use the latest context passed in.
     */
    public void updateUI(final UIOrder order, final BaseActivity context) {

        String thankYouText = String.format(context.getResources().getString(R.string.thank_you_for_your_order), order.displayOrderNumber);

        this.thankYouLabel.setText(thankYouText);


        // The row is made visible again in the else branch because a reused holder may have hidden
        // it for an earlier bind.
        if (currentUser.isSubscribe()) {
            sendOffersLayout.setVisibility(View.GONE);

        } else {
            sendOffersLayout.setVisibility(View.VISIBLE);
        }

        sendOffers.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a change from unchecked to checked does anything. The setChecked(false) in
                // the failure path fires this listener with false, which is ignored, so a failed
                // opt-in does not send a second request.
                if (isChecked) {
                    OldAnalyticsManager.trackEvent("Order Confirmation", "Opt In to Emails", currentUser.getEmail());
                    context.showLoadingActivity();
                    // The shared user is marked subscribed before the request because the update
                    // sends the current state of that object.
                    currentUser.setSubscribe(isChecked);
                    userRequestManager.updateCustomerDetailsRequest.updateCustomerDetailsRequest(currentUser, new APICallback<Void>() {
                        @Override
                        public void success(Void result) {
                            context.getViewStackManager().dismissLoadingActivity();
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The row is hidden only once the server has accepted the
                                    // opt-in. On failure it stays visible so the user can try
                                    // again.
                                    sendOffersLayout.setVisibility(View.GONE);
                                }
                            });
                        }

                        @Override
                        public void failure(CARAError error) {
                            // Puts the local flag back to unsubscribed so it matches the server,
                            // then unchecks the box on the UI thread.
                            currentUser.setSubscribe(false);
                            context.getViewStackManager().dismissLoadingActivity();
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    sendOffers.setChecked(false);
                                }
                            });
                        }
                    });
                }
            }
        });

        String estString;

        Date promiseDate = order.orderSetup.getOrderDate();

        // Only deferred orders get a dated estimate, worded as today, tomorrow or a full day.
        // Every other status is shown as today.
        if (order.orderStatus.equals("Deferred")) {
            if (GlobalUtilities.isToday(promiseDate)) {

                estString = String.format(Locale.CANADA, context.getResources().getString(R.string.est_delivery_time), context.getResources().getString(R.string.today));
            } else if (GlobalUtilities.isTomorrow(promiseDate)) {
                estString = String.format(Locale.CANADA, context.getResources().getString(R.string.est_delivery_time), context.getResources().getString(R.string.tomorrow));
            } else {
                // The day of the month is read as a number to choose its ordinal suffix. For day
                // 14 with a suffix of "th", the pattern becomes " EEE. MMM. d'th'". The quotes
                // make the suffix literal text, so the output is the short weekday and month
                // followed by "14th".
                SimpleDateFormat dayOfMonth = new SimpleDateFormat("d", Locale.CANADA);
                int day = Integer.parseInt(dayOfMonth.format(promiseDate));

                String suffix = GlobalUtilities.getDayOfMonthSuffix(day);

                String simpleDate = String.format(" EEE. MMM. d'" + suffix + "'", promiseDate);

                SimpleDateFormat formatter = new SimpleDateFormat(simpleDate, Locale.CANADA);

                estString = String.format(Locale.CANADA, context.getResources().getString(R.string.est_delivery_time_on), formatter.format(promiseDate));

            }
        } else {
            estString = String.format(Locale.CANADA, context.getResources().getString(R.string.est_delivery_time), context.getResources().getString(R.string.today));
        }
        this.estLabel.setText(estString);

        // ASAP is shown only when an order is neither guaranteed nor deferred. Guaranteed or
        // deferred orders show the promise time instead.
        if (!order.isGuarantee && !order.orderStatus.equals("Deferred")) {
            this.timeLabel.setText(context.getResources().getString(R.string.asap));
        } else {
            this.timeLabel.setText(LocalizedDateHelper.getDisplayTime(promiseDate));
        }

        Calendar offsetTimeForPromiseTime = Calendar.getInstance();
        offsetTimeForPromiseTime.setTime(order.orderCreatedDate);

        // An order counts as being prepared only five minutes after it was created
        Date offsetDatePromiseTime = new Date(offsetTimeForPromiseTime.getTime().getTime() + 5 * DateUtils.MINUTE_IN_MILLIS);
        Date now = new Date();


        // Step 1 needs both the In Preparation status and the five-minute offset. For an order
        // created at 12:00, a bind at 12:03 falls through to step 0, and a bind at 12:06 shows
        // step 1. A status that matches no branch leaves the bar as the reused holder last set it.
        if (order.orderStatus.equals("In Preparation") && now.after(offsetDatePromiseTime)) {
            this.seekBar.updateUI(1);
        } else if (order.orderStatus.equals("Approved") || order.orderStatus.equals("In Preparation") ||
                order.orderStatus.equals("Deferred")) {
            this.seekBar.updateUI(0);
        } else if (order.orderStatus.equals("Driver Dispatched")) {
            this.seekBar.updateUI(2);
        }
    }

}
