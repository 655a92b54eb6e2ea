/*
 * Shows a dialog that cannot be cancelled, where the user enters a phone number, checks it by
 * length, and passes it to a CaraCallback. onCreate injects the Brand, which onCreateView uses to
 * hide the driver label for one brand. onCreateView also wires the close and apply buttons and
 * makes the window able to take keyboard focus. onActivityCreated sets the resize mode for the
 * soft keyboard. Apply shows an error on the host activity for a short number and keeps the dialog
 * open; otherwise it calls back and dismisses.
 */
package com.brisavio.caraandroidcore.ui.manager.text_input_dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.general.Brand;
import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.ui.base.BaseActivity;
import com.brisavio.caraandroidcore.ui.custom.BoldButton;
import com.brisavio.caraandroidcore.ui.custom.PhoneFormField;
import com.brisavio.caraandroidcore.ui.custom.RegularTextView;
import com.brisavio.harveys.R;
import com.crashlytics.android.Crashlytics;

import javax.inject.Inject;

public class PhoneNumberDialogFragment extends DialogFragment {

    @Inject
    Brand brand;

    private CaraCallback<String> caraCallback;

    /**
     * Kept as a field so validatePhoneNumber can read the same view the apply handler reads.
     */
    private PhoneFormField phoneNumberField;

    public PhoneNumberDialogFragment() {
    }

    public static PhoneNumberDialogFragment newInstance(CaraCallback<String> caraCallback) {
        PhoneNumberDialogFragment fragment = new PhoneNumberDialogFragment();
        fragment.caraCallback = caraCallback;
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Brand must be injected here, before onCreateView reads it.
        App.getAppComponent().inject(this);
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme);
        setCancelable(false);

        Crashlytics.log("new " +  PhoneNumberDialogFragment.class.getCanonicalName() + " created");
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.phone_number_layout, container);

        phoneNumberField = rootView.findViewById(R.id.phone_number);
        Button applyButton = (BoldButton) rootView.findViewById(R.id.apply_button);
        ImageButton closeButton = rootView.findViewById(R.id.close_button);
        final TextView driverLabel = (RegularTextView) rootView.findViewById(R.id.driver_label);

        // With the Harveys brand the driver label is removed from the layout; other brands show
        // it.
        if (brand.is(Brand.HARVEYS)) {
            driverLabel.setVisibility(View.GONE);
        }

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On failure the host activity, cast to BaseActivity, shows a fixed English
                // message, and the dialog stays open for correction.
                if (!validatePhoneNumber()) {
                    ((BaseActivity)getActivity()).showErrorDialog(null, "Invalid Phone Number");
                    return;
                }
                String number = phoneNumberField.getText().toString();
                // A null callback is skipped, but the dialog still dismisses.
                if (caraCallback != null) {
                    caraCallback.callback(number);
                }
                dismissAllowingStateLoss();
            }
        });
        // Allow the dialog window to take focus and show the soft keyboard
        getDialog().getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
        );
        // A transparent window background lets the layout supply the visible frame.
        Drawable color = new ColorDrawable(Color.TRANSPARENT);
        getDialog().getWindow().setBackgroundDrawable(color);
        return rootView;
    }

    /**
     * Counts every character of the field's text, so any formatting characters count too. An
     * 11-character text fails and a 12-character text passes.
     */
    private boolean validatePhoneNumber() {
        return phoneNumberField.getText().toString().length() > 11;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Set here, after the dialog window exists, so the window resizes rather than letting the
        // keyboard cover the field.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
