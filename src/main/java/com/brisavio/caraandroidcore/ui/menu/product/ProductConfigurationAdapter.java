/*
 * Feeds an expandable list where each group is one entry of the model's display list and each
 * group has exactly one child. The group row shows the ConfigurationGroup header with its expanded
 * state; the child row holds a two-column grid RecyclerView of that group's options, backed by a
 * fresh ProductConfigurationChildAdapter on every bind. All data comes from ProductViewModel, so
 * group positions must stay valid indexes into its display list.
 */
package com.brisavio.caraandroidcore.ui.menu.product;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.brisavio.caraandroidcore.models.menu.MenuConfiguration;
import com.brisavio.caraandroidcore.models.repositories.ConfigurationGroup;
import com.brisavio.caraandroidcore.models.repositories.MenuConfigurationAbstractor;
import com.brisavio.caraandroidcore.ui.hamburger_menu.BaseAppBarActivity;
import com.brisavio.harveys.R;

final class ProductConfigurationAdapter extends BaseExpandableListAdapter {

    private final BaseAppBarActivity context;

    private final ProductViewModel model;

    ProductConfigurationAdapter(BaseAppBarActivity context,
                                ProductViewModel model) {
        this.context = context;
        this.model = model;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ProductParentHolderView holderView;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.product_config_parent_item, parent, false);

            holderView = new ProductParentHolderView(convertView, context.getResources());
            convertView.setTag(holderView);
        } else {
            // Recycled rows reuse the holder stored in the tag instead of repeating the view
            // lookups.
            holderView = (ProductParentHolderView) convertView.getTag();
        }

        holderView.updateUi(isExpanded, model.getProductConfigGroup(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The configuration from the model's selection for this group decides the child adapter's
        // option-category mode and whether the grid is visible.
        MenuConfiguration menuConfiguration = model.getGroupOrderSelection(groupPosition).getMenuConfiguration();
        ConfigurationGroup group = getGroup(groupPosition);

        ProductChildHolderView childHolderView;
        if (convertView != null) {
            childHolderView = (ProductChildHolderView) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.product_config_child_item, parent, false);
            childHolderView = new ProductChildHolderView(convertView);

            convertView.setTag(childHolderView);
        }

        // A new child adapter is built on each bind and replaces the one on the recycled grid, so
        // the grid always shows the group at this position.
        ProductConfigurationChildAdapter adapter = new ProductConfigurationChildAdapter(context, group, model, menuConfiguration.isOptionCategory());
        childHolderView.adapter = adapter;
        childHolderView.configurationOptionListView.setAdapter(adapter);
        // Configurations that show a stepper hide the option grid entirely.
        int visibility = menuConfiguration.shouldShowStepper() ? View.GONE : View.VISIBLE;
        childHolderView.configurationOptionListView.setVisibility(visibility);

        return convertView;
    }

    @Override
    public int getGroupCount() {
        return model.getProductDisplayMenuItem().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // One child per group: the whole option grid is a single child row.
        return 1;
    }

    @Override
    public ConfigurationGroup getGroup(int groupPosition) {
        return model.getProductConfigGroup(groupPosition);
    }

    @Override
    public MenuConfiguration getChild(int groupPosition, int childPosition) {
        // Requires the display entry at this position to be a MenuConfigurationAbstractor; any
        // other type throws ClassCastException here.
        return ((MenuConfigurationAbstractor) model.getProductDisplayMenuItem().get(groupPosition)).configuration;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // All ids are 0; hasStableIds returns false so the list does not rely on them.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class ProductChildHolderView {
        RecyclerView configurationOptionListView;
        ProductConfigurationChildAdapter adapter;

        ProductChildHolderView(View view) {
            configurationOptionListView = (RecyclerView) view.findViewById(R.id.configuration_options_listview);

            // Options are laid out two per row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
            configurationOptionListView.setLayoutManager(gridLayoutManager);
        }

    }

}
