/*
 * Shows a full-screen, untitled dialog in which the user types a tip, and hands the result to the
 * CaraCallback<Double> given to newInstance. Close reports 0.0. Apply strips every "$", parses the
 * rest and reports it. If nothing remains or parsing fails, Apply instead shows an error on the
 * host PaymentActivity and leaves the dialog open. PrefixDollarTextWatcher rewrites the field
 * while the user types so it holds a single leading "$".
 */
package com.brisavio.caraandroidcore.ui.manager.tip;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.ui.payment.PaymentActivity;
import com.brisavio.caraandroidcore.ui.custom.BoldButton;
import com.brisavio.caraandroidcore.ui.custom.LightEditText;
import com.brisavio.harveys.R;
import com.crashlytics.android.Crashlytics;

public class TipDialogFragment extends DialogFragment {
    private CaraCallback<Double> caraCallback;

    /**
     * The callback is stored as given and may be null; then both buttons only dismiss the dialog.
     */
    public static TipDialogFragment newInstance( CaraCallback<Double> caraCallback) {
        TipDialogFragment frag = new TipDialogFragment();

        frag.caraCallback = caraCallback;
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme);
        // With cancel turned off, back presses and outside taps do nothing, so the dialog ends
        // only through the close or Apply handler.
        this.setCancelable(false);
        Crashlytics.log("new " + TipDialogFragment.class.getCanonicalName() + " created");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.custom_tip_layout, null);
        final LightEditText tipEditText = (LightEditText) v.findViewById(R.id.tip_amount);
        Button applyButton = (BoldButton) v.findViewById(R.id.apply_button);
        ImageButton closeButton = (ImageButton) v.findViewById(R.id.close_button);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (caraCallback != null) {
                    // Closing counts as no tip, reported as 0.0.
                    caraCallback.callback(0.0);
                }
                // dismissAllowingStateLoss lets the dismiss go through even after the host's state
                // was saved, instead of throwing.
                dismissAllowingStateLoss();
            }
        });
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // the field always carries a "$" prefix, so check the amount without it
                if (tipEditText.getText().toString().replace("$", "").length() == 0) {
                    ((PaymentActivity) getActivity()).showErrorDialog(null, getResources().getString(R.string.please_enter_a_valid_tip_amount));
                } else {
                    // Both error paths cast getActivity() to PaymentActivity, so the host must be
                    // one.
                    Double tip;
                    try {
                        // Dropping every "$" leaves only the number: "$12.50" parses to 12.5,
                        // while "$." passes the empty check but throws here and shows the same
                        // error.
                        tip = Double.parseDouble(tipEditText.getText().toString().replace("$", ""));
                    } catch (NumberFormatException e) {
                        ((PaymentActivity) getActivity()).showErrorDialog(null, getResources().getString(R.string.please_enter_a_valid_tip_amount));
                        // Returning keeps the dialog open so the amount can be corrected.
                        return;
                    }
                    if (caraCallback != null) {
                        caraCallback.callback(tip);
                    }
                    dismissAllowingStateLoss();
                }
            }
        });
        tipEditText.addTextChangedListener(new PrefixDollarTextWatcher(tipEditText));
        getDialog().getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        return v;
    }

    // keeps a single leading "$" in the tip field
    private static class PrefixDollarTextWatcher implements TextWatcher {

        private final LightEditText tipEditText;

        PrefixDollarTextWatcher(LightEditText tipEditText) {
            this.tipEditText = tipEditText;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String str = tipEditText.getText().toString();
            // A field without "$", including one just cleared, gets it prepended: typing "5" into
            // an empty field yields "$5". setText re-enters this method, which then finds the
            // prefix, so the field never stays fully empty.
            if (!str.contains("$")) {
                tipEditText.setText("$" + editable.toString());
                // Moves the cursor after the last character so typing continues at the end after
                // the rewrite.
                tipEditText.setSelection(tipEditText.getText().length());

            }
            // str was read before any rewrite above, so it can still be empty; the check keeps
            // substring(1) from throwing on "".
            if (str.length() > 1) {
                // A "$" past the first character drops every "$" and prefixes one again: "$5$"
                // becomes "$5", and "7$5", typed before the prefix, becomes "$75".
                if (str.substring(1).contains("$")) {
                    String newstr = str.replace("$", "");
                    tipEditText.setText("$" + newstr);
                    tipEditText.setSelection(tipEditText.getText().length());

                }
            }
        }
    }
}
