/*
 * Binds one ConfigurationOption to a grid cell showing its name, image, optional price and
 * optional calories. updateUI is called once per bind; the image view and check mark layout are
 * package-visible and the radio button is exposed through a getter, so other classes in the
 * package can change them after binding.
 */
package com.brisavio.caraandroidcore.ui.menu.product;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.general.Constants;
import com.brisavio.caraandroidcore.models.repositories.ConfigurationOption;
import com.brisavio.harveys.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ProductConfigurationBaseHolderView extends RecyclerView.ViewHolder {

    final SimpleDraweeView productImageView;
    private final TextView productName;
    private final TextView calories;
    private final TextView price;
    final FrameLayout checkMarkLayout;
    private final ImageView radioButton;

    ProductConfigurationBaseHolderView(View view) {
        super(view);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.cell_background);
        productName = (TextView) view.findViewById(R.id.product_name);
        price = (TextView) view.findViewById(R.id.price);
        productImageView = (SimpleDraweeView) view.findViewById(R.id.product_image);
        radioButton = (ImageView) view.findViewById(R.id.radio_button);
        checkMarkLayout = (FrameLayout) view.findViewById(R.id.checkmark_layout);
        calories = (TextView) view.findViewById(R.id.calories);
    }


    public void updateUI(ConfigurationOption option, boolean isBurgerBuildable, boolean priceShouldBeVisible) {
        productName.setText(option.name);

        // Option categories show a plain price and other options a price with a leading plus; this
        // choice only changes the format, not whether the price is shown.
        String priceFormatted = option.isOptionCategory ? Constants.getPriceNumberFormatNoPlus().format(option.price) : Constants.getPriceNumberFormatWithPlus().format(option.price);

        // Prices of zero or below are hidden, as is any price when priceShouldBeVisible is false;
        // e.g. a price of 0.0 stays hidden even when showing is requested.
        if (option.price > 0 && priceShouldBeVisible) {
            price.setText(priceFormatted);
            price.setVisibility(View.VISIBLE);
        } else {
            price.setVisibility(View.GONE);
        }

        productImageView.setImageURI(option.imagePath);

        // Calories appear only in the burger-buildable flow and only for options flagged to show
        // them, formatted into the format_cals_prefix string.
        if (isBurgerBuildable && option.productshowCals) {
            calories.setVisibility(View.VISIBLE);
            String caloriesText = String.format(App.getAppContext().getResources().getString(R.string.format_cals_prefix), option.caloriesNum);
            calories.setText(caloriesText);

        } else {
            calories.setVisibility(View.GONE);
        }
    }

    ImageView getRadioButton() {
        return radioButton;
    }

}
