/*
 * Shows a configurable confirmation dialog with a title, a message, an OK label and an optional
 * cancel button. The two factories differ only in whether a cancel callback is stored. Whether the
 * cancel button appears depends on cancelButtonName alone. Each button runs its callback when one
 * is present and then dismisses. All configuration lives in fields that are kept through
 * setRetainInstance. The dialog is not cancellable and has a transparent window background.
 */
package com.brisavio.caraandroidcore.ui.manager.generic_dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.ui.custom.BoldButton;
import com.brisavio.caraandroidcore.ui.custom.RubikLightTextView;
import com.brisavio.caraandroidcore.ui.custom.VeneerCleanRegularTextView;
import com.brisavio.harveys.R;
import com.crashlytics.android.Crashlytics;

public class GenericDialog extends DialogFragment {

    private String genericMessage;
    private String genericDialogTitle;
    private String okButtonName;
    private String cancelButtonName;
    /**
     * Either callback may be null. The click handlers check for null, so a missing callback just
     * means the button only dismisses.
     */
    private CaraCallback<Void> okCaraCallback;
    private CaraCallback<Void> cancelCaraCallback;

    public static GenericDialog newInstance(CaraCallback<Void> okCaraCallback,
                                            CaraCallback<Void> cancelCaraCallback,
                                            String genericDialogTitle,
                                            String genericMessage,
                                            String okButtonName,
                                            String cancelButtonName) {
        GenericDialog genericDialog = new GenericDialog();
        genericDialog.okCaraCallback = okCaraCallback;
        genericDialog.cancelCaraCallback = cancelCaraCallback;
        genericDialog.genericDialogTitle = genericDialogTitle;
        genericDialog.genericMessage = genericMessage;
        genericDialog.okButtonName = okButtonName;
        genericDialog.cancelButtonName = cancelButtonName;
        return genericDialog;
    }

    /**
     * This factory leaves cancelCaraCallback null, so the cancel button, if shown, only dismisses.
     * Passing a null cancelButtonName hides that button entirely.
     */
    public static GenericDialog newInstance(CaraCallback<Void> okCaraCallback,
                                            String genericDialogTitle,
                                            String genericMessage,
                                            String okButtonName,
                                            String cancelButtonName) {
        GenericDialog genericDialog = new GenericDialog();
        genericDialog.okCaraCallback = okCaraCallback;
        genericDialog.genericDialogTitle = genericDialogTitle;
        genericDialog.genericMessage = genericMessage;
        genericDialog.okButtonName = okButtonName;
        genericDialog.cancelButtonName = cancelButtonName;
        return genericDialog;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme);
        // With cancelling disabled, the dialog can close only through the OK or cancel button.
        setCancelable(false);
        Crashlytics.log("new " + GenericDialog.class.getCanonicalName() + " created");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Retaining the instance keeps the texts and callbacks when the activity is recreated,
        // since none of them are written to a Bundle.
        setRetainInstance(true);

        // The casts below require the generic_dialog layout to use these custom view types, or a
        // ClassCastException is thrown. The message view reuses the error_message id.
        View root = inflater.inflate(R.layout.generic_dialog, null);
        TextView title = (VeneerCleanRegularTextView)root.findViewById(R.id.title);
        TextView description = (RubikLightTextView)root.findViewById(R.id.error_message);
        Button okBtn = (BoldButton)root.findViewById(R.id.ok_button);
        Button cancelBtn = (BoldButton)root.findViewById(R.id.cancel_button);
        // These values are set without null checks. TextView treats null text as an empty string,
        // unlike ErrorDialogFragment, which keeps the layout's title when given null.
        title.setText(genericDialogTitle);
        description.setText(genericMessage);

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (okCaraCallback != null) {
                    okCaraCallback.callback(null);
                }
                GenericDialog.this.dismissAllowingStateLoss();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                // Without a cancel callback, for example when built by the five-argument factory,
                // this button only dismisses.
                if (cancelCaraCallback != null) {
                    cancelCaraCallback.callback(null);
                }
                GenericDialog.this.dismissAllowingStateLoss();
			}
		});

        okBtn.setText(this.okButtonName);
        // Visibility is set in both branches, so the result does not depend on the layout's
        // default. Example: passing "Cancel" shows the button with that label, while null removes
        // it from the layout.
        if (cancelButtonName != null) {
            cancelBtn.setText(this.cancelButtonName);
            cancelBtn.setVisibility(View.VISIBLE);
        } else {
            cancelBtn.setVisibility(View.GONE);
        }

        return root;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Clearing the window background leaves only the layout's own drawing visible around the
        // content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        return dialog;
    }
}
