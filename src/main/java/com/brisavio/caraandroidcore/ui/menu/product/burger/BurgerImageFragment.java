/*
 * Draws the burger being built together with its price and calories, and acts as a ToppingListener
 * so that each added, changed or removed topping is redrawn and the totals are refreshed. The
 * BurgerBuilderManager comes from the ProductViewModel, which onCreateView creates with the
 * injected factory. Topping events that arrive before the view exists are queued in
 * prePopulatedToppingItems and replayed once the layout is inflated. The injected CaloriesManager
 * and CurrentOrderManager decide whether the calorie and price labels are visible.
 */
package com.brisavio.caraandroidcore.ui.menu.product.burger;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brisavio.caraandroidcore.data.CaloriesManager;
import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.general.Constants;
import com.brisavio.caraandroidcore.models.menu.MenuConfiguration;
import com.brisavio.caraandroidcore.models.menu.MenuItem;
import com.brisavio.caraandroidcore.ui.base.base.BaseFragment;
import com.brisavio.caraandroidcore.ui.custom.MediumTextView;
import com.brisavio.caraandroidcore.ui.custom.RubikLightTextView;
import com.brisavio.caraandroidcore.ui.menu.product.ProductViewModel;
import com.brisavio.harveys.R;
import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.List;

public class BurgerImageFragment extends BaseFragment implements ToppingListener {

    private BurgerBuilderManager burgerBuilderManager;
    private BurgerView burgerView;
    private MediumTextView priceLabel;
    private RubikLightTextView calorieLabel;

    /**
     * These dependency fields are package-visible so the members injector can assign them, and
     * they must be set before onCreateView reads caloriesManager and viewModelFactory.
     */
    CaloriesManager caloriesManager;

    CurrentOrderManager currentOrderManager;

    ViewModelProvider.Factory viewModelFactory;

    public BurgerImageFragment() {
    }

    /**
     * Holds topping events received while burgerView was still null, in arrival order, so they can
     * be replayed in that same order.
     */
    private final List<PrePopulatedTopping> prePopulatedToppingItems = new ArrayList<>();

    /**
     * Captures the three arguments of a deferred onToppingAddedOrChanged call.
     */
    private class PrePopulatedTopping {
        final MenuConfiguration menuConfiguration;
        final int layer;
        final MenuItem item;

        PrePopulatedTopping(MenuConfiguration menuConfiguration, int layer, MenuItem item) {
            this.menuConfiguration = menuConfiguration;
            this.layer = layer;
            this.item = item;
        }
    }

    @Override

    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
    ) {
        // Passing this scopes the ProductViewModel to this fragment.
        ProductViewModel productViewModel = ViewModelProviders.of(
                this, viewModelFactory
        ).get(ProductViewModel.class);
        this.burgerBuilderManager = productViewModel.getBurgerBuilderManager();
        final View rootView = inflater.inflate(R.layout.burger_image_fragment, container, false);
        burgerView = rootView.findViewById(R.id.burger);
        priceLabel = rootView.findViewById(R.id.price_label);
        calorieLabel = rootView.findViewById(R.id.calories_label);
        // INVISIBLE keeps the label's space at creation, while updatePriceAndCals, which runs
        // right after, switches to GONE when calories are hidden.
        if (caloriesManager.showCalories()) {
            calorieLabel.setVisibility(View.VISIBLE);
        } else {
            calorieLabel.setVisibility(View.INVISIBLE);
        }

        // burgerView is bound by now, so each replayed event goes straight to addTopping instead
        // of being queued again.
        for (PrePopulatedTopping prePopulatedTopping : prePopulatedToppingItems) {
            onToppingAddedOrChanged(
                    prePopulatedTopping.menuConfiguration, prePopulatedTopping.layer,
                    prePopulatedTopping.item
            );
        }
        updatePriceAndCals();

        burgerView.setMainProduct(burgerBuilderManager.getBurgerProduct());
        return rootView;

    }

    @Override

    public void onToppingAddedOrChanged(MenuConfiguration menuConfiguration, int layer, MenuItem item) {
        // A null burgerView means onCreateView has not run yet, so the event is saved for replay.
        if (burgerView == null) {
            PrePopulatedTopping prePopulatedTopping
                    = new PrePopulatedTopping(menuConfiguration, layer, item);
            prePopulatedToppingItems.add(prePopulatedTopping);
            return;
        }
        burgerView.addTopping(menuConfiguration, item, layer);
        burgerView.invalidate();
        updatePriceAndCals();
    }

    @Override
    public void onRemoveTopping(BurgerTopping topping) {
        burgerView.removeTopping(topping);
        updatePriceAndCals();
    }

    /**
     * If the manager is missing, the method finishes the activity, logs the exception to
     * Crashlytics and returns without touching the labels. Otherwise it formats the burger's
     * subtotal into the price label and its total calories into the calorie label, then sets each
     * label's visibility.
     */
    public void updatePriceAndCals() {
        if (burgerBuilderManager == null) {
            Activity activity = getActivity();
            if (getActivity() != null) {
                activity.finish();
            }
            Crashlytics.logException(new RuntimeException("burger builder null"));
            return;
        }
        // The label checks let this run before the view is bound; the calorie text also needs a
        // Context to read the format string.
        if (priceLabel != null) {
            String newPrice = Constants.getPriceNumberFormatNoPlus().format(
                    burgerBuilderManager.getBurgerProduct().calculateSubtotal());
            priceLabel.setText(newPrice);
        }
        if (getContext() != null && calorieLabel != null) {
            int calories = burgerBuilderManager.getBurgerProduct().getTotalCalories();
            String calorieText = String.format(
                    getContext().getResources().getString(R.string.format_cals_prefix), calories);
            calorieLabel.setText(calorieText);
        }
        if (caloriesManager.showCalories()) {
            calorieLabel.setVisibility(View.VISIBLE);
        } else {
            calorieLabel.setVisibility(View.GONE);
        }
        // In the default order setup the price stays hidden; any other setup shows it.
        if (currentOrderManager.getCurrentOrder().getOrderSetup().isDefault()) {
            priceLabel.setVisibility(View.GONE);
        } else {
            priceLabel.setVisibility(View.VISIBLE);
        }
    }
}
