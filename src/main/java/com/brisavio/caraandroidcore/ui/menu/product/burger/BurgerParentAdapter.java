/*
 * Adapts the burger's configuration parts to an ExpandableListView: each part from
 * getBurgerParts() is one group, and each group has exactly one child row that holds a
 * RecyclerView of that part's options. The RecyclerView's adapter is a BurgerChildAdapter created
 * the first time a group's child is shown and cached by group position, so later rebinds reuse it.
 * Each group row shows the part name and the manager's description text, and each bind hands the
 * row holder to the manager through saveOrderSelection. The adapter registers as a topping
 * listener when built but ignores both events.
 */
package com.brisavio.caraandroidcore.ui.menu.product.burger;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.brisavio.caraandroidcore.data.CaloriesManager;
import com.brisavio.caraandroidcore.models.menu.MenuConfiguration;
import com.brisavio.caraandroidcore.models.menu.MenuItem;
import com.brisavio.harveys.R;

import java.util.HashMap;
import java.util.Map;

public class BurgerParentAdapter extends BaseExpandableListAdapter implements ToppingListener {

    private final BurgerBuilderManager burgerBuilderManager;
    private final CaloriesManager caloriesManager;

    /**
     * Keyed by group position, so a cached adapter belongs to whichever part sits at that index;
     * entries are never removed.
     */
    private final Map<Integer, BurgerChildAdapter> burgerChildAdapters;

    BurgerParentAdapter(BurgerBuilderManager burgerBuilderManager, CaloriesManager caloriesManager) {
        super();
        this.burgerBuilderManager = burgerBuilderManager;
        this.caloriesManager = caloriesManager;
        this.burgerChildAdapters = new HashMap<>();
        // Registration gives the manager a reference to this adapter for the manager's lifetime.
        burgerBuilderManager.addToppingListeners(this);
    }

    @Override
    public int getGroupCount() {
        return this.burgerBuilderManager.getBurgerParts().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // One child per group regardless of option count, because all of a part's options are
        // drawn inside that single child's RecyclerView.
        return 1;
    }

    @Override
    public MenuConfiguration getGroup(int groupPosition) {
        return this.burgerBuilderManager.getBurgerParts().get(groupPosition);
    }

    @Override
    public MenuItem getChild(int groupPosition, int childPeosition) {
        MenuConfiguration menuConfiguration = this.burgerBuilderManager.getBurgerParts()
                .get(groupPosition);
        return menuConfiguration.getOptions().get(childPeosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }


    @Override
    public View getGroupView(
            int groupPosition, boolean isExpanded, View convertView, ViewGroup parent
    ) {
        final ConfigurationHolder configurationHolder;
        // Inflates and tags a holder the first time a row is built; recycled rows reuse the holder
        // stored in the tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) burgerBuilderManager.getResources().get()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(
                    R.layout.burger_config_parent_layout, parent, false);
            configurationHolder = new ConfigurationHolder(convertView);
            convertView.setTag(configurationHolder);
        } else {
            configurationHolder = (ConfigurationHolder) convertView.getTag();
        }

        // The description summarises the group, so it shows only while the group is collapsed.
        configurationHolder.description.setVisibility(isExpanded ? View.GONE : View.VISIBLE);

        configurationHolder.updateUIExpansionIndicator(isExpanded);
        MenuConfiguration menuConfiguration = getGroup(groupPosition);
        String description = burgerBuilderManager.getDescriptionText(groupPosition);

        configurationHolder.setDescriptionText(description);

        configurationHolder.getConfigurationTitle().setText(menuConfiguration.getName());

        // Runs on every bind of a group row, not only on its first creation.
        burgerBuilderManager.saveOrderSelection(
                groupPosition, configurationHolder, menuConfiguration
        );

        return convertView;
    }

    @Override
    public View getChildView(
            int groupPosition,
            int childPosition,
            boolean isLastChild,
            View convertView,
            ViewGroup parent
    ) {
        final MenuItemHolder menuItemHolder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) burgerBuilderManager.getResources().get()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.product_config_child_item, parent, false);
            menuItemHolder = new MenuItemHolder(convertView);
            convertView.setTag(menuItemHolder);
        } else {
            menuItemHolder = (MenuItemHolder) convertView.getTag();
        }
        BurgerChildAdapter burgerChildAdapter;
        // The child adapter is built once per group position and then reused, so its state carries
        // across rebinds of the child row.
        if (burgerChildAdapters.containsKey(groupPosition)) {
            burgerChildAdapter = burgerChildAdapters.get(groupPosition);
        } else {
            ToppingGroupManager toppingGroupManager
                    = burgerBuilderManager.getToppingGroupManager(groupPosition);
            burgerChildAdapter
                    = new BurgerChildAdapter(toppingGroupManager, burgerBuilderManager, caloriesManager);
            burgerChildAdapters.put(groupPosition, burgerChildAdapter);
        }
        // Set on every bind because a recycled row may hold another group's adapter.
        menuItemHolder.orderItemsListView.setAdapter(burgerChildAdapter);

        return convertView;

    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows are not selectable at list level; option taps are handled inside the nested
        // RecyclerView.
        return false;
    }

    /**
     * Both listener callbacks are empty, so topping changes do not redraw this list.
     */
    @Override
    public void onToppingAddedOrChanged(MenuConfiguration configuration, int layer, MenuItem item) {

    }

    @Override
    public void onRemoveTopping(BurgerTopping topping) {
    }

    /**
     * With nested scrolling and the scroll container flag off, the inner RecyclerView scrolls with
     * the outer list instead of separately; its LinearLayoutManager uses the activity as Context.
     */
    class MenuItemHolder {
        RecyclerView orderItemsListView;

        MenuItemHolder(View convertView) {
            orderItemsListView =
                    convertView.findViewById(R.id.configuration_options_listview);
            orderItemsListView.setNestedScrollingEnabled(false);
            orderItemsListView.setScrollContainer(false);
            orderItemsListView.setLayoutManager(
                    new LinearLayoutManager(burgerBuilderManager.getResources().get())
            );
        }
    }
}
