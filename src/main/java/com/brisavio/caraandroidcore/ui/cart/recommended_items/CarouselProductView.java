/*
 * One page of the recommended-products carousel. It inflates pager_product_layout into itself,
 * finds the RecommendedProductView inside and turns that view's add button on, then hands each
 * updateUI call straight to it.
 */
package com.brisavio.caraandroidcore.ui.cart.recommended_items;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.brisavio.caraandroidcore.data.CaloriesManager;
import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.models.menu.MenuItem;
import com.brisavio.harveys.R;

public class CarouselProductView extends LinearLayout {

    private RecommendedProductView recommendedProductView;

    public CarouselProductView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        View inflater = View.inflate(context, R.layout.pager_product_layout, this);

        recommendedProductView = inflater.findViewById(R.id.recommended_product);
        // Must be visible before binding, because RecommendedProductView attaches its click
        // listener only when the button is visible at bind time.
        recommendedProductView.showAddButton(true);
    }

    public void updateUI(MenuItem menuItem, CaraCallback<MenuItem> caraCallback, CaloriesManager showCalories) {
        recommendedProductView.updateUI(menuItem, caraCallback, showCalories);
    }
}
