/*
 * Prepares an order item's configuration groups before the product screen shows them: an option
 * that is the only plain choice in its group is marked selected, selected options are recorded on
 * the order item as selections, and options whose single sub-configuration is empty are dropped
 * from their group. The SystemParametersManager passed in decides whether auto-selected groups are
 * also hidden in the UI.
 */
package com.brisavio.caraandroidcore.ui.menu.product;

import com.brisavio.caraandroidcore.data.SystemParametersManager;
import com.brisavio.caraandroidcore.models.menu.MenuConfiguration;
import com.brisavio.caraandroidcore.models.menu.MenuItem;
import com.brisavio.caraandroidcore.models.order.OrderItem;

import java.util.ArrayList;

public class PreSelectionHelper {

    /**
     * The job of this class is to apply logic to restoring a userlevel "PreSelectionHelper", [ie preselected] OrderItem
     */
    private final SystemParametersManager systemParametersManager;

    PreSelectionHelper(SystemParametersManager systemParametersManager) {
        this.systemParametersManager = systemParametersManager;
    }

    public void setSelections(OrderItem orderItem, boolean isCouponApplied) {
        new MenuItem().updateMenuItem(orderItem.getItem());
        for (int i = 0; i < orderItem.getItem().getConfigurations().size(); i++) { // For each group -> pick a selection

            MenuConfiguration configuration = orderItem.getItem().getConfigurations().get(i);

            // Iterates over a copy so that removing options from the configuration's own list
            // below does not disturb this loop.
            ArrayList<MenuItem> configurationOptions = new ArrayList<>(configuration.getOptions());

            if (autoSelectIfOnlyOneChoice(configurationOptions, configuration)) {
                configurationOptions.get(0).setSelected(true);

                if (systemParametersManager.hasHideSingleChoiceConfigurations())
                    configuration.setUiHidden(true);
            }

            /**
             * If Selection, then select that item
             */
            for (MenuItem option : configurationOptions) {
                // Selections are keyed SELECTION plus the group index, e.g. SELECTION0 for the
                // first group; with a coupon applied nothing is added.
                if (option.isSelected() && !isCouponApplied) {
                    OrderItem preselectedOrderItem = new OrderItem(option);
                    orderItem.addSelection("SELECTION" + i, preselectedOrderItem, configuration);
                }
                /**
                 * Multilevel stuff here
                 */

                if (option.getConfigurations().size() == 1 && option.getConfigurations().get(0).getOptions().size() == 0) {// there's only 1
                    configuration.getOptions().remove(option);
                }
            }
        }
    }

    private boolean autoSelectIfOnlyOneChoice(ArrayList<MenuItem> optionsList, MenuConfiguration config) {
        if (config.isBurgerTopping()) {
            // Burger toppings are never auto-selected
            return false;
        }

        // True only for exactly one option that has no configurations of its own; an empty group
        // or a group of two options returns false.
        return optionsList.size() == 1 && optionsList.get(0).getConfigurations().isEmpty();
    }
}
