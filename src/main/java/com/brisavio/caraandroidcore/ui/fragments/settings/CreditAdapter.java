/*
 * A RecyclerView adapter that shows a list of Credit items, one credit_cell_layout row each, and
 * fills each row through CreditHolderView.updateUI. The adapter keeps the list it was given rather
 * than a copy, so later changes to that list appear after a notify.
 */
package com.brisavio.caraandroidcore.ui.fragments.settings;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brisavio.caraandroidcore.models.Credit;
import com.brisavio.caraandroidcore.ui.fragments.settings.holderviews.CreditHolderView;
import com.brisavio.harveys.R;

import java.util.ArrayList;

public class CreditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ArrayList<Credit> credits;

    public CreditAdapter(ArrayList<Credit> creditCards) {
        this.credits = creditCards;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.credit_cell_layout, parent, false);
        RecyclerView.ViewHolder viewHolder = new CreditHolderView(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position must lie within credits, whose size getItemCount reports.
        Credit      credit = credits.get(position);

        // onCreateViewHolder only ever creates CreditHolderView, so this check passes for every
        // holder this adapter makes.
        if (holder instanceof CreditHolderView) {
            ((CreditHolderView)holder).updateUI(credit);
        }
    }

    @Override
    public int getItemCount() {
        return credits.size();
    }
}
