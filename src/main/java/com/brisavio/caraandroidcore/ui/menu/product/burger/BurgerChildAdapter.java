package com.brisavio.caraandroidcore.ui.menu.product.burger;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brisavio.caraandroidcore.data.CaloriesManager;
import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.models.menu.MenuItem;
import com.brisavio.harveys.R;

/**
 * Lists one group's toppings. Tapping a row selects or removes it, and toppings with variants get
 * a stepper.
 */
class BurgerChildAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final CaloriesManager caloriesManager;
    private final ToppingGroupManager toppingGroupManager;
    private final BurgerBuilderManager burgerBuilderManager;
    // This is only used for the radio groups.
    private BurgerToppingHolder previousSelection;

    BurgerChildAdapter(ToppingGroupManager toppingGroup, BurgerBuilderManager manager, CaloriesManager caloriesManager) {
        this.toppingGroupManager = toppingGroup;
        this.burgerBuilderManager = manager;
        this.caloriesManager = caloriesManager;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.burger_config_child_layout, parent, false);
        return new BurgerToppingHolder(view, caloriesManager);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BurgerToppingHolder burgerToppingHolder = (BurgerToppingHolder) holder;
        // This is used because the stepper is generic across the entire product.  Need to know if its the
        // last element.
        boolean isLastItem = position == getItemCount() - 1;
        BurgerTopping burgerTopping = toppingGroupManager.getBurgerTopping(position);

        burgerToppingHolder.setBurgerTopping(burgerTopping, isLastItem);

        // If this item is expanded by default its probably preselected and we should mark it in the
        // adapter, reflecting that a selection has been made.  Adding this here so we get a reference
        // to this item in the adapter.
        if (previousSelection == null && burgerToppingHolder.isExpanded()) {
            // Only the first expanded row that is bound is remembered. Later expanded rows do not
            // replace it.
            previousSelection = burgerToppingHolder;
        }

        // Visual selection touches
        if (burgerTopping.isExpanded() && burgerTopping.hasVariants()) {
            // It isn't guaranteed that a topping is a stepper topping.  In that case there simply isn't a stepper and and default showing
            StepperValues stepperValues = burgerTopping.getStepperValues();
            int volume = stepperValues.getVolume();
            String name = stepperValues.getName();
            // Bound rows show the stepper values stored on the topping, not a fresh default.
            burgerToppingHolder.stepper.setQuantity(volume);
            burgerToppingHolder.stepper.setQuantityLabel(name);
            // Whenever the view is updated make sure the buttons are showing/not showing.
            checkPlusMinusButtons(volume, burgerToppingHolder);
        }
        // This allows each of the children to display the correct description text.
        burgerToppingHolder.updateUI();

        // This handles the touches for the entire item- regardless of if its a bun, choice or single.
        // and wires it up to the holder so it has all the data it needs.
        // Any visual or UI stuff needs to happen here.
        if (burgerToppingHolder.isExpanded()) {
            // Expanded rows react only to the icon. Collapsed rows react to the whole option
            // layout or the icon.
            burgerToppingHolder.optionLayout.setOnClickListener(null);
            burgerToppingHolder.expandedIcon.setOnClickListener(new OnSelectContainer(burgerToppingHolder));
        } else {
            burgerToppingHolder.optionLayout.setOnClickListener(new OnSelectContainer(burgerToppingHolder));
            burgerToppingHolder.expandedIcon.setOnClickListener(new OnSelectContainer(burgerToppingHolder));
        }


        // These work for either the generic radio or expanding ones.
        // Wire up the plus button.
        burgerToppingHolder.stepper.setPlusAction(new StepperPlusCaraCallback(burgerToppingHolder));
        // Wire up the minus button.
        burgerToppingHolder.stepper.setMinusAction(new StepperMinusCaraCallback(burgerToppingHolder));

    }

    /**
     * Receives the stepper's new quantity, stores the matching variant and refreshes the row.
     * showMinusButton runs last, so it overrides whatever checkPlusMinusButtons set for minus.
     */
    class StepperPlusCaraCallback implements CaraCallback<Integer> {

        private final BurgerToppingHolder toppingHolder;

        StepperPlusCaraCallback(BurgerToppingHolder toppingHolder) {
            this.toppingHolder = toppingHolder;
        }

        @Override
        public void callback(Integer value) {
            checkPlusMinusButtons(value, this.toppingHolder);
            // The position passed on is the menu item's sequence, not the adapter position.
            burgerBuilderManager.addTopping(value, this.toppingHolder.getBurgerTopping(), toppingGroupManager.getMenuConfiguration(), this.toppingHolder.getMenuItem().getSequence());
            toppingHolder.updateUI();
            toppingHolder.showMinusButton();
        }
    }

    /**
     * Same as the plus callback, except showPlusButton runs last and overrides the plus button
     * state.
     */
    class StepperMinusCaraCallback implements CaraCallback<Integer> {
        private final BurgerToppingHolder toppingHolder;

        StepperMinusCaraCallback(BurgerToppingHolder toppingHolder) {
            this.toppingHolder = toppingHolder;
        }

        @Override
        public void callback(Integer value) {
            checkPlusMinusButtons(value, this.toppingHolder);
            burgerBuilderManager.addTopping(value, this.toppingHolder.getBurgerTopping(), toppingGroupManager.getMenuConfiguration(), this.toppingHolder.getMenuItem().getSequence());
            toppingHolder.updateUI();
            toppingHolder.showPlusButton();
        }
    }

    @Override
    public int getItemCount() {
        return this.toppingGroupManager.getItemCount();
    }

    /**
     * A topping with only one variant gets neither button. Otherwise plus hides at the maximum and
     * minus at the minimum for this quantity.
     */
    private void checkPlusMinusButtons(final int quantity, BurgerToppingHolder burgerToppingHolder) {
        BurgerTopping burgerTopping = burgerToppingHolder.getBurgerTopping();
        if (!burgerTopping.hasMoreThanOneVariant()) {
            // Items with simple stepper values [0, 1] shouldn't have any plus/minus buttons.
            burgerToppingHolder.hideMinusButton();
            burgerToppingHolder.hidePlusButton();
            return;
        }

        if (burgerTopping.hasMaxQuanititySelected(quantity)) {
            burgerToppingHolder.hidePlusButton();
        } else {
            burgerToppingHolder.showPlusButton();
        }

        if (burgerTopping.hasMinQuantitySelected(quantity)) {
            burgerToppingHolder.hideMinusButton();
        } else {
            burgerToppingHolder.showMinusButton();
        }
    }

        /**
         * Handles taps that open or close a row and turns them into adding or removing the
         * topping.
         */
        private class OnSelectContainer implements View.OnClickListener {

            private final BurgerToppingHolder toppingHolder;
            private final BurgerTopping burgerTopping;

            OnSelectContainer(BurgerToppingHolder toppingHolder) {
                this.toppingHolder = toppingHolder;
                this.burgerTopping = toppingHolder.getBurgerTopping();
            }

            @Override
            public void onClick(final View view) {

                // An open bun that is not preselected ignores taps, so the bun group cannot be
                // emptied this way.
                if (toppingHolder.isExpanded() && toppingGroupManager.isBun() && !toppingHolder.getBurgerTopping().isPreSelected()) {
                    // If a bun is expanded then we have to have a selection before moving on.
                    return;
                }

                // Returns the new state: true means the row has just been opened and selected.
                final boolean selectionMade = toppingHolder.toggleExpansion();
                if (burgerTopping.hasVariants()) {
                    // Cascade this event onto the stepper items.
                    if (selectionMade) {
                        onSelectStepperItem();
                    } else {
                        onUnSelectStepperItem();
                    }
                } else {
                    if (selectionMade) {
                        onSelectSingle();
                    } else {
                        onUnSelectSingle();
                    }
                }
            }

            /**
             * In bases and buns only one row stays open, so the previously opened row is closed
             * first.
             */
            private void onSelectSingle() {
                if (toppingGroupManager.isABaseOrBun()) {
                    // If the user hasn't made a selection before then bypass this.
                    // Otherwise unselect the item.
                    handlePreviousSelection();
                }
                // Save to the selection list.
                burgerBuilderManager.addContainerToProduct(burgerTopping);
                MenuItem menuItem = burgerTopping.getToppingContainerOrderItem().getItem();
                burgerBuilderManager.onToppingChanged(toppingGroupManager.getMenuConfiguration(), menuItem, toppingHolder.getMenuItem().getSequence());
            }

            private void onUnSelectSingle() {
                // Clears the container item, resets the row, then removes it from the burger and
                // notifies listeners.
                burgerTopping.getToppingContainerOrderItem().removeSelection(burgerTopping.getName());
                toppingHolder.closeAndResetLabels();
                burgerBuilderManager.onRemoveTopping(burgerTopping);
            }

            private void onSelectStepperItem() {
                // this is the item they selected.
                boolean hasQuantityGreaterThanOne = burgerTopping.hasMoreThanOneVariant();
                toppingHolder.stepper.setVisibility(hasQuantityGreaterThanOne ? View.VISIBLE : View.GONE);

                // To be used as the volume for stepper.  This will either be two or zero.
                int quantity = (toppingHolder.getBurgerTopping().hasMoreThanOneVariant()) ? 2 : 0;
                checkPlusMinusButtons(quantity, toppingHolder);
                burgerBuilderManager.addTopping(quantity, toppingHolder.getBurgerTopping(), toppingGroupManager.getMenuConfiguration(), toppingHolder.getMenuItem().getSequence());
                // Read after addTopping, which may have changed the topping's selected variant.
                StepperValues stepperValues = burgerTopping.getStepperValues();
                int volume = stepperValues.getVolume();

                toppingHolder.stepper.setQuantity(volume);
                toppingHolder.stepper.setQuantityLabel(stepperValues.getName());
                toppingHolder.updateUI();
            }

            private void onUnSelectStepperItem() {
                toppingHolder.stepper.setVisibility(View.GONE);

                // Always true here, since this is only reached from the variant branch of onClick.
                if (burgerTopping.hasVariants()) {
                    burgerTopping.getToppingContainerOrderItem().removeSelection(burgerTopping.getName());
                    toppingHolder.closeAndResetLabels();
                }
                burgerBuilderManager.onRemoveTopping(burgerTopping);
            }

            /**
             * Closes the remembered row, if there is one, and remembers this row instead.
             */
            private void handlePreviousSelection() {
                if (previousSelection != null) {
                    previousSelection.setExpanded(false);
                }
                previousSelection = toppingHolder;
            }
        }
    }
