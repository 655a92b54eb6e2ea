/*
 * Shows every item of a MenuCategory's subcategories as one flat RecyclerView list, followed by
 * footer rows. With n items, rows 0 to n-1 are product rows bound by MenuItemHolderView. With
 * showCalories, row n is a disclosure cell and row n+1 is the legend; without it, row n is the
 * legend. Tapping a product row opens ProductConfigActivity for that item. caloriesManager is
 * injected in the constructor before any binding uses it.
 */
package com.brisavio.caraandroidcore.ui.menu.menu_item.fragments;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.data.CaloriesManager;
import com.brisavio.caraandroidcore.data.FlowManager;
import com.brisavio.caraandroidcore.data.OldAnalyticsManager;
import com.brisavio.caraandroidcore.models.menu.MenuCategory;
import com.brisavio.caraandroidcore.models.menu.MenuItem;
import com.brisavio.caraandroidcore.models.menu.MenuSubCategory;
import com.brisavio.caraandroidcore.ui.menu.product.ProductConfigActivity;
import com.brisavio.harveys.R;
import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.List;

public final class MenuItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final FragmentActivity mContext;
    private MenuCategory menuCategory;
    /**
     * Item count cached by flattenSubCategories. getItemCount builds on it rather than on
     * menuItems.size().
     */
    private int adapterSize;
    private final boolean showCalories;
    private ArrayList<MenuItem> menuItems;
    /**
     * Package-visible so the members injector in this package can assign it.
     */
    CaloriesManager caloriesManager;

    public MenuItemAdapter(FragmentActivity context, MenuCategory menuCategory, Boolean showCalories) {
        this.mContext = context;
        this.menuCategory = menuCategory;
        this.showCalories = showCalories;
        App.getAppComponent().inject(this);
        menuItems = new ArrayList<>();
        flattenSubCategories();
    }

    /**
     * Flatten the current categories to products to be shown to the user
     */
    private void flattenSubCategories() {
        // Rebuilds the list in subcategory order. For example, subcategories holding 2 and 3 items
        // give 5 rows, where rows 0 and 1 come from the first subcategory. Empty subcategories add
        // nothing.
        menuItems = new ArrayList<>();
        List<MenuSubCategory> subCategories = menuCategory.getSubCategories();
        for (MenuSubCategory subCategory : subCategories) {
            menuItems.addAll(subCategory.getItems());
        }
        adapterSize = menuItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Type numbers match getItemViewType: 0 product, 1 disclosure, 2 legend. Any other type is
        // logged to Crashlytics and a null holder is returned.
        if (viewType == 0) {
            View v = inflater.inflate(R.layout.menu_product_item_layout, parent, false);
            viewHolder = new MenuItemHolderView(v);
        } else if (viewType == 1) {
            View v = inflater.inflate(R.layout.disclosure_cell_item, parent, false);
            viewHolder = new SimpleViewHolder(v);
        } else if (viewType == 2) {
            View v = inflater.inflate(R.layout.nutrition_tag_legend, parent, false);
            viewHolder = new LegendViewHolder(v);
        } else {
            Crashlytics.logException(new RuntimeException("bad type in MenuItemAdapter for viewtype " + viewType));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only product rows need binding; the footers are static. Product rows come first, so
        // position indexes menuItems directly.
        if (holder instanceof MenuItemHolderView) {
            // the holder will be responsible of changing the view of the specific index
            final MenuItem menuItem = menuItems.get(position);
            ((MenuItemHolderView) holder).updateUI(menuItem, caloriesManager);
            // A new listener is set on each bind and captures this row's item, so a reused row
            // never opens the item it showed before.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OldAnalyticsManager.trackEvent("Menu", "View Product",
                            menuItem.getCategoryName() + "/" + menuItem.getName());
                    Intent intent = new Intent(mContext, ProductConfigActivity.class);
                    // The category id is read when the row is tapped, so after setMenuCategory it
                    // is the new category's id.
                    int categoryId = menuCategory.getId();
                    intent.putExtra("categoryID", categoryId);
                    intent.putExtra("product", FlowManager.getInstance().putObject(menuItem));
                    String productName = menuItem.getName();
                    Crashlytics.log("Launching PCA getBurgerTopping " + getClass().getName() + "for product: " + productName);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 items and showCalories, positions 0 to 4 give 0, position 5 gives 1 and position
        // 6 gives 2. Without showCalories, position 5 gives 2 and no row has position 6.
        if(position == menuItems.size()) {
            if(showCalories) {
                return 1;
            } else {
                return 2;
            }
        } else if(position == menuItems.size() + 1) {
            return 2;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        // One legend row is always added, plus the disclosure row when showCalories is true. So 5
        // items give 7 rows with calories and 6 without.
        int size = adapterSize + 1;
        if(showCalories) {
            size++;
        }
        return size;
    }

    /**
     * Rebuilds menuItems and adapterSize but sends no change notification. The RecyclerView shows
     * the new rows only after the adapter is notified.
     */
    public void setMenuCategory(MenuCategory menuCategory) {
        this.menuCategory = menuCategory;
        flattenSubCategories();
    }

    /**
     * Holder for the disclosure row, which needs no bound data.
     */
    private class SimpleViewHolder extends RecyclerView.ViewHolder {

        SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }
}
