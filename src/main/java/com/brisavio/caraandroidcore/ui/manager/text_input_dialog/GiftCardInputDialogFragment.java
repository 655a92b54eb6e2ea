/*
 * Shows a dialog that cannot be cancelled and collects a code plus an optional PIN, passing both
 * to a two-argument callback when applied. newInstance keeps the title, hint, button text,
 * keyboard type and callback in fields, and onCreateView applies them to the inflated views. A
 * system parameter decides whether the PIN field is shown. The close button dismisses without
 * calling back, and apply calls back and then dismisses. The instance is not retained and the
 * values are not put in arguments, so a recreated fragment sees them as null.
 */
package com.brisavio.caraandroidcore.ui.manager.text_input_dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.brisavio.caraandroidcore.data.SystemParametersManager;
import com.brisavio.caraandroidcore.ui.custom.VeneerCleanRegularTextView;
import com.brisavio.caraandroidcore.ui.fragments.settings.DoubleCallback;
import com.brisavio.harveys.R;

public class GiftCardInputDialogFragment extends DialogFragment {

    private String title;
    private String hintText;
    private String buttonTitle;
    /**
     * Recognised values are "numeric" and "password". Any other value, including null, gives plain
     * text input for the code field.
     */
    private String keyboardType;

    /**
     * Receives the code first and the PIN second. It may be null, in which case apply only
     * dismisses.
     */
    private DoubleCallback<String, String> callback;


    public GiftCardInputDialogFragment() {
    }

    public static GiftCardInputDialogFragment newInstance(String title,
                                                          String hintText,
                                                          String buttonTitle,
                                                          DoubleCallback<String, String> callback,
                                                          String keyboardType) {
        GiftCardInputDialogFragment fragment = new GiftCardInputDialogFragment();
        fragment.callback = callback;
        fragment.title = title;
        fragment.hintText = hintText;
        fragment.buttonTitle = buttonTitle;
        fragment.keyboardType = keyboardType;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme);
        // Back presses and outside touches are ignored, so only the two buttons close the dialog.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.add_gift_card_dialog, null);

        final EditText couponCodeEditText = rootView.findViewById(R.id.coupon_code);
        final EditText pinEditText = rootView.findViewById(R.id.pin);
        // When the "enableGiftCardPin" parameter is false the PIN field is hidden. It is still
        // read on apply, so its text, normally empty, is still passed as the second value.
        boolean enableGiftCardPin = SystemParametersManager.getInstance().getBool("enableGiftCardPin");
        if (!enableGiftCardPin) {
            pinEditText.setVisibility(View.GONE);
        }
        // The PIN always takes numeric input, whatever keyboardType says.
        pinEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        final Button applyButton = rootView.findViewById(R.id.apply_button);
        final ImageButton closeButton = rootView.findViewById(R.id.close_button);
        VeneerCleanRegularTextView titleView = rootView.findViewById(R.id.title);
        titleView.setText(title);
        couponCodeEditText.setHint(hintText);
        applyButton.setText(buttonTitle);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String couponCode = couponCodeEditText.getText().toString();
                String pin = pinEditText.getText().toString();
                // The null check lets the dialog close even when no callback was supplied.
                if (callback != null) {
                    callback.callback(couponCode, pin);
                }
                dismissAllowingStateLoss();
            }
        });

        // For example, "numeric" switches the code field to a number keyboard. "password" both
        // masks the text and sets the password input variation. null or "text" fall to plain text.
        if (keyboardType != null && keyboardType.equals("numeric")) {
            couponCodeEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (keyboardType != null && keyboardType.equals("password")) {
            couponCodeEditText.setTransformationMethod(new PasswordTransformationMethod());
            couponCodeEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            couponCodeEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        return rootView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Set in onCreateDialog so the window is transparent before onCreateView supplies the
        // content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

}
