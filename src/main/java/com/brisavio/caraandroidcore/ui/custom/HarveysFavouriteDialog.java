/*
 * Title-less dialog that asks for a favourite name and passes the typed text to a callback when
 * the done button is pressed. Back presses and outside taps don't cancel it. Both the done and
 * close buttons dismiss it, even if the host has already saved its state.
 */
package com.brisavio.caraandroidcore.ui.custom;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.harveys.R;
import com.crashlytics.android.Crashlytics;

public class HarveysFavouriteDialog extends DialogFragment {
    private CaraCallback<String> okCaraCallback;

    // new instance of dialog fragment, via factory method.
    public static HarveysFavouriteDialog newInstance(CaraCallback<String> okCaraCallback) {
        HarveysFavouriteDialog f = new HarveysFavouriteDialog();
        // The callback lives only in this field, not in the fragment's arguments, so a recreated
        // fragment starts with null; the done handler checks for that.
        f.okCaraCallback = okCaraCallback;
        return f;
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
        setStyle(STYLE_NO_TITLE, android.R.style.Theme);
        setCancelable(false);
        Crashlytics.log("new " + HarveysFavouriteDialog.class.getCanonicalName() + " created");
    }

    private SanelmaEditText textField;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Retaining the instance keeps this fragment, with its callback field, across
        // configuration changes instead of recreating it.
        setRetainInstance(true);
        View view = inflater.inflate(R.layout.harveys_favourite_layout, null);
        Button doneButton = (Button) view.findViewById(R.id.done_button);
        Button closeButton = (Button) view.findViewById(R.id.close_button);

        textField = (SanelmaEditText) view.findViewById(R.id.fav_name);

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (okCaraCallback != null)
                    okCaraCallback.callback(textField.getText().toString());
                // Dismissing with state loss allowed avoids an exception when the tap arrives
                // after the host has saved its state.
                dismissAllowingStateLoss();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A colour of 0 is fully transparent, so only the inflated layout's own background is
        // visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        return dialog;
    }
}
