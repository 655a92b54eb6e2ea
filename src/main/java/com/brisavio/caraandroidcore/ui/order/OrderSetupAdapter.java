/*
 * Binds at most four of the view model's store LiveData entries into picker rows. A row whose
 * store is already detailed binds at once. Otherwise a one-shot observer waits for a detailed
 * value, and a map from holder to observer lets a rebind detach an observer still waiting for an
 * older row. Clicking a bound row sets the view model's selection and redraws every row.
 */
package com.brisavio.caraandroidcore.ui.order;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brisavio.caraandroidcore.models.Store;
import com.brisavio.harveys.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class OrderSetupAdapter extends RecyclerView.Adapter<OrderSetupStoreHolderView> {


    private final FragmentActivity context;
    private final List<LiveData<Store>> stores = new ArrayList<>();
    /**
     * Holds at most one pending observer per holder, together with the LiveData it watches. An
     * entry is removed when its observer fires or when the holder is rebound.
     */
    private final Map<OrderSetupStoreHolderView, Pair<LiveData<Store>, Observer<Store>>> observers = new HashMap<>();
    private final OrderSetupViewModel orderSetupViewModel;

    OrderSetupAdapter(FragmentActivity context, OrderSetupViewModel orderSetupViewModel) {

        this.context = context;

        this.orderSetupViewModel = orderSetupViewModel;

    }

    @Override
    public OrderSetupStoreHolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent (without attaching) means the item root's layout params from
        // XML are applied.
        View view = LayoutInflater.from(context).inflate(R.layout.order_setup_address_item, parent, false);

        OrderSetupStoreHolderView holderView = new OrderSetupStoreHolderView(view);

        return holderView;
    }

    @Override
    public void onBindViewHolder(OrderSetupStoreHolderView holder, int position) {

        update(holder, position);

        // The last shown row hides its divider. With six stores only four rows show, so position 3
        // is the one hidden.
        boolean hideBottomBar = (position == getItemCount() - 1);

        holder.bottomBar.setVisibility(hideBottomBar ? View.INVISIBLE : View.VISIBLE);

    }

    private void update(OrderSetupStoreHolderView holder, int position) {
        LiveData<Store> storeLiveData = stores.get(position);
        // Detaches any observer still waiting on this holder's previous LiveData, so an old row's
        // store cannot later draw over this one.
        Pair<LiveData<Store>, Observer<Store>> previous = observers.remove(holder);
        if (previous != null) {
            previous.first.removeObserver(previous.second);
        }

        // A detailed value binds immediately, together with its click listener.
        if (storeLiveData.getValue() != null && storeLiveData.getValue().isDetailed()) {
            boolean isSelected = orderSetupViewModel.isSelectedStore(storeLiveData.getValue());
            holder.updateUi2(storeLiveData.getValue(), context, isSelected);
            holder.itemView.setOnClickListener(new StoreOnclick(storeLiveData));
        } else {

            observerLiveDataOnce(holder, storeLiveData);
            // reset listener so we dont get it called prematurely
            holder.itemView.setOnClickListener(null);
        }
    }

    /**
     * The observer removes itself after the first detailed store value.
     */
    private void observerLiveDataOnce(final OrderSetupStoreHolderView holderView, final LiveData<Store> liveData) {
        Observer<Store> observer = new Observer<Store>() {
            @Override
            public void onChanged(@Nullable Store store) {
                if (store == null || !store.isDetailed()) {
                    return;
                }

                // The selection is checked against the LiveData's current value when the observer
                // fires, not when it was registered.
                holderView.updateUi2(store, context, orderSetupViewModel.isSelectedStore(liveData.getValue()));
                holderView.itemView.setOnClickListener(new StoreOnclick(liveData));
                liveData.removeObserver(this);
                observers.remove(holderView);
            }
        };
        observers.put(holderView, new Pair<LiveData<Store>, Observer<Store>>(liveData, observer));
        // Observing with the activity ties the observer to its lifecycle, so it is also removed
        // when the activity is destroyed.
        liveData.observe(context, observer);
    }

    @Override
    public int getItemCount() {

        // Caps the list at four rows. Example: two stores give 2 rows, and seven stores give 4.
        int maxCount = 4;

        if (stores.size() < maxCount) {
            return stores.size();
        } else {
            return maxCount;
        }
    }

    void setStoreList(List<LiveData<Store>> list) {
        // Replaces the whole list and redraws every row.
        stores.clear();
        stores.addAll(list);
        notifyDataSetChanged();
    }

    private class StoreOnclick implements View.OnClickListener {

        private final LiveData<Store> liveData;

        public StoreOnclick(LiveData<Store> liveData) {
            this.liveData = liveData;
        }

        @Override
        public void onClick(View v) {
            // Selects the row's current store value and redraws all rows, so the highlight moves.
            orderSetupViewModel.setSelectedStore(liveData.getValue());
            notifyDataSetChanged();
        }
    }

    @Override
    public long getItemId(int position) {
        // The row's id is the store number of its current store value.
        return stores.get(position).getValue().getStoreNumber();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView reuses a holder only for the same
        // position.
        return position;
    }
}
