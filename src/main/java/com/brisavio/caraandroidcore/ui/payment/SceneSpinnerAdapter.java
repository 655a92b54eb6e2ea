/*
 * Spinner adapter that lists scene redemption amounts after a leading prompt row, so row n (n ≥ 1)
 * maps to list index n - 1. getItem builds the label text and getRow puts it into an inflated row.
 * getSelectedRedemptionAmount turns a chosen position back into its amount.
 */
package com.brisavio.caraandroidcore.ui.payment;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brisavio.caraandroidcore.general.Constants;
import com.brisavio.caraandroidcore.general.GlobalUtilities;
import com.brisavio.caraandroidcore.general.Logger;
import com.brisavio.harveys.R;

import java.util.List;

class SceneSpinnerAdapter extends BaseAdapter {

    private final LayoutInflater layoutInflater;
    private final List<Integer> scenePaymentAmounts;
    private final Context context;

    public SceneSpinnerAdapter(Context context, List<Integer> scenePaymentAmounts) {
        this.layoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.scenePaymentAmounts = scenePaymentAmounts;
    }

    /**
     * Reuses the passed row when one is given; only a null view inflates a new row from layoutId.
     */
    private View getRow(View view, ViewGroup viewGroup, int position, int layoutId) {
        if (view == null) {
            view = this.layoutInflater.inflate(layoutId, viewGroup, false);
        }

        TextView amount = view.findViewById(R.id.redemtion_amount);
        amount.setText(getItem(position));
        return view;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getCount() {
        int listSize = scenePaymentAmounts.size();
        Logger.debug("get Scene Payment Amount size: " + listSize + " size plus 1: " + (scenePaymentAmounts.size() + 1));
        // One more than the list size, to make room for the prompt row at position 0; an empty
        // list still yields one row.
        return listSize + 1;
    }

    @Override
    public String getItem(int position) {
        // With amounts [5, 10], position 0 or 3 gives the prompt text. Position 2 gives the apply
        // text, a space, 10 in the price format, a space, and then the credit text unless the
        // language is French.
        if (position == 0 || position > scenePaymentAmounts.size()) {
            return context.getString(R.string.please_choose);
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append(context.getString(R.string.apply));
            builder.append(" ");
            Integer amount = scenePaymentAmounts.get(position - 1);
            builder.append(Constants.getPriceNumberFormatNoPlus().format(amount));
            builder.append(" ");
            if (!GlobalUtilities.isFrench()) {
                builder.append(context.getString(R.string.credit));
            }
            return builder.toString();

        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Observers are not kept, so nothing is told when the amounts list changes.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }


    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Ignores the passed view and inflates a fresh selected-style row on each call.
        return getRow(null, viewGroup, position, R.layout.scene_spinner_item_selected);
    }

    @Override
    public boolean isEmpty() {
        // getCount is at least 1, so this never returns true.
        return getCount() == 0;
    }

    @Override
    public View getDropDownView(int position, View view, ViewGroup viewGroup) {
        return getRow(view, viewGroup, position, R.layout.scene_spinner_item);
    }

    /**
     * Position must be at least 1: position 0, the prompt row, gives index -1 and throws. Position
     * 1 returns the first amount as a double.
     */
    public double getSelectedRedemptionAmount(int position) {
        Logger.debug("get Scene Payment Amount position: " + position + " " + scenePaymentAmounts.size());
        return scenePaymentAmounts.get(position - 1);
    }
}
