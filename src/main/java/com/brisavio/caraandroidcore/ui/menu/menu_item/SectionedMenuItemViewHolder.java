/*
 * Binds one menu item row in a sectioned list: the product name, price and calories text, and a
 * customize button. init must run before updateUI, because updateUI hands the item to the click
 * listener that only init creates. Tapping the button either opens the combo dialog with the
 * item's first upgrade or goes straight to showProduct. Both paths end in showProduct, which
 * records analytics and starts ProductConfigActivity for the chosen item.
 */
package com.brisavio.caraandroidcore.ui.menu.menu_item;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brisavio.caraandroidcore.data.CaloriesManager;
import com.brisavio.caraandroidcore.data.FlowManager;
import com.brisavio.caraandroidcore.data.OldAnalyticsManager;
import com.brisavio.caraandroidcore.data.analytics.AnalyticsManager;
import com.brisavio.caraandroidcore.general.Constants;
import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.models.menu.MenuItem;
import com.brisavio.caraandroidcore.models.menu.MenuItemUpgrade;
import com.brisavio.caraandroidcore.ui.base.BaseActivity;
import com.brisavio.caraandroidcore.ui.custom.BoldButton;
import com.brisavio.caraandroidcore.ui.menu.product.ProductConfigActivity;
import com.brisavio.harveys.R;
import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;

public class SectionedMenuItemViewHolder extends RecyclerView.ViewHolder {
    private final TextView productName;
    private final TextView calories;
    private final TextView price;
    private final BoldButton customizeButton;
    /**
     * Created once per holder in init. Each rebind only swaps its menu item, so a reused row's
     * button always acts on the item bound last.
     */
    private CustomizeOnClick customizeOnClick;
    private AnalyticsManager analyticsManager;

    public SectionedMenuItemViewHolder(View v, AnalyticsManager analyticsManager) {
        super(v);
        productName = (TextView) v.findViewById(R.id.product_name);
        calories = (TextView) v.findViewById(R.id.calories);
        price = (TextView) v.findViewById(R.id.product_price);
        customizeButton = (BoldButton) v.findViewById(R.id.customize_button);
        this.analyticsManager = analyticsManager;
    }

    /**
     * Price and calories text stay empty unless caloriesManager.showPrice() is true. Calories text
     * is filled only when getCaloriesNum() is above zero, so an item with 0 calories gets an empty
     * calories view.
     */
    public void updateUI(MenuItem item, CaloriesManager caloriesManager) {
        String priceString = "";
        String caloriesNumber = "";
        if (caloriesManager.showPrice()) {
            // Uses the no-plus price format on the size-independent price.
            priceString = Constants.getPriceNumberFormatNoPlus().format(item.getPriceIgnoreSizeType());
            if (item.getCaloriesNum() > 0) {
                caloriesNumber = item.getCalories();
            }
        }
        // Visibility is set again on every bind from showPrice, which replaces the visibility that
        // init set from showCalories.
        if(caloriesManager.showPrice()) {
            calories.setVisibility(View.VISIBLE);
        } else {
            calories.setVisibility(View.GONE);
        }

        price.setText(priceString);
        calories.setText(caloriesNumber);
        productName.setText(item.getName());
        // Keeps the button listener pointing at the item now shown in this row.
        customizeOnClick.setMenuItem(item);
    }

    /**
     * Called once when the holder is created. It sets the first calories visibility and ties the
     * listener to the activity and category id, which stay fixed for this holder's life.
     */
    public void init(MenuItem item, BaseActivity activity, int categoryID, boolean showCalories) {
        if (showCalories) {
            calories.setVisibility(View.VISIBLE);
        } else {
            calories.setVisibility(View.GONE);
        }
        customizeOnClick = new CustomizeOnClick(item, activity, categoryID);
        customizeButton.setOnClickListener(customizeOnClick);
    }


    private class CustomizeOnClick implements View.OnClickListener {
        private MenuItem menuItem;
        private final BaseActivity context;
        private final int categoryID;

        CustomizeOnClick(MenuItem product, BaseActivity context, int categoryID) {
            this.menuItem = product;
            this.context = context;
            this.categoryID = categoryID;
        }

        public void setMenuItem(MenuItem item) {
            this.menuItem = item;
        }

        @Override
        public void onClick(final View v) {
            ArrayList<MenuItemUpgrade> upgradeList = menuItem.getUpgrades();
            // A non-empty upgrade list offers only its first entry. That entry is copied into a
            // new MenuItem with the upgrade's product id, price and sku.
            if (upgradeList.size() > 0) {
                // offer the first upgrade as a combo before showing the product
                final MenuItemUpgrade upgrade = upgradeList.get(0);
                final MenuItem aMenuItem = new MenuItem(upgrade.getProductID());
                aMenuItem.setProductPrice(upgrade.getPrice());
                aMenuItem.setSku(upgrade.getSku());
                String type = upgrade.getType();
                // A null upgrade type falls back to the original item's type.
                if (type != null) {
                    aMenuItem.setType(type);
                } else {
                    aMenuItem.setType(menuItem.getType());
                }

                // The first callback opens the upgrade item and the second opens the original
                // item. Which dialog choice fires which callback is decided inside
                // showComboDialog.
                context.showComboDialog(new CaraCallback<Void>() {
                    @Override
                    public void callback(Void aVoid) {
                        showProduct(context, aMenuItem, categoryID);
                    }
                }, new CaraCallback<Void>() {
                    @Override
                    public void callback(Void aVoid) {
                        // Reads the menuItem field when the callback runs, so a rebind that
                        // happens while the dialog is open changes which item opens.
                        showProduct(context, menuItem, categoryID);
                    }
                }, aMenuItem, context.getResources().getString(R.string.yes_please), context.getResources().getString(R.string.no_thanks));
            } else {
                showProduct(context, menuItem, categoryID);
            }
        }
    }

    /**
     * Reports the view to the analytics manager with this holder's adapter position. It then logs
     * a legacy event labelled "category/name", for example "Burgers/Cheeseburger". It launches
     * ProductConfigActivity with the category id and the value that FlowManager.putObject returns
     * for the item.
     */
    private void showProduct(final Activity activity, final MenuItem item, final int categoryID) {
        analyticsManager.onViewItem(item, getAdapterPosition(), 1, categoryID);
        OldAnalyticsManager.trackEvent("Menu", "View Product", item.getCategoryName() + "/" + item.getName());
        Intent intent = new Intent(activity, ProductConfigActivity.class);
        int categoryId = categoryID;
        intent.putExtra("categoryID", categoryId);
        intent.putExtra("product", FlowManager.getInstance().putObject(item));
        String productName = item.getName();
        // Leaves a Crashlytics breadcrumb naming the product before the activity starts.
        Crashlytics.log("Launching PCA from " + SectionedMenuItemViewHolder.class.getName() + "for product: " + productName);
        activity.startActivity(intent);
    }
}
