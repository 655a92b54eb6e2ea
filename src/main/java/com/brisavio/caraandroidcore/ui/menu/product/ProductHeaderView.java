/*
 * Header for the product screen that shows the product image, name, description, price and total
 * calories read from a ProductViewModel. updateUI fills every part at once, and updatePrice and
 * showPrice refresh only the price label.
 */
package com.brisavio.caraandroidcore.ui.menu.product;

import android.content.Context;
import android.view.View;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.data.SystemParametersManager;
import com.brisavio.caraandroidcore.general.Constants;
import com.brisavio.caraandroidcore.ui.custom.MediumTextView;
import com.brisavio.caraandroidcore.ui.custom.RubikLightTextView;
import com.brisavio.caraandroidcore.ui.menu.product.base.HeaderView;
import com.brisavio.harveys.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ProductHeaderView extends HeaderView {
    SystemParametersManager systemParametersManager;
    protected SimpleDraweeView productImageView;
    private MediumTextView productNameLabel;
    private RubikLightTextView priceLabel;
    private RubikLightTextView caloriesLabel;
    private RubikLightTextView description;

    public ProductHeaderView(final Context context) {
        super(context);
        // Injection runs before init and any later updateUI, so systemParametersManager is set
        // before updateUI reads it.
        App.getAppComponent().inject(this);
        init(context);
    }

    private void init(final Context context) {
        final View view = View.inflate(context, R.layout.product_detail_header_layout, this);
        productImageView = view.findViewById(R.id.product_image);
        productNameLabel = view.findViewById(R.id.product_name);
        caloriesLabel = view.findViewById(R.id.calories);
        priceLabel = view.findViewById(R.id.price);
        description = view.findViewById(R.id.errorTextItems);
    }

    public void updateUI(ProductViewModel model) {
        final int totalCalories = model.getTotalCalories();
        // Calories need both the display flag and a positive total. For example, a total of 0
        // hides the label. INVISIBLE keeps the label's space in the layout, so the header does not
        // shift.
        if (model.showCalories() && totalCalories > 0) {
            caloriesLabel.setVisibility(VISIBLE);
            String caloriesUnformatted = getResources().getString(R.string.format_calories_postfix);
            String caloriesText = String.format(caloriesUnformatted, totalCalories);
            caloriesLabel.setText(caloriesText);
        } else {
            caloriesLabel.setVisibility(INVISIBLE);
        }
        productImageView.setImageURI(model.getImagePath());
        productNameLabel.setText(model.getTitleName());
        // When descriptions are turned off, the text is not cleared, so the label keeps whatever
        // it held before.
        if (systemParametersManager.showProductDescription()) {
            description.setText(model.getDescription());
        }
        updatePrice(model);
    }

    /**
     * GONE removes the label's space entirely, unlike the INVISIBLE used for calories.
     */
    public void showPrice(boolean show) {
        if (show) {
            priceLabel.setVisibility(VISIBLE);
        } else {
            priceLabel.setVisibility(GONE);
        }
    }

    public void updatePrice(ProductViewModel model) {
        // When prices are hidden, the label gets an empty string but stays visible; its visibility
        // is controlled separately by showPrice.
        String text = "";
        if (model.showPrice()) {
            text = Constants.getPriceNumberFormatNoPlus().format(model.getSingleItemPrice());
        }
        priceLabel.setText(text);
    }
}
