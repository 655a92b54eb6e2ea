/*
 * A RecyclerView row holder for one burger topping shows its name, a checkmark or empty-circle
 * icon for selected state, a quantity stepper for toppings with variants, and optional price and
 * calorie labels. Expansion state lives on the bound BurgerTopping, not on the holder.
 * setBurgerTopping must therefore run before updateUI, isExpanded, setExpanded or getMenuItem,
 * since each of them dereferences it. toggleExpansion and closeAndResetLabels change that state
 * and then redraw through updateUI, while callers show or hide the stepper's plus and minus
 * buttons through the four button methods.
 */
package com.brisavio.caraandroidcore.ui.menu.product.burger;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.data.CaloriesManager;
import com.brisavio.caraandroidcore.general.Constants;
import com.brisavio.caraandroidcore.general.Optional;
import com.brisavio.caraandroidcore.models.menu.MenuItem;
import com.brisavio.caraandroidcore.models.order.OrderItem;
import com.brisavio.caraandroidcore.models.order.OrderSelection;
import com.brisavio.caraandroidcore.ui.custom.ArcherMediumTextView;
import com.brisavio.caraandroidcore.ui.custom.ToppingStepper;
import com.brisavio.harveys.R;

import java.text.NumberFormat;

class BurgerToppingHolder extends RecyclerView.ViewHolder {
    private final View divider;
    LinearLayout optionLayout;
    ImageView expandedIcon;
    ToppingStepper stepper;
    private BurgerTopping burgerTopping;
    private boolean isLast;
    private final TextView menuItemName;
    private final CaloriesManager caloriesManager;
    private final ArcherMediumTextView priceLabel;
    private final ArcherMediumTextView caloriesLabel;


    /**
     * Child views are looked up once here. The calories manager later decides whether the price
     * and calorie labels appear at all.
     */
    BurgerToppingHolder(View itemView, CaloriesManager caloriesManager) {
        super(itemView);

        optionLayout = (LinearLayout) itemView.findViewById(R.id.option_name_layout);
        expandedIcon = (ImageView) itemView.findViewById(R.id.expand_icon);
        menuItemName = (TextView) itemView.findViewById(R.id.menu_item_name);
        stepper = (ToppingStepper) itemView.findViewById(R.id.stepper);
        divider = itemView.findViewById(R.id.divider);
        priceLabel = (ArcherMediumTextView) itemView.findViewById(R.id.price);
        caloriesLabel = (ArcherMediumTextView) itemView.findViewById(R.id.calories);
        this.caloriesManager = caloriesManager;
    }

    /**
     * Only stores the topping and its last-row flag without redrawing, so callers follow it with
     * updateUI.
     */
    void setBurgerTopping(BurgerTopping burgerTopping, boolean isLast) {
        this.burgerTopping = burgerTopping;
        this.isLast = isLast;
    }

    BurgerTopping getBurgerTopping() {
        return burgerTopping;
    }

    /**
     * The stepper is shown only for an expanded topping that has variants, and its quantity label
     * is refreshed only while isOrderItemValid holds, so an invalid item keeps whatever label was
     * there before.
     */
    public void updateUI() {
        expandedIcon.setBackgroundResource(isExpanded() ?
                R.drawable.orange_checkmark
                : R.drawable.build_child_empty_circle);

        // INVISIBLE rather than GONE hides the last row's divider but keeps the space it takes in
        // the layout.
        divider.setVisibility(isLast ? View.INVISIBLE : View.VISIBLE);

        if (burgerTopping.hasVariants()) {
            stepper.setVisibility(isExpanded() ? View.VISIBLE : View.GONE);
            if (burgerTopping.isOrderItemValid()) {
                stepper.setQuantityLabel(burgerTopping.getStepperValues().getName());
            }
        } else {
            stepper.setVisibility(View.GONE);
        }

        menuItemName.setText(burgerTopping.getName());
        updatePriceAndCalories();
    }

    private void updatePriceAndCalories() {
        // A price of zero or less hides the label, so toppings with no extra cost show no price at
        // all.
        if (caloriesManager.showPrice() && getPrice() > 0.0) {
            priceLabel.setVisibility(View.VISIBLE);
            showPrice();
        } else {
            priceLabel.setVisibility(View.GONE);
        }
        if (caloriesManager.showCalories()) {
            showCalories();
            caloriesLabel.setVisibility(View.VISIBLE);
        } else {
            caloriesLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Calories come from the first chosen item in the selection named after the container item
     * itself when that selection exists; otherwise they are formatted from the selected variant,
     * with 0 when no variant is selected.
     */
    private void showCalories() {
        OrderItem orderItem = getBurgerTopping().getToppingContainerOrderItem();
        OrderSelection selection = orderItem.getSelection(orderItem.getItem().getName());
        String cals;
        if(null != selection) {
            cals = selection.getSelections().get(0).getItem().getCalories();
        } else {
            Optional<MenuItem> selectedVariant = getBurgerTopping().getSelectedVariant();
            int calsNum = (selectedVariant.isPresent()) ? selectedVariant.get().getCaloriesNum() : 0;
            cals = String.format(App.getAppContext().getResources().getString(R.string.format_cals_prefix), calsNum);
        }

        caloriesLabel.setText(cals);
    }

    private void showPrice() {
        NumberFormat format = Constants.getPriceNumberFormatWithPlus();
        String price = format.format(getPrice());
        priceLabel.setText(price);
    }

    /**
     * Collapsed toppings and expanded toppings without variants both show the variant price; only
     * an expanded topping with variants shows the container order item's subtotal. For example, an
     * expanded topping with variants whose subtotal is 1.25 shows 1.25 rather than its variant
     * price.
     */
    private double getPrice() {
        return (!burgerTopping.isExpanded()) ? burgerTopping.getVariantPrice() :
                (!burgerTopping.hasVariants()) ? burgerTopping.getVariantPrice() :
                        burgerTopping.getToppingContainerOrderItem().calculateSubtotal();
    }

    /**
     * Collapses the topping and redraws the whole row, including stepper and labels.
     */
    void closeAndResetLabels() {
        setExpanded(false);
        updateUI();
    }

    public boolean isExpanded() {
        return burgerTopping.isExpanded();
    }

    /**
     * Updates only the icon and divider; stepper visibility and labels stay stale until updateUI
     * runs. Returns the value passed in.
     */
    boolean setExpanded(boolean expanded) {
        burgerTopping.setExpanded(expanded);
        expandedIcon.setBackgroundResource(isExpanded() ?
                R.drawable.orange_checkmark
                : R.drawable.build_child_empty_circle);

        divider.setVisibility(isLast ? View.INVISIBLE : View.VISIBLE);
        return expanded;
    }

    public MenuItem getMenuItem() {
        return burgerTopping.getToppingContainerOrderItem().getItem();
    }

    /**
     * Returns the new state so the caller can react to it after the row has been redrawn.
     */
    boolean toggleExpansion() {
        boolean expanded = !isExpanded();
        setExpanded(expanded);
        updateUI();

        return expanded;
    }

    /**
     * INVISIBLE keeps the button's space so the stepper layout does not shift, and disabling
     * clicks stops the hidden button from still taking taps.
     */
    void hideMinusButton() {
        stepper.getMinusButton().setVisibility(View.INVISIBLE);
        stepper.getMinusButton().setClickable(false);

    }

    void showMinusButton() {
        stepper.getMinusButton().setVisibility(View.VISIBLE);
        stepper.getMinusButton().setClickable(true);
    }

    void showPlusButton() {
        stepper.getPlusButton().setVisibility(View.VISIBLE);
        stepper.getPlusButton().setClickable(true);
    }

    void hidePlusButton() {
        stepper.getPlusButton().setVisibility(View.INVISIBLE);
        stepper.getPlusButton().setClickable(false);
    }
}
