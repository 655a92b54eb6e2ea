/*
 * Shows the burger's configuration groups in an expandable list backed by BurgerParentAdapter.
 * onCreateView first injects dependencies through the app component and then takes the
 * BurgerBuilderManager from the ProductViewModel built with the injected factory. The injection
 * therefore has to come before the ViewModelProviders call.
 */
package com.brisavio.caraandroidcore.ui.menu.product.burger;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.data.CaloriesManager;
import com.brisavio.caraandroidcore.ui.base.base.BaseFragment;
import com.brisavio.caraandroidcore.ui.menu.product.ProductViewModel;
import com.brisavio.harveys.R;

public class BurgerOptionsFragment extends BaseFragment {

    CaloriesManager caloriesManager;

    ViewModelProvider.Factory viewModelFactory;

    public BurgerOptionsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
    ) {

        // Sets viewModelFactory and caloriesManager, both used just below; moving this after them
        // would pass nulls.
        App.getAppComponent().inject(this);

        final BurgerBuilderManager burgerBuilderManager = ViewModelProviders
                .of(this, viewModelFactory)
                .get(ProductViewModel.class)
                .getBurgerBuilderManager();
        final View rootView
                = inflater.inflate(R.layout.expandablelistview_layout, container, false);
        final ExpandableListView expandableListView
                = rootView.findViewById(R.id.expandable_listview);
        // View.setNestedScrollingEnabled exists only from API 21, hence the version check; turning
        // it off stops the list from scrolling on its own inside its parent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            expandableListView.setNestedScrollingEnabled(false);
        }
        // A null indicator removes the default expand arrow, and disabling transcript mode stops
        // the list from jumping to its end when data changes.
        expandableListView.setGroupIndicator(null);
        expandableListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
        // With no configuration options the adapter is never set and the list stays empty;
        // expandGroup(0) assumes at least one group exists.
        if (burgerBuilderManager.productHasConfigurationOptions()) {
            ExpandableListAdapter adapter =
                    new BurgerParentAdapter(burgerBuilderManager, caloriesManager);
            expandableListView.setAdapter(adapter);
            // Expand the first element
            expandableListView.expandGroup(0);
        }
        return rootView;
    }
}
