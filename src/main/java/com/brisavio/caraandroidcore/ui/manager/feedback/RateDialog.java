/*
 * Asks the user whether to rate the app, using three buttons and a close button. newInstance
 * stores the three callbacks supplied by the caller. Each button logs an analytics event with its
 * choice, runs its callback if one is present and then dismisses. Close behaves like "maybe later"
 * but logs no event. The callbacks exist only in fields, so setRetainInstance is what keeps them
 * across configuration changes. The dialog ignores back presses and draws on a transparent window
 * background.
 */
package com.brisavio.caraandroidcore.ui.manager.feedback;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import com.brisavio.caraandroidcore.data.OldAnalyticsManager;
import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.ui.custom.BoldButton;
import com.brisavio.harveys.R;
import com.crashlytics.android.Crashlytics;

public class RateDialog extends DialogFragment {

    /**
     * Any of these may be null, and every call site checks for that before invoking.
     */
    private CaraCallback<Void> yesCaraCallback;
    private CaraCallback<Void> noCaraCallback;
    private CaraCallback<Void> maybeCaraCallback;

    public static RateDialog newInstance(CaraCallback<Void> yesCaraCallback,
                                         CaraCallback<Void> noCaraCallback,
                                         CaraCallback<Void> maybeCaraCallback) {
        RateDialog rateDialog = new RateDialog();
        rateDialog.yesCaraCallback = yesCaraCallback;
        rateDialog.noCaraCallback = noCaraCallback;
        rateDialog.maybeCaraCallback = maybeCaraCallback;
        return rateDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme);
        setCancelable(false);
        Crashlytics.log("new " + RateDialog.class.getCanonicalName() + " created");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Retaining the instance keeps the callback fields when the activity is recreated.
        setRetainInstance(true);

        View root = inflater.inflate(R.layout.feedback_rating_layout, null);
        Button yesButton = (BoldButton)root.findViewById(R.id.yes_button);
        Button noButton = (BoldButton)root.findViewById(R.id.no_button);
        Button maybeLaterButton = (BoldButton)root.findViewById(R.id.maybe_later_button);
        ImageButton close = (ImageButton)root.findViewById(R.id.close_button);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing reuses the maybe-later callback, so whatever state that callback sets
                // also applies to closing.
                if (maybeCaraCallback != null) {
                    maybeCaraCallback.callback(null);
                }
                RateDialog.this.dismissAllowingStateLoss();
            }
        });

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is logged before the callback runs, so it is recorded regardless of
                // what the callback does.
                OldAnalyticsManager.trackEvent("Survey", "App Store Prompt", "Yes");
                if (yesCaraCallback != null) {
                    yesCaraCallback.callback(null);
                }
                // Each handler dismisses with dismissAllowingStateLoss, which does not throw after
                // the host has saved its state.
                RateDialog.this.dismissAllowingStateLoss();
            }
        });

        maybeLaterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OldAnalyticsManager.trackEvent("Survey", "App Store Prompt", "Maybe");
                if (maybeCaraCallback != null) {
                    maybeCaraCallback.callback(null);
                }
                RateDialog.this.dismissAllowingStateLoss();
            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OldAnalyticsManager.trackEvent("Survey", "App Store Prompt", "No");
                if (noCaraCallback != null) {
                    noCaraCallback.callback(null);
                }
                RateDialog.this.dismissAllowingStateLoss();
            }
        });

        // getDialog() returns a dialog here only because the fragment is shown as one.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return root;
    }
}
