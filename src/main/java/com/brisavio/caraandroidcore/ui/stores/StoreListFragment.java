/*
 * List page of the store screen. onCreateView builds a RecyclerView with a StoreListViewAdapter
 * and gray dividers. setStoreList, called by StoreActivity after stores load, shows at most the
 * first ten stores of the list it receives.
 */
package com.brisavio.caraandroidcore.ui.stores;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brisavio.caraandroidcore.general.GlobalUtilities;
import com.brisavio.caraandroidcore.models.Store;
import com.brisavio.caraandroidcore.ui.hamburger_menu.DividerItemDecoration;
import com.brisavio.harveys.R;

import dagger.android.support.DaggerFragment;

import java.util.List;

public class StoreListFragment extends DaggerFragment {

    private StoreListViewAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.store_list_fragment, container, false);
        FragmentActivity context = getActivity();
        // Without a host activity no adapter is created, so later setStoreList calls return early.
        if (context == null) {
            return null;
        }
        RecyclerView storeRecyclerView = view.findViewById(R.id.store_listview);
        adapter = new StoreListViewAdapter(context);
        storeRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        storeRecyclerView.addItemDecoration(new DividerItemDecoration(context, GlobalUtilities.getColor(context, R.color.seperator_gray)));
        storeRecyclerView.setAdapter(adapter);
        return view;
    }

    public void setStoreList(List<Store> storeList) {
        // Returns early when detached or when the adapter has not been created yet.
        if (getActivity() == null || adapter == null) {
            return;
        }
        // Caps the list at ten: 25 stores show entries 0 to 9, in the order StoreActivity sorted
        // them.
        if (storeList.size() <= 10) {
            adapter.setStoreList(storeList);
        } else {
            // subList is a view of the caller's list, not a copy.
            adapter.setStoreList(storeList.subList(0, 10));
        }
        adapter.notifyDataSetChanged();
    }
}
