/*
 * Non-cancelable dialog fragment that offers a combo for a menu item. It shows a fixed title, an
 * image derived from the item's image path, an OK button and an optional cancel button.
 * newInstance stores the callbacks, the item and the button texts in fields, and onCreateView
 * reads them to build the layout and wire the buttons. OK and cancel each call their callback, if
 * one is set, with null and then dismiss; the close button dismisses without calling either one.
 */
package com.brisavio.caraandroidcore.ui.manager.combo_dialog;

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

import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.models.menu.MenuItem;
import com.brisavio.caraandroidcore.ui.custom.BoldButton;
import com.brisavio.harveys.R;
import com.crashlytics.android.Crashlytics;
import com.facebook.drawee.view.SimpleDraweeView;

public class ComboDialog extends DialogFragment {

    private CaraCallback<Void> cancelCaraCallback;
    private CaraCallback<Void> okCaraCallback;

    private MenuItem menuItem;

    private String okButtonName;
    private String cancelButtonName;

    /**
     * cancelText may be null, which hides the cancel button; okText is set on the OK button as it
     * is.
     */
    public static ComboDialog newInstance(CaraCallback<Void> okCaraCallback, CaraCallback<Void> cancelCaraCallback, MenuItem menuItem, String okText, String cancelText) {

        ComboDialog comboDialog = new ComboDialog();
        comboDialog.cancelCaraCallback = cancelCaraCallback;
        comboDialog.okCaraCallback = okCaraCallback;
        comboDialog.menuItem = menuItem;
        comboDialog.okButtonName = okText;
        comboDialog.cancelButtonName = cancelText;

        return comboDialog;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme);
        // Back and outside taps are ignored, so the dialog can only close through its three
        // buttons.
        setCancelable(false);

        Crashlytics.log("new " + ComboDialog.class.getCanonicalName() + " created");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Retaining the instance keeps the item and callbacks, which live only in fields and not
        // in the argument bundle, across a configuration change.
        setRetainInstance(true);

        View v = inflater.inflate(R.layout.combo_layout, null);
        TextView title = (TextView) v.findViewById(R.id.title);
        Button ok_button = (BoldButton) v.findViewById(R.id.ok_button);
        Button cancel_button = (BoldButton) v.findViewById(R.id.cancel_button);
        SimpleDraweeView combo_image = (SimpleDraweeView) v.findViewById(R.id.combo_image);

        ImageButton close_button = (ImageButton) v.findViewById(R.id.close_button);

        close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
            }
        });

        title.setText(getResources().getString(R.string.want_to_make_that_a_combo_no_price));

        // getImagePath must not be null. The combo image URL replaces every occurrence of the SKU
        // in the path with the SKU prefixed by "combo_", so SKU 123 with path images/123.png gives
        // images/combo_123.png. With an empty path the image view is left unset.
        if (menuItem.getImagePath().length() > 0) {
            String imageURL = menuItem.getImagePath().replace(menuItem.getSku(), "combo_" + menuItem.getSku());
            combo_image.setImageURI(imageURL);
        }

        ok_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (okCaraCallback != null) {
                    okCaraCallback.callback(null);
                }

                // The callback runs first, and dismissAllowingStateLoss keeps a tap made after the
                // activity saved its state from throwing.
                dismissAllowingStateLoss();
            }
        });

        cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cancelCaraCallback != null) {
                    cancelCaraCallback.callback(null);
                }

                dismissAllowingStateLoss();
            }
        });

        ok_button.setText(okButtonName);

        // A null cancel text removes the cancel button entirely (GONE), so only the OK and close
        // buttons remain.
        if (cancelButtonName != null) {
            cancel_button.setText(cancelButtonName);
            cancel_button.setVisibility(View.VISIBLE);
        } else {
            cancel_button.setVisibility(View.GONE);
        }

        return v;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Clearing the theme's window background leaves only the inflated combo layout visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        return dialog;
    }

}
