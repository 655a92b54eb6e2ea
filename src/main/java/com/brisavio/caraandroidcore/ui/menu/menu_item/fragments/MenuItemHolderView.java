/*
 * Binds one product row of MenuItemAdapter: name, image, price, calories and nutrition tags. The
 * tag strip is hidden for an empty tag list; otherwise NutritionTagView builds it from the item.
 * Price and calories text depend on showPrice, while calories visibility depends separately on
 * showCalories.
 */
package com.brisavio.caraandroidcore.ui.menu.menu_item.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brisavio.caraandroidcore.data.CaloriesManager;
import com.brisavio.caraandroidcore.general.Constants;
import com.brisavio.caraandroidcore.models.menu.MenuItem;
import com.brisavio.caraandroidcore.ui.custom.WrapContentDraweeView;
import com.brisavio.caraandroidcore.ui.nutrition_tag.NutritionTagView;
import com.brisavio.harveys.R;

final class MenuItemHolderView extends RecyclerView.ViewHolder {
    private final TextView productName;
    private final TextView calories;
    private final TextView price;
    private final WrapContentDraweeView productImageView;
    private final NutritionTagView nutritionTagLayout;

    MenuItemHolderView(View v) {
        super(v);
        productName = (TextView) v.findViewById(R.id.product_name);
        calories = (TextView) v.findViewById(R.id.calories);
        price = (TextView) v.findViewById(R.id.price);
        productImageView = (WrapContentDraweeView) v.findViewById(R.id.recommended_product_image);
        nutritionTagLayout = (NutritionTagView) v.findViewById(R.id.nutrition_tags_layout);
    }

    public void updateUI(MenuItem menuItem, CaloriesManager caloriesManager) {
        // Hidden when the item has no tags. Otherwise addNutritionFragment shows the strip and
        // builds it.
        if(menuItem.getTagList().length() == 0)  {
            nutritionTagLayout.setVisibility(View.GONE);
        } else {
            addNutritionFragment(menuItem);
        }

        String priceString = "";
        String caloriesNumber = "";
        // Both texts stay empty unless showPrice is true. Calories are filled only when the item's
        // calories string is non-empty. Here the price uses the with-plus format.
        if (caloriesManager.showPrice()) {
            priceString = Constants.getPriceNumberFormatWithPlus().format(menuItem.getPriceIgnoreSizeType());
            if (menuItem.getCalories().length() > 0) {
                caloriesNumber = menuItem.getCalories();
            }
        }
        price.setText(priceString);
        calories.setText(caloriesNumber);
        // Decided separately from showPrice, so with showCalories true and showPrice false the
        // calories view is shown with empty text.
        if(caloriesManager.showCalories()) {
            calories.setVisibility(View.VISIBLE);
        } else {
            calories.setVisibility(View.GONE);
        }
        productName.setText(menuItem.getName());
        productImageView.setImageURI(menuItem.getImagePath(), menuItem.getImagePath());
    }

    /**
     * Visibility is set back to VISIBLE because a reused holder may have hidden the strip for an
     * item without tags.
     */
    private void addNutritionFragment(MenuItem item) {
        nutritionTagLayout.setVisibility(View.VISIBLE);
        nutritionTagLayout.createTagView(item);
    }
}
