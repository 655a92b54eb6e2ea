/*
 * Fragment-hosted version of the picker. newInstance stores the options, title, callback and
 * display flags in fields, onCreate sets the style and cancelability, onCreateView builds the list
 * with a PickerOptionsAdapter, and onCreateDialog clears the window background. Unlike
 * PickerActivity, it passes itself to the adapter, so a tapped option is reported through
 * pickCallback and also dismisses this fragment.
 */
package com.brisavio.caraandroidcore.ui.manager.activities.picker;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.harveys.R;
import com.crashlytics.android.Crashlytics;

/**
 * Picker hosted in a fragment; the options are held in plain fields, not in the argument bundle.
 * setRetainInstance in onCreate keeps this instance, so a configuration change does not rebuild
 * it without them.
 */
public class PickerDialog extends DialogFragment {

    private Object[] objectList;
    private String headerName;
    private boolean canClose;
    private boolean hidePricePlus;
    private boolean showPrice;
    private boolean showCalories;

    private PickCallback pickCallback;

    /**
     * The fields are set directly rather than through arguments, and only onCreate and
     * onCreateView read them, so building the fragment through this factory before it is shown is
     * what fills them.
     */
    public static PickerDialog newInstance(Object[] objectList, String headerName, PickCallback pickCallback, boolean canClose, boolean hidePricePlus
            , boolean showPrice, boolean showCalories) {

        PickerDialog fragment = new PickerDialog();

        fragment.showCalories = showCalories;
        fragment.showPrice = showPrice;
        fragment.hidePricePlus = hidePricePlus;

        fragment.objectList = objectList;
        fragment.headerName = headerName;
        fragment.pickCallback = pickCallback;
        fragment.canClose = canClose;

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);

        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme);
        // canClose also controls whether the header's close button is visible, so a picker without
        // a close button also ignores the back key and outside taps.
        setCancelable(canClose);

        Crashlytics.log("new " + PickerDialog.class.getCanonicalName() + " created");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.picker_layout, null);

        RecyclerView options_listview = (RecyclerView) v.findViewById(R.id.options_listview);
        // The header close button runs this dismiss callback before it calls the view stack
        // manager, and the last three flags control only how menu item rows show price and
        // calories.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new PickerOptionsAdapter(getActivity(), headerName, objectList, pickCallback, canClose, new CaraCallback() {
            @Override
            public void callback(Object object) {
                // dismiss this
                dismiss();
            }
        }, this, hidePricePlus, showPrice, showCalories);

        options_listview.setLayoutManager(new LinearLayoutManager(getActivity()));

        options_listview.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        return v;

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Making the window background transparent leaves only the inflated layout's own drawing
        // visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        return dialog;
    }

}
