/*
 * View holder for the picker's first row. It finds the close button and the title, shows the
 * button only when closing is allowed, and sets the title text through updateUI, which the adapter
 * calls on each bind.
 */
package com.brisavio.caraandroidcore.ui.manager.activities.picker;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.ui.base.BaseActivity;
import com.brisavio.caraandroidcore.ui.custom.VeneerCleanSoftTextView;
import com.brisavio.harveys.R;

public class PickerHeaderCell extends RecyclerView.ViewHolder {

    ImageButton close_button;
    VeneerCleanSoftTextView picker_title;

    PickerHeaderCell(View v, boolean canClose, final CaraCallback dismissCaraCallback, final Context context) {
        super(v);

        close_button = (ImageButton) v.findViewById(R.id.close_button);
        picker_title = (VeneerCleanSoftTextView) v.findViewById(R.id.picker_title);

        if (canClose) {
            close_button.setVisibility(View.VISIBLE);
        } else {
            close_button.setVisibility(View.GONE);
        }

        // The listener is set even when the button is hidden. On tap it first calls the optional
        // dismiss callback and then asks the hosting BaseActivity's view stack manager to dismiss
        // the picker, so the context must be a BaseActivity or the cast throws ClassCastException.
        close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dismissCaraCallback != null) {
                    dismissCaraCallback.callback(null);
                }

                ((BaseActivity) context).getViewStackManager().dismissPickerActivity();

            }
        });

    }

    public void updateUI(String pickerTitle) {

        picker_title.setText(pickerTitle);

    }
}
