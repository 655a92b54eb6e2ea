/*
 * Runs the first step of an order survey. It offers "needs work", which opens CommentActivity with
 * the order and customer IDs, and "everything was great", which may ask the host BaseActivity to
 * show the rating prompt. Three inner callbacks are passed to that prompt. Each one writes the
 * rating-hidden flag through the shared dataManager, and the yes callback also opens the app's
 * store listing. The close button only dismisses. The dialog is not cancellable and keeps a
 * transparent window background.
 */
package com.brisavio.caraandroidcore.ui.manager.feedback;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import com.brisavio.caraandroidcore.data.OldAnalyticsManager;
import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.manager.DataManager;
import com.brisavio.caraandroidcore.ui.base.BaseActivity;
import com.brisavio.caraandroidcore.ui.custom.BoldButton;
import com.brisavio.caraandroidcore.ui.feedback.CommentActivity;
import com.brisavio.harveys.R;
import com.crashlytics.android.Crashlytics;

public class FeedbackStep1Dialog extends DialogFragment {

    /**
     * Both IDs are sent to CommentActivity as int extras under the keys "orderID" and
     * "customerID".
     */
    private int orderID;
    private int customerID;

    /**
     * This is held only in a field, so it survives recreation only because the instance is
     * retained.
     */
    private DataManager dataManager;

    public static FeedbackStep1Dialog newInstance(int orderID, int customerID,
                                                  DataManager dataManager) {
        FeedbackStep1Dialog feedbackDialog = new FeedbackStep1Dialog();
        feedbackDialog.orderID = orderID;
        feedbackDialog.customerID = customerID;
        feedbackDialog.dataManager = dataManager;
        return feedbackDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme);
        setCancelable(false);
        Crashlytics.log("new " + FeedbackStep1Dialog.class.getCanonicalName() + " created");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Retaining the instance keeps the IDs and dataManager across configuration changes,
        // because none of them are saved in a Bundle.
        setRetainInstance(true);

        View root = inflater.inflate(R.layout.feedback_step1_layout, null);
        Button needsWorkButton = (BoldButton)root.findViewById(R.id.needs_work);
        Button everythingWasGreatButton = (BoldButton)root.findViewById(R.id.everything_was_great);
        ImageButton close = (ImageButton)root.findViewById(R.id.close_button);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedbackStep1Dialog.this.dismissAllowingStateLoss();
            }
        });

        needsWorkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OldAnalyticsManager.trackEvent("Survey", "Said Needs Work");
                Intent intent = new Intent(getActivity(), CommentActivity.class);
                intent.putExtra("orderID", orderID);
                intent.putExtra("customerID", customerID);
                // The activity is started before dismissal, while getActivity() still returns the
                // host.
                startActivity(intent);
                FeedbackStep1Dialog.this.dismissAllowingStateLoss();
            }
        });

        everythingWasGreatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OldAnalyticsManager.trackEvent("Survey", "Said Everything Was Great");
                // The rating prompt appears only while the stored flag says it is not hidden. The
                // cast requires the host to be a BaseActivity.
                if (!dataManager.hideRating()) {
                    ((BaseActivity)getActivity()).showRatingDialog(
                            new YesCaraCallback(),
                            new HideFutureRatingDialogs(),
                            new MaybeLaterCaraCallback());
                }

                FeedbackStep1Dialog.this.dismissAllowingStateLoss();
            }
        });

        // getDialog() is non-null here only when the fragment is shown as a dialog.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return root;
    }

    private class YesCaraCallback implements CaraCallback {
        // Captured on creation, while this dialog is still attached to its host activity.
        private final Activity activity = getActivity();

        @Override
        public void callback(Object object) {
            // The flag is set before the store is launched, so the prompt stays hidden even if
            // neither launch succeeds.
            dataManager.setHideRatingDialog(true);
            String packageName = activity.getPackageName();
            // Open the store app, falling back to the web page when no store app is installed
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException e) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
        }
    }

    /**
     * Clears the hidden flag, so the next "everything was great" answer shows the rating prompt
     * again.
     */
    private class MaybeLaterCaraCallback implements CaraCallback {
        @Override
        public void callback(Object object) {
            dataManager.setHideRatingDialog(false);
        }
    }

    /**
     * Sets the hidden flag, so later "everything was great" answers skip the rating prompt until
     * something clears it.
     */
    private class HideFutureRatingDialogs implements CaraCallback {
        @Override
        public void callback(Object object) {
            dataManager.setHideRatingDialog(true);
        }
    }
}
