/*
 * Builds the multi-line text showing what a customer chose, walking an OrderItem's nested
 * OrderSelections like OrderSelection.getDescriptionForConfiguration does, but adding prices and
 * calories. getDescriptionForProduct describes one selection by calling getOrderItemDescription
 * and getDescriptionWithoutUsingIndex, and both call it again for each nested selection. Prices
 * show only when the current order's setup is not the default, except that the cart and header
 * paths always pass true for items without nested selections. Calories show only when the
 * CaloriesManager allows them and the item has more than zero.
 */
package com.brisavio.caraandroidcore.models.repositories;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.data.CaloriesManager;
import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.general.Constants;
import com.brisavio.caraandroidcore.models.menu.MenuConfiguration;
import com.brisavio.caraandroidcore.models.menu.MenuItem;
import com.brisavio.caraandroidcore.models.order.OrderItem;
import com.brisavio.caraandroidcore.models.order.OrderSelection;
import com.brisavio.caraandroidcore.models.order.Selections;
import com.brisavio.harveys.R;

import java.util.Collections;
import java.util.List;
import java.util.Set;

public class DescriptionGenerator {
    private final CurrentOrderManager currentOrderManager;
    private final CaloriesManager caloriesManager;

    public DescriptionGenerator(CurrentOrderManager currentOrderManager, CaloriesManager caloriesManager) {
        this.currentOrderManager = currentOrderManager;
        this.caloriesManager = caloriesManager;
    }

    /**
     * Builds a description of the chosen products of a selection.
     *
     * @param selection to show chosen products details
     * @return string of a fairly standardised way of showing what a customer has chosen and the price
     */
    String getDescriptionForProduct(OrderSelection selection) {
        boolean shouldShowPrice = !currentOrderManager.getCurrentOrder().getOrderSetup().isDefault();

        MenuConfiguration menuConfiguration = selection.getMenuConfiguration();

        // This is for options...
        if (menuConfiguration.isOptionCategory()) {
            // Option categories use a fixed nested layout instead of the per-item walk below.
            return getOptionCategoryDescription(selection, shouldShowPrice);
        }

        String desc = "";

        for (OrderItem o : selection.getSelections()) {
            desc += getOrderItemDescription(selection, shouldShowPrice, menuConfiguration, o);
        }

        return desc.trim();
    }

    /**
     * Writes one item: unless it has variants, a line with its name, quantity suffix, price and
     * calories, then either its nested selections or its keyed sub-selections. selection and
     * menuConfiguration may be null; a null configuration drops the quantity suffix that Fries
     * with quantity 2 would otherwise get as Fries x2.
     */
    private String getOrderItemDescription(OrderSelection selection, boolean shouldShowPrice, MenuConfiguration menuConfiguration, OrderItem o) {
        String description = "";
        MenuItem menuItem = o.getItem();

        //If the menuItem has a variant, we dont need to add stuff in here because the description will be added from the stuff below
        if(!menuItem.hasVariants()) {
            description += menuItem.getName();

            if (menuConfiguration != null && !menuConfiguration.isVariant() && !menuConfiguration.isSize() && o.getQuantity() > 1) {
                description += (" x" + o.getQuantity());
            }

            description += appendPrice(menuItem, shouldShowPrice);
            // CALORIES
            description += appendCalories(menuItem);

            description += "\n";
        }

        //If the menuItem has a variant, we can work in here and the menuItem above are just details of the parent menuItems variant
        if(o.getSelections().size()>0){
            for (OrderSelection orderSelection: o.getSelectionList()){
                // Skipping the selection being described keeps the recursion from returning to it.
                if(orderSelection != selection){
                    //create new description from the sub menu items in o
                    String childDescription = getDescriptionForProduct(orderSelection);
                    description = description + childDescription;
                    description += "\n";
                }
            }
        } else {
            description += getDescriptionWithoutUsingIndex(o);
        }
        return description;
    }


    /**
     * For 250 calories returns a space, then 250, a space and the app's cals string in
     * parentheses; zero or negative calories add nothing.
     */
    private String appendCalories(MenuItem menuItem) {
        int calories = menuItem.getCaloriesNum();
        if(caloriesManager.showCalories() && calories > 0 ){
            return calorieDisplayFormat(calories);
        }else{
            return "";
        }
    }

    /**
     * Uses the price that ignores size type; a zero price is omitted even when prices are shown.
     */
    private String appendPrice(MenuItem menuItem, boolean shouldShowPrice) {
        if (shouldShowPrice && menuItem.getPriceIgnoreSizeType() > 0) {
            return " (" + Constants.getPriceNumberFormatNoPlus().format(menuItem.getPriceIgnoreSizeType()) + ")";
        } else {
            return "";
        }
    }

    /**
     * Follows a fixed path: the first item, its SECTION0 selection, that selection's first item,
     * then either the first item of each nested selection or that item itself. Any missing link
     * returns an empty string for the whole description, discarding lines already built. Calories
     * come before the price here, the reverse of getOrderItemDescription.
     */
    private String getOptionCategoryDescription(OrderSelection selection, boolean shouldShowPrice) {
        String description;
        OrderItem section0 = selection.getSelection(0);

        if (section0 == null) {
            return "";
        }

        description = section0.getItem().getName();

        OrderSelection section0Selections = section0.getSelection("SECTION0");

        if(section0Selections == null){
            return "";
        }

        OrderItem orderItem = section0Selections.getSelection(0);

        if (orderItem == null) {
            return "";
        }

        if(orderItem.getSelectionList().size()>0) {
            for(OrderSelection selections: orderItem.getSelectionList()){

                if (selections == null){
                    return "";
                }

                OrderItem item = selections.getSelection(0);

                if (item == null){
                    return "";
                }

                description += "\n" + item.getItem().getName();
                description += appendCalories(item.getItem());
                description += appendPrice(item.getItem(),shouldShowPrice);
            }
        }else{
            description += "\n" + orderItem.getItem().getName();
            description += appendCalories(orderItem.getItem());
            description += appendPrice(orderItem.getItem(),shouldShowPrice);
        }


        return description;
    }

    /**
     * Describes each keyed sub-selection in HashMap key order, one block each, then adds a
     * non-empty special instruction on its own line.
     */
    private String getDescriptionWithoutUsingIndex(OrderItem o) {
        Selections s = o.getSelections();
        Set<String> keySet = s.getKeys();

        StringBuilder description = new StringBuilder();

        for (String key : keySet) {

            if (s.containsKey(key)) {
                description.append(getDescriptionForProduct(o.getSelections().get(key)));
                description.append("\n");
            }

        }

        String specialInstruction = o.getSpecialInstruction();
        if (specialInstruction != null && specialInstruction.length() > 0) {
            description.append(specialInstruction);
            description.append("\n");
        }

        return description.toString();
    }


    /**
     * Walks the nested selections in reversed order; Collections.reverse works in place on the
     * list getSelectionList returns. Without nested selections the item is described with prices
     * forced on and no configuration, so there is no quantity suffix.
     */
    public String getCartItemDescription(OrderItem orderItem) {
        StringBuilder description = new StringBuilder();

        List<OrderSelection> selectionList = orderItem.getSelectionList();

        if(selectionList.size()>0){
            Collections.reverse(selectionList);
            for(OrderSelection orderSelection : selectionList){
                description.append(getDescriptionForProduct(orderSelection));
            description.append("\n");}
        }else{
            description.append(getOrderItemDescription(null,true,null,orderItem));
        }
        return description.toString();
    }

    /**
     * Like getCartItemDescription but keeps only burger builder topping selections, so an item
     * whose selections are all of other kinds yields an empty string.
     */
    public String getBurgerHeaderDescription(OrderItem orderItem) {
        StringBuilder description = new StringBuilder();

        List<OrderSelection> selectionList = orderItem.getSelectionList();

        //If orderItem has nested selection, get their headers, else get current OrderItem's header
        if(selectionList.size()>0){
            Collections.reverse(selectionList);
            for(OrderSelection orderSelection : selectionList){
                //only burger builder toppings are part of the header
                if(orderSelection.getMenuConfiguration().isABurgerBuilderTopping()){
                    description.append(getDescriptionForProduct(orderSelection));
                    description.append("\n");

                }
            }
        }else{
            description.append(getOrderItemDescription(null,true,null, orderItem));
        }
        return description.toString();
    }

    /**
     * Reads the label through App's application context, so that context must be available.
     */
    private String calorieDisplayFormat(int num){
        return " (" + num + " " + App.getAppContext().getString(R.string.cals) +")";
    }
}
