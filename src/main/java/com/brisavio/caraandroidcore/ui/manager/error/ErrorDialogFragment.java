/*
 * Shows an error message, with an optional title, in a full-screen-themed dialog that cannot be
 * cancelled and has a transparent window background. newInstance stores the callback, the texts
 * and the close-button flag in plain fields and records an analytics event. onCreateView binds
 * those fields to the layout. OK runs the callback and then dismisses, while close only dismisses.
 * Because the fields never go into a Bundle, setRetainInstance is what carries them across
 * activity recreation.
 */
package com.brisavio.caraandroidcore.ui.manager.error;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brisavio.caraandroidcore.data.OldAnalyticsManager;
import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.ui.custom.BoldButton;
import com.brisavio.caraandroidcore.ui.custom.RubikLightTextView;
import com.brisavio.caraandroidcore.ui.custom.VeneerCleanRegularTextView;
import com.brisavio.harveys.R;
import com.crashlytics.android.Crashlytics;

public class ErrorDialogFragment extends DialogFragment {

    private String errorMessage;
    private String title;
    private CaraCallback caraCallback;
    private boolean showCloseButton = true;

    public static ErrorDialogFragment newInstance(CaraCallback callback, String errorMessage, String title, boolean showCloseButton) {
        ErrorDialogFragment errorDialogFragment = new ErrorDialogFragment();
        errorDialogFragment.showCloseButton = showCloseButton;
        errorDialogFragment.caraCallback = callback;
        errorDialogFragment.errorMessage = errorMessage;
        errorDialogFragment.title = title;
        // The event is logged when the dialog is built, not when it is shown, and the message text
        // is its label.
        OldAnalyticsManager.trackEvent("Error", "Error Message", errorMessage);
        return errorDialogFragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance through configuration changes, so the fields set by newInstance are
        // still there when the view is rebuilt.
        setRetainInstance(true);
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme);
        // Back presses and outside touches do nothing, so the dialog closes only through its
        // buttons.
        setCancelable(false);
        Crashlytics.log("new " + ErrorDialogFragment.class.getCanonicalName() + " created");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.generic_error_layout, container);
        // The casts require the layout to use these custom view types; any other type throws
        // ClassCastException here.
        TextView errorMessage = (RubikLightTextView) root.findViewById(R.id.error_message);
        Button okBtn = (BoldButton) root.findViewById(R.id.ok_button);
        ImageButton close = (ImageButton) root.findViewById(R.id.close_button);
        TextView title = (VeneerCleanRegularTextView) root.findViewById(R.id.title);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike dismiss(), dismissAllowingStateLoss does not throw if the host has
                // already saved its state.
                ErrorDialogFragment.this.dismissAllowingStateLoss();
            }
        });

        if (!showCloseButton) {
            close.setVisibility(View.GONE);
        }

        errorMessage.setText(this.errorMessage);
        // A null title leaves whatever text the layout defines.
        if (this.title != null) {
            title.setText(this.title);
        }


        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback always receives null and runs before the dismissal.
                if (caraCallback != null) {
                    caraCallback.callback(null);
                }
                ErrorDialogFragment.this.dismissAllowingStateLoss();
            }
        });

        return root;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the default window background, so only the layout's own drawing is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        return dialog;
    }

}
