/*
 * Builds the header at the top of a burger product screen: the constructor inflates the layout and
 * binds the views, then updateUI fills in the title, the description with an optional calorie
 * line, and the images from an OrderItem, and wires the two callbacks the caller passes in. The
 * combo area shows only when the menu item has upgrades. Checking its toggle hides that area
 * through showComboLayout(false) and then fires the combo callback. The update label gets its
 * click handler only if it is already visible when updateUI runs, so set its visibility before
 * that call.
 */
package com.brisavio.caraandroidcore.ui.menu.product.burger;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.models.menu.MenuItem;
import com.brisavio.caraandroidcore.models.menu.MenuItemUpgrade;
import com.brisavio.caraandroidcore.models.order.OrderItem;
import com.brisavio.caraandroidcore.ui.custom.RegularTextView;
import com.brisavio.caraandroidcore.ui.custom.RubikLightTextView;
import com.brisavio.caraandroidcore.ui.menu.product.base.HeaderView;
import com.brisavio.harveys.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class BurgerHeaderView extends HeaderView {

    private SimpleDraweeView burgerImage;
    private RegularTextView titleLabel;
    private RegularTextView updateLabel;
    private RubikLightTextView descriptionLabel;
    private LinearLayout comboLayout;
    private SimpleDraweeView comboImage;
    private CheckBox comboToggle;

    public BurgerHeaderView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Runs from the constructor, so every view field is bound before updateUI can be called;
     * inflate with this as root attaches the layout to this view.
     */
    private void init(Context context) {
        View layout = inflate(context, R.layout.burger_header_layout, this);
        titleLabel = layout.findViewById(R.id.title_label);
        burgerImage = layout.findViewById(R.id.burger_image);
        descriptionLabel = layout.findViewById(R.id.description_label);
        comboLayout = layout.findViewById(R.id.combo_layout);
        comboImage = layout.findViewById(R.id.combo_image);
        comboToggle = layout.findViewById(R.id.comboToggle);
        updateLabel = layout.findViewById(R.id.update_label);
    }

    public void updateUI(
            OrderItem orderItem,
            final CaraCallback<Void> makeComboCaraCallback,
            final CaraCallback<Void> updateBurgerCaraCallback,
            String description,
            boolean showCalories
    ) {
        MenuItem item = orderItem.getItem();
        titleLabel.setText(item.getName());
        // The calorie line uses the order item's total calories rather than the menu item's, and
        // is appended after a newline only when showCalories is true.
        descriptionLabel.setText(
                showCalories
                        ? description + "\n" +
                            String.format(
                              getResources().getString(R.string.format_calories_postfix),
                              orderItem.getTotalCalories()
                            )
                        : description
        );

        String imagePath = item.getImagePath();
        // An empty path leaves the current image in place; a null path would throw here, so
        // getImagePath must return a non-null string.
        if (imagePath.length() > 0) {
            burgerImage.setImageURI(imagePath);
        }

        if (updateLabel.getVisibility() == VISIBLE) {
            updateLabel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    updateBurgerCaraCallback.callback(null);
                }
            });
        }

        // Only the first upgrade in the list decides which combo image is shown.
        if (item.getUpgrades().size() > 0) {
            comboLayout.setVisibility(VISIBLE);
            String upgradeName = ((MenuItemUpgrade) item.getUpgrades().get(0)).getSku();

            // The combo image path comes from swapping the burger's SKU inside its own image path,
            // e.g. path "img/B1.png" with SKU "B1" and upgrade SKU "U7" gives "img/combo_U7.png";
            // String.replace swaps every occurrence, and if the SKU is absent the path stays
            // unchanged.
            String caloriesImagePath = imagePath.replace(item.getSku(), "combo_" + upgradeName);
            comboImage.setImageURI(caloriesImagePath);


            // Each updateUI call replaces the listener; unchecking does nothing, only a check
            // hides the area and fires the callback.
            comboToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                    if (checked) {
                        showComboLayout(false);
                        makeComboCaraCallback.callback(null);
                    }
                }
            });

        } else {
            comboLayout.setVisibility(GONE);
        }
    }

    /**
     * Lets callers show the combo area again after the toggle has hidden it.
     */
    public void showComboLayout(boolean show) {
        if (show) {
            comboLayout.setVisibility(VISIBLE);
        } else {
            comboLayout.setVisibility(GONE);
        }
    }

}
