/*
 * Shows a general single-field text dialog that cannot be cancelled. newInstance keeps the title,
 * hint, button text, keyboard type and callback in fields, and onCreateView applies them to the
 * inflated views. setRetainInstance keeps those fields through configuration changes, since they
 * are not stored in arguments. Apply hands the raw text to the callback and dismisses, while close
 * dismisses without calling back. onCreateDialog prepares the window background and keyboard
 * resize mode before the view is created.
 */
package com.brisavio.caraandroidcore.ui.manager.text_input_dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.ui.custom.BoldButton;
import com.brisavio.caraandroidcore.ui.custom.LightEditText;
import com.brisavio.caraandroidcore.ui.custom.VeneerCleanRegularTextView;
import com.brisavio.harveys.R;
import com.crashlytics.android.Crashlytics;

public class TextInputDialogFragment extends DialogFragment {

    private String title;
    private String hintText;
    private String buttonTitle;
    /**
     * "numeric" selects number input and "password" selects password text. Anything else,
     * including null, gives plain text.
     */
    private String keyboardType;

    /**
     * Called once with the entered text when apply is pressed. It may be null.
     */
    private CaraCallback<String> caraCallback;


    public TextInputDialogFragment() {
    }

    public static TextInputDialogFragment newInstance(String title,
                                                      String hintText,
                                                      String buttonTitle,
                                                      CaraCallback<String> caraCallback,
                                                      String keyboardType) {
        TextInputDialogFragment fragment = new TextInputDialogFragment();
        fragment.caraCallback = caraCallback;
        fragment.title = title;
        fragment.hintText = hintText;
        fragment.buttonTitle = buttonTitle;
        fragment.keyboardType = keyboardType;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the fields set by newInstance when the activity is
        // recreated for a configuration change.
        setRetainInstance(true);

        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme);
        setCancelable(false);

        Crashlytics.log("new " +  TextInputDialogFragment.class.getCanonicalName() + " created");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.text_input_dialog, null);

        final LightEditText couponCodeEditText = rootView.findViewById(R.id.editText);
        final BoldButton applyButton = rootView.findViewById(R.id.apply_button);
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
                // The text is passed unvalidated, so an empty string reaches the callback if the
                // field is left blank.
                String text = couponCodeEditText.getText().toString();
                if (caraCallback != null) {
                    caraCallback.callback(text);
                }
                dismissAllowingStateLoss();
            }
        });

        // For example, keyboardType "numeric" gives a number keyboard, while null skips both
        // checks and falls to plain text.
        if (keyboardType != null && keyboardType.equals("numeric")) {
            couponCodeEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (keyboardType != null && keyboardType.equals("password")) {
            // Only the input type is set here, with no separate transformation method, so masking
            // relies on the password variation.
            couponCodeEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            couponCodeEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        return rootView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Setting the resize mode on the window here makes the dialog shrink instead of being
        // covered when the keyboard opens.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return dialog;
    }

}
