/*
 * Drives a RecyclerView that lists the options of one configuration group, with each row bound
 * from model.getChild(group, position) and the row count taken from the group's option list in the
 * model. Tapping a row does one of three things: it opens the burger builder screen, removes the
 * option, or selects it. After a selection, an option with a single sub-configuration starts a
 * chain of sub-selections. A sub-selection with exactly one filtered menu item is chosen directly,
 * and otherwise the activity's item picker is shown. Items picked there are resolved again through
 * the same path.
 */
package com.brisavio.caraandroidcore.ui.menu.product;

import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brisavio.caraandroidcore.general.Logger;
import com.brisavio.caraandroidcore.models.menu.MenuItem;
import com.brisavio.caraandroidcore.models.order.OrderSelection;
import com.brisavio.caraandroidcore.models.repositories.ConfigurationGroup;
import com.brisavio.caraandroidcore.models.repositories.ConfigurationOption;
import com.brisavio.caraandroidcore.ui.hamburger_menu.BaseAppBarActivity;
import com.brisavio.caraandroidcore.ui.manager.activities.picker.PickCallback;
import com.brisavio.caraandroidcore.ui.menu.product.burger.BurgerBuilderFragment;
import com.brisavio.harveys.R;

import java.util.ArrayList;

public class ProductConfigurationChildAdapter extends RecyclerView.Adapter<ProductConfigurationHolderView> {

    private final ProductViewModel model;
    private final BaseAppBarActivity context;
    private final ConfigurationGroup group;
    /**
     * Used only when showing the item picker, passed straight through to the activity.
     */
    private final boolean isOptionCategory;

    ProductConfigurationChildAdapter(BaseAppBarActivity context, ConfigurationGroup group, ProductViewModel model, boolean isOptionCategory) {
        this.context = context;
        this.group = group;
        this.model = model;
        this.isOptionCategory = isOptionCategory;
    }

    @Override
    public int getItemViewType(final int position) {
        // Every row uses view type 0, the only type onCreateViewHolder accepts.
        return 0;
    }

    @Override
    public ProductConfigurationHolderView onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.product_configuration_item_cell, parent, false);
                return new ProductConfigurationHolderView(view);
            default:
                // Reachable only if getItemViewType starts returning something other than 0.
                throw new RuntimeException("Invalid type");
        }
    }

    /**
     * Holds the option captured when the row was bound, so a click acts on that option and not on
     * whatever position the row shows later.
     */
    private class ConfigOptionOnClick implements View.OnClickListener {
        private final ConfigurationOption configOption;

        ConfigOptionOnClick(ConfigurationOption configOption) {
            this.configOption = configOption;
        }

        @Override
        public void onClick(final View view) {
            // Burger-buildable options never toggle selection here. For the rest, a tap flips the
            // option's state, and sub-selections are resolved only when it becomes selected.
            if (configOption.isBurgerBuildable) {
                handleBurgerLaunch();
            } else if (configOption.isSelected) {
                model.removeSelection(configOption);
            } else {
                model.makeSelection(configOption);
                // Runs after makeSelection, so the option is already recorded in the order when
                // its sub-configuration is added.
                handleSubSelections();
            }
        }

        private void handleBurgerLaunch() {
            BurgerBuilderFragment newFragment = BurgerBuilderFragment.newInstance(model, ProductConfigurationChildAdapter.this.context, configOption);
            FragmentTransaction transaction = ProductConfigurationChildAdapter.this.context.getSupportFragmentManager().beginTransaction();
            // Zero resources turn off the enter and exit animations for this replace.
            transaction.setCustomAnimations(0, 0);
            transaction.replace(R.id.container, newFragment, "current");
            // The back-stack entry lets the back button return from the burger builder to the
            // screen that was replaced in R.id.container.
            transaction.addToBackStack(newFragment.getClass().getSimpleName());
            transaction.commit();
            ProductConfigurationChildAdapter.this.context.setTitle(configOption.name);
        }

        private void handleSubSelections() {
            // Only singleSubConfig options start a sub-selection chain. For multiSubConfig options
            // and all others, the tap ends after makeSelection.
            if (configOption.singleSubConfig) {
                getOption(model.getNextSubSelection(configOption), configOption.name);
            } else if (configOption.multiSubConfig) {
                // multiple sub-configurations are not handled here
            }
        }

        /**
         * With exactly one filtered item, that item is picked with no picker shown, and the
         * sub-selections it returns are not walked here. With zero items or two or more, the
         * picker is shown, including with an empty list.
         */
        private void getOption(final OrderSelection groupOrderSelection, final String name) {
            final ArrayList<MenuItem> menuItems = groupOrderSelection.getMenuConfiguration().getFilteredOptions();
            if (menuItems.size() == 1) {
                model.makeSubSelection(groupOrderSelection, menuItems.get(0));
            } else {
                showItemPicker(groupOrderSelection, name, menuItems);
            }
        }

        private void showItemPicker(final OrderSelection groupOrderSelection, String name,
                                    final ArrayList<MenuItem> menuItems) {
            context.showItemPicker(name, menuItems.toArray(), isOptionCategory, model.showPrice(), model.showCalories(), new PickCallback() {
                @Override
                public void onItemSelected(Object object) {
                    // Logs the order before and after the sub-selection so each step of the chain
                    // can be followed.
                    Logger.debug("After Show Option: " + model.getOrderItem().toJSON().toString());
                    final MenuItem menuItem = (MenuItem) object;
                    // The returned sub-selections are each resolved in turn through getOption,
                    // titled by their own configuration name, so nested configurations are handled
                    // recursively.
                    final ArrayList<OrderSelection> subSelections = model.makeSubSelection(groupOrderSelection, menuItem);
                    Logger.debug("After Show Option After MakeSubSelection: " + model.getOrderItem().toJSON().toString());
                    for (OrderSelection selection : subSelections) {
                        getOption(selection, selection.getMenuConfiguration().getName());
                    }
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(ProductConfigurationHolderView holder, int position) {
        // The radio button's activated state and the check mark both follow isSelected, so they
        // stay consistent when rows are rebound.
        final ConfigurationOption configOption = model.getChild(group, position);
        holder.getRadioButton().setActivated(configOption.isSelected);
        holder.showCheckMark(configOption.isSelected);
        // A new listener is set on each bind because holders are recycled, and an old listener
        // would still point at a different option.
        holder.itemView.setOnClickListener(new ConfigOptionOnClick(configOption));
        holder.updateUI(configOption, model.showCalories(), model.showPrice());
    }

    @Override
    public int getItemCount() {
        // Must agree with the positions getChild accepts for this group, or binding will ask for a
        // child that does not exist.
        return model.getOptionsForGroup(group).getOptions().size();
    }
}
