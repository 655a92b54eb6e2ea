/*
 * Expandable-list adapter whose groups are the current MenuCategory's subcategories and whose
 * children are their items. When caloriesManager.showCalories() is true, one extra trailing group
 * of type 1 is added; it is drawn as a disclosure cell and has no children. Child rows are bound
 * through SectionedMenuItemViewHolder, and each row's customize button is recorded under a
 * "group-child" key. getButtonsForGroup reads those recorded buttons. setMenuCategory swaps the
 * data, increments groupId, clears the button map and notifies the list.
 */
package com.brisavio.caraandroidcore.ui.menu.menu_item.fragments;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.data.CaloriesManager;
import com.brisavio.caraandroidcore.data.analytics.AnalyticsManager;
import com.brisavio.caraandroidcore.models.menu.MenuCategory;
import com.brisavio.caraandroidcore.models.menu.MenuItem;
import com.brisavio.caraandroidcore.models.menu.MenuSubCategory;
import com.brisavio.caraandroidcore.ui.base.BaseActivity;
import com.brisavio.caraandroidcore.ui.menu.menu_category.MenuCategoryHolderView;
import com.brisavio.caraandroidcore.ui.menu.menu_item.SectionedMenuItemViewHolder;
import com.brisavio.harveys.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SectionedMenuItemsAdapter extends BaseExpandableListAdapter {
    private final BaseActivity mContext;
    private MenuCategory menuCategory;
    /**
     * Every group reports this same id. It changes only when setMenuCategory increments it.
     */
    private int groupId;
    CaloriesManager caloriesManager;
    private AnalyticsManager firebaseAnalyticsManager;

    // to cache the buttons for every menuItem we have
    private final Map<String, Button> buttons = new HashMap<>();

    public SectionedMenuItemsAdapter(BaseActivity context, MenuCategory menuCategory, AnalyticsManager firebaseAnalyticsManager) {
        this.mContext = context;
        this.menuCategory = menuCategory;
        this.firebaseAnalyticsManager = firebaseAnalyticsManager;
        App.getAppComponent().inject(this);
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Builds the key for one position; group 2, child 5 gives "2-5".
     */
    private String getButtonKey(int groupPosition, int childPosition) {
        return "" + groupPosition + "-" + childPosition;
    }

    @Override
    public int getGroupCount() {
        // Returns 0 when there is no category or it has no subcategories, even with calories
        // shown. Three subcategories with calories shown give 4 groups, and the last one sits at
        // index 3.
        if (menuCategory != null && menuCategory.getSubCategories().size() > 0) {
            return caloriesManager.showCalories() ? menuCategory.getSubCategories().size() + 1 : menuCategory.getSubCategories().size();
        } else {
            return 0;
        }
    }

    @Override
    public int getGroupType(int groupPosition) {
        // Only the index equal to the subcategory count can be type 1, and only when calories are
        // shown. Every other index is a real subcategory.
        if(groupPosition == menuCategory.getSubCategories().size()) {
            if(caloriesManager.showCalories()) {
                return 1;
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    @Override
    public int getGroupTypeCount() {
        return 2;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int count;
        // The disclosure group has no children. Any other index is used directly as a subcategory
        // index.
        if(getGroupType(groupPosition) == 1) {
            count = 0;
        } else {
            count = menuCategory.getSubCategories().get(groupPosition).getItems().size();
        }
        return count;
    }

    @Override
    public MenuSubCategory getGroup(int groupPosition) {
        MenuSubCategory subCategory;
        // Returns null for the trailing position. getGroupView calls this only for type 0 groups.
        if(groupPosition == menuCategory.getSubCategories().size()) {
            subCategory = null;
        } else {
            subCategory = menuCategory.getSubCategories().get(groupPosition);
        }
        return subCategory;
    }

    @Override
    public MenuItem getChild(int groupPosition, int childPosition) {
        // Valid only for real subcategory groups. The disclosure group reports zero children, so
        // it is never asked for one.
        return menuCategory.getSubCategories().get(groupPosition).getItems().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupId;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable; taps reach the customize button's own listener instead.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View v;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // The disclosure cell is inflated fresh each time and convertView is ignored. A
        // subcategory group reuses convertView, which expects a view with a MenuCategoryHolderView
        // tag.
        if(getGroupType(groupPosition) == 1) {
            v = inflater.inflate(R.layout.disclosure_cell_item, parent, false);
            DisclosureHolder holder = new DisclosureHolder(v);
            v.setTag(holder);
        } else {
            MenuSubCategory subCategory = getGroup(groupPosition);
            MenuCategoryHolderView holder;
            if (convertView == null) {
                v = inflater.inflate(R.layout.menu_category_item_layout, parent, false);
                holder = new MenuCategoryHolderView(v);
                v.setTag(holder);
            } else {
                v = convertView;
                holder = (MenuCategoryHolderView) v.getTag();
            }

            holder.updateUI(subCategory);
        }

        return v;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final MenuItem item = getChild(groupPosition, childPosition);
        SectionedMenuItemViewHolder holder;

        // A new row is inflated when there is no convertView or its tag is not a
        // SectionedMenuItemViewHolder. init runs only here, so a row's activity and category id
        // are fixed when the row is created. Later binds change only the item.
        if (convertView == null || !(convertView.getTag() instanceof SectionedMenuItemViewHolder)) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.menu_item_customize_cell, parent, false);
            holder = new SectionedMenuItemViewHolder(convertView, firebaseAnalyticsManager);
            // The category id comes from the category that is current when the row is inflated.
            holder.init(item, mContext, menuCategory.getId(), caloriesManager.showCalories());
            convertView.setTag(holder);
        } else {
            if(convertView.getTag() instanceof DisclosureHolder) {
                return convertView;
            }
            holder = (SectionedMenuItemViewHolder) convertView.getTag();
        }

        Button customizeButton = (Button) convertView.findViewById(R.id.customize_button);
        // Overwrites any earlier button at this position. A recycled Button is first removed from
        // the key of the row it showed before, so it sits under one key only.
        buttons.values().removeAll(Collections.singleton(customizeButton));
        buttons.put(getButtonKey(groupPosition, childPosition), customizeButton);

        // Hides the divider under the last child of each group.
        if (isLastChild) {
            convertView.findViewById(R.id.divider).setVisibility(View.INVISIBLE);
        } else {
            convertView.findViewById(R.id.divider).setVisibility(View.VISIBLE);
        }
        // Rebinds the texts and points the button listener at this position's item.
        holder.updateUI(item, caloriesManager);

        return convertView;
    }

    /**
     * Matches keys by the "group-" prefix, so group 1 matches "1-0" and "1-3" but not "11-0".
     * Order follows HashMap iteration, not child order. Only buttons recorded since the last
     * setMenuCategory are included.
     */
    public List<Button> getButtonsForGroup(int groupPosition) {
        List<Button> categoryButtons = new ArrayList<>();

        Set<String> keySet = buttons.keySet();
        for (String key : keySet) {
            if (key.startsWith(String.valueOf(groupPosition + "-"))) {
                Button button = buttons.get(key);
                categoryButtons.add(button);
            }
        }
        return categoryButtons;
    }


    /**
     * Incrementing groupId keeps group ids different from the previous category's. The button map
     * is cleared because its keys refer to old positions. Both notifications follow so the list
     * rebuilds its views.
     */
    public void setMenuCategory(MenuCategory menuCategory) {
        this.menuCategory = menuCategory;
        this.groupId++;
        buttons.clear();
        notifyDataSetInvalidated();
        notifyDataSetChanged();
    }
}
