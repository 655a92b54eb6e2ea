/*
 * Feeds a RecyclerView with one header row followed by one row per store in storeList. The header
 * shows the result count. Each store row is filled by a StoreDetailCell, and when the store is not
 * yet detailed its details are first loaded through the repository. A row is flagged when it
 * matches the store of the user's most recent order. Tapping a row either opens
 * StoreDetailActivity or returns the store to the caller, as the shared StoreListViewModel
 * decides. Dependencies are injected in the constructor before the view model is looked up with
 * the injected factory.
 */
package com.brisavio.caraandroidcore.ui.stores;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.data.FlowManager;
import com.brisavio.caraandroidcore.data.OldAnalyticsManager;
import com.brisavio.caraandroidcore.data.OrderHistoryManager;
import com.brisavio.caraandroidcore.general.Constants;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.models.Store;
import com.brisavio.caraandroidcore.models.order.Order;
import com.brisavio.caraandroidcore.models.repositories.StoreListRepository;
import com.brisavio.caraandroidcore.ui.stores.store_details.StoreDetailActivity;
import com.brisavio.caraandroidcore.ui.stores.store_details.StoreDetailCell;
import com.brisavio.harveys.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter for the list view. Allows selection one of the available stores to get more information.
 */
public final class StoreListViewAdapter extends RecyclerView.Adapter {

    StoreListRepository storeListRepository;

    OrderHistoryManager orderHistoryManager;

    StoreListLocationTracker storeListLocationTracker;

    UserManager userManager;

    ViewModelProvider.Factory factory;
    /**
     * Scoped to the host activity, so any component that gets StoreListViewModel from that
     * activity shares its showStoreDetails flag, which decides what a row tap does.
     */
    private final StoreListViewModel model;

    private final FragmentActivity activity;
    LayoutInflater layoutInflater;
    /**
     * Held by reference and indexed with an offset of one, because adapter position 0 is the
     * header.
     */
    private List<Store> storeList;


    StoreListViewAdapter(FragmentActivity activity) {
        // Injection must run first because the next line reads factory.
        App.getAppComponent().inject(this);
        model = ViewModelProviders.of(activity, factory).get(StoreListViewModel.class);
        layoutInflater = LayoutInflater.from(activity);
        this.activity = activity;
        storeList = new ArrayList<>();
    }

    /**
     * View type 0 builds a store row around a new StoreDetailCell and -1 inflates the header;
     * getItemViewType returns only these two, so reaching the exception means some other type was
     * requested.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Create a new View
        if (viewType == 0) {
            View view = layoutInflater.inflate(R.layout.store_list_item, parent, false);
            StoreDetailCell holderView = new StoreDetailCell(activity);
            return new StoreHolderView(holderView);
        } else if (viewType == -1) {
            View view = layoutInflater.inflate(R.layout.store_list_header_cell, parent, false);
            return new StoreHeaderView(view);
        }


        throw new RuntimeException("invalid view");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof StoreHolderView) {
            // position 0 is the header, so stores start at index position - 1
            final Store store = storeList.get(position - 1);
            final StoreHolderView storeHolder = (StoreHolderView) holder;

            storeHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity == null) {
                        return;
                    }

                    // True opens the detail screen, handing the store over through FlowManager
                    // under the returned key along with the user's position (0.0, 0.0 when none is
                    // known); false returns the store as the activity result and closes the list.
                    if (model.isShowStoreDetails()) {
                        OldAnalyticsManager.trackEvent(
                                "Find a Location",
                                "Navigated to location",
                                String.valueOf(store.getStoreNumber())
                        );
                        Intent intent = new Intent(activity, StoreDetailActivity.class);
                        intent.putExtra("store guid", FlowManager.getInstance().putObject(store));

                        if (storeListLocationTracker != null) {
                            intent.putExtra("lat", storeListLocationTracker.getLat());
                            intent.putExtra("lng", storeListLocationTracker.getLong());
                        }
                        activity.startActivity(intent);
                    } else {
                        // add store analytics
                        OldAnalyticsManager.trackEvent("Order Setup", "Selected Pickup address - From List View", store.getAddress().getAddressName());

                        Intent intent = new Intent();
                        intent.putExtra("store guid", FlowManager.getInstance().putObject(store));
                        activity.setResult(Constants.CHOOSE_STORE_RESULT, intent);
                        activity.finish();
                    }
                }
            });

            // The row is flagged when the store equals the one in the most recent order; with no
            // order there is no flag.
            Order mostRecentOrder = orderHistoryManager.getMostRecentOrder();
            boolean isMostRecentStore = mostRecentOrder != null && mostRecentOrder.getOrderSetup().getStore().equals(store);
            if (!store.isDetailed()) {
                // A one-shot LiveData, observed with the activity's lifecycle, receives the
                // detailed store from the repository.
                MutableLiveData<Store> storeMutableLiveData = new MutableLiveData<>();
                boolean finalIsMostRecentStore = isMostRecentStore;
                storeMutableLiveData.observe(activity, new Observer<Store>() {
                    @Override
                    public void onChanged(Store value) {
                        if (value != null) {
                            int currentPosition = storeHolder.getAdapterPosition();
                            // Rows are recycled, so the reply is applied only if this holder still
                            // shows the same store object. Example: a holder bound at position 3
                            // (store index 2) and later rebound to position 8 finds that
                            // storeList.get(7) is a different store, so it skips the update.
                            if (currentPosition > 0 && currentPosition <= storeList.size()
                                    && storeList.get(currentPosition - 1) == store) {
                                storeHolder.updateUI(activity, value, finalIsMostRecentStore, userManager);
                            }
                            // Removing the observer after the first non-null value stops any later
                            // value from updating the row again.
                            storeMutableLiveData.removeObserver(this);
                        }
                    }
                });

                storeListRepository.getStoreDetails(store, storeMutableLiveData, null);
            } else {
                storeHolder.updateUI(activity, store, isMostRecentStore, userManager);
            }
        } else if (holder instanceof StoreHeaderView) {
            int resultCount = storeList.size();
            // Picks the singular string only when exactly one store is listed and formats the
            // count into it; zero uses the plural form.
            String resultCountText = String.format(activity.getResources().getString(resultCount == 1 ? R.string.d_result : R.string.d_results), resultCount);
            StoreHeaderView header = (StoreHeaderView) holder;
            header.updateUI(resultCountText);
        }
    }

    @Override
    public int getItemCount() {
        // The extra one is the header, so an empty list still shows a header row with a count of
        // zero.
        return storeList.size() + 1;
    }


    /**
     * Replaces the list without notifying the RecyclerView, so the change shows only after the
     * caller triggers a refresh.
     */
    void setStoreList(List<Store> storeList) {
        this.storeList = storeList;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header, type -1; every other position is a store row, type 0.
        if (position == 0) return -1;
        return 0;
    }
}
