/*
 * Shows Places autocomplete predictions as a list of single-text rows for the store search. The
 * owner replaces the data through setStoreList and then calls notifyDataSetChanged itself. Each
 * bind writes the prediction's full text into the row label and into the row view's tag, then
 * attaches the one shared click listener, which reads that tag to learn which row was tapped.
 */
package com.brisavio.caraandroidcore.ui.stores;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brisavio.caraandroidcore.ui.base.BaseActivity;
import com.brisavio.caraandroidcore.ui.custom.RubikLightTextView;
import com.brisavio.harveys.R;
import com.google.android.libraries.places.api.model.AutocompletePrediction;

import java.util.ArrayList;
import java.util.List;

class AddressSearchResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private final FragmentActivity mContext;
    private final View.OnClickListener onItemClickCaraCallback;
    /**
     * Starts empty, so getItemCount is zero before the first results arrive; setStoreList swaps
     * the reference instead of copying the list.
     */
    private List<AutocompletePrediction> storeList = new ArrayList<>();


    AddressSearchResultsAdapter(BaseActivity context, View.OnClickListener onItemClickCaraCallback) {
        this.mContext = context;
        this.onItemClickCaraCallback = onItemClickCaraCallback;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater)
                mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        View view = inflater.inflate(R.layout.simple_cell_item, parent, false);
        return new SimpleCellHolderView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AutocompletePrediction store = storeList.get(position);
        // The cast holds because onCreateViewHolder only ever creates SimpleCellHolderView rows.
        SimpleCellHolderView cellHolderView = (SimpleCellHolderView) holder;
        cellHolderView.updateUI(store, onItemClickCaraCallback);
    }

    @Override
    public int getItemCount() {
        return storeList.size();
    }

    /**
     * Does not notify the RecyclerView, so the caller must call notifyDataSetChanged afterwards,
     * as StoreActivity's success listener does.
     */
    void setStoreList(List<AutocompletePrediction> storeList) {
        this.storeList = storeList;
    }

    private class SimpleCellHolderView extends RecyclerView.ViewHolder {
        RubikLightTextView itemName;

        private SimpleCellHolderView(View itemView) {
            super(itemView);
            itemName = itemView.findViewById(R.id.item_name);
        }

        public void updateUI(AutocompletePrediction store, View.OnClickListener onItemClickCaraCallback) {
            // Passing null applies no style to the matched parts of the text.
            SpannableString text = store.getFullText(null);
            itemName.setText(text);
            // The same listener serves every row, so the tag is the only way the click handler can
            // tell which prediction was chosen.
            itemView.setTag(text.toString());
            itemView.setOnClickListener(onItemClickCaraCallback);
        }
    }
}
