/*
 * Backs the time spinner: each Date in the list is shown as a display time from
 * LocalizedDateHelper, and rows are reused through a holder kept in the view tag. The fragment
 * swaps in a new list with setOptions and then calls notifyDataSetChanged.
 */
package com.brisavio.caraandroidcore.ui.manager.datetime;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brisavio.caraandroidcore.general.LocalizedDateHelper;

import java.util.ArrayList;
import java.util.Date;

class TimeSpinnerAdapter extends BaseAdapter {
    private final Context context;
    private ArrayList<Date> options;

    /**
     * Keeps the given list reference, so positions match the fragment's timeOptions list.
     */
    TimeSpinnerAdapter(final Context context, final ArrayList<Date> timeOptions) {
        options = timeOptions;
        this.context = context;
    }

    public int getCount() {
        return this.options.size();
    }

    public Date getItem(final int pos) {
        return this.options.get(pos);
    }

    /**
     * Every item reports id 0.
     */
    public long getItemId(final int pos) {
        return 0;
    }

    public View getView(final int position, View view, final ViewGroup viewGroup) {
        final Date item = getItem(position);
        TimeSpinnerAdapter.TimeHolderView holder;
        // A row is inflated only when there is none to reuse, and its TextView is cached in the
        // tag so later calls skip findViewById.
        if (view == null) {
            final LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(android.R.layout.simple_spinner_item, viewGroup, false);
            holder = new TimeSpinnerAdapter.TimeHolderView();
            holder.timeName = (TextView) view.findViewById(android.R.id.text1);
            view.setTag(holder);
        } else {
            holder = (TimeSpinnerAdapter.TimeHolderView) view.getTag();
        }

        final String timeDisplay = LocalizedDateHelper.getDisplayTime(item);
        holder.timeName.setText(timeDisplay);
        return view;
    }

    /**
     * Only swaps the reference; the caller must notify the adapter for the spinner to redraw.
     */
    public void setOptions(ArrayList<Date> options) {
        this.options = options;
    }

    private class TimeHolderView {
        TextView timeName;
    }
}
