/*
 * Holds the items chosen for one menu configuration step and applies that configuration's rules
 * when items are added, priced, validated and described. Each OrderItem can carry its own nested
 * OrderSelections. Lookup, description and invalid-item collection recurse through that tree,
 * skipping any nested selection that is this same object. A hidden stepper keeps at most one item,
 * a variant configuration swaps the existing item, and a topping configuration changes how
 * getPizzaPrice counts items.
 */
package com.brisavio.caraandroidcore.models.order;

import com.brisavio.caraandroidcore.models.menu.MenuConfiguration;
import com.brisavio.caraandroidcore.models.menu.MenuItem;

import java.util.ArrayList;
import java.util.List;

public class OrderSelection {

    /**
     * getSelections hands out this same list, so changes made by callers alter this selection.
     */
    private final List<OrderItem> selections;
    private MenuConfiguration menuConfiguration;

    public OrderSelection(MenuConfiguration menuConfiguration) {
        setMenuConfiguration(menuConfiguration);
        selections = new ArrayList<>();
    }

    /**
     * Rebuilds the configuration and each item through their copy constructors into a new list, so
     * adding or removing items on the copy leaves the source list alone.
     */
    public OrderSelection(OrderSelection orderSelection) {
        this.setMenuConfiguration(new MenuConfiguration(orderSelection.getMenuConfiguration()));
        List<OrderItem> list = new ArrayList<>();
        List<OrderItem> orderSelectionList = orderSelection.getSelections();
        for (OrderItem selection : orderSelectionList) {
            list.add(new OrderItem(selection));
        }
        selections = list;
    }

    /**
     * Depth-first search by product ID, returning the first hit. A match at this level wins;
     * otherwise each item's nested selections are searched in turn, and the label ends both loops.
     * Returns null when the list is empty, the ID is -1 or nothing matches.
     */
    public OrderItem findOrderItem(MenuItem menuItem){
        OrderItem result = null;

        if(selections.size() == 0 || menuItem.getProductID() == -1){
            return result;
        }


        outerloop:
        for(OrderItem i : selections){
            if (i.getItem().getProductID() == menuItem.getProductID()){
                result = i;
                break outerloop;
            } else {
                for (OrderSelection selection : i.getSelections().getList()){
                    // Skipping this selection keeps the recursion from coming back into itself.
                    if (selection != this){
                        OrderItem temp = selection.findOrderItem(menuItem);
                        if (temp != null){
                           result = temp;
                            break outerloop;
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * Swaps each item's MenuItem for the option with the same product ID; if several options share
     * that ID, the last one set stays.
     */
    void updatePrice(MenuConfiguration configuration) {
        for (OrderItem item : selections) {
            for (MenuItem option : configuration.getOptions()) {
                if (option.getProductID() == item.getItem().getProductID())
                    item.setItem(option);
            }

        }
    }

    /**
     * The clear runs first, so with no stepper the new item becomes the only one. Items already
     * present, by OrderItem equality, are ignored. In a variant configuration with an item
     * present, replace drops the first item before appending.
     */
    public void add(OrderItem orderItem) {

        //We should clear the selections if there is just one choice
        if (!this.menuConfiguration.shouldShowStepper()) {
            selections.clear();
        }

        //Dont add if it already exists
        if (!selections.contains(orderItem)) {
            if (menuConfiguration.isVariant() && selections.size() > 0) {
                replace(orderItem);
            } else {
                selections.add(orderItem);
            }
        }
    }

    /**
     * Removes only index 0 before appending, so a one-item list stays at one item; a null item
     * throws before anything changes.
     */
    public void replace(OrderItem item) {

        if (item == null) {
            throw new RuntimeException();
        }

        if (selections.size() > 0) {
            selections.remove(0);
        }

        selections.add(item);
    }

    // price excludes the given item in the argument
    public double getPrice(OrderItem item) {
        // Items are skipped by identity, not equality. For example, A at 2.0 with quantity 3 and B
        // at 1.0, excluding B, gives 6.0.
        double price = 0;

        for (OrderItem orderItem : selections) {
            if (orderItem == item){
                continue;
            }
            double x = orderItem.calculatePriceOfSingleOrderItem(this);
            price += x * orderItem.getQuantity();
        }

        return price;
    }

    /**
     * Same walk as getPrice without the quantity factor, so the example there gives 2.0.
     */
    public double getPriceOfSingle(OrderItem item) {
        double price = 0;

        for (OrderItem orderItem : selections) {
            if (orderItem == item){
                continue;
            }
            double x = orderItem.calculatePriceOfSingleOrderItem(this);
            price += x;
        }

        return price;
    }

    /**
     * The test below reduces to !(isTopping && isSelected). Before it runs, a selected topping's
     * product price is set to 0.0 on its MenuItem.
     */
    double getPizzaPrice() {
        double price = 0;
        for (OrderItem orderItem : selections) {
            if (this.menuConfiguration.isTopping() && orderItem.getItem().isSelected()) {
                orderItem.getItem().setProductPrice(0.0);
            }
            if (!(this.menuConfiguration.isTopping() && (!this.menuConfiguration.isTopping() || orderItem.getItem().isSelected()))) {
                /*
                    Selected toppings are skipped; everything else is counted.
                 */
                double x = orderItem.calculatePriceOfSingleOrderItem(this);
                price += x * orderItem.getQuantity();
            }
        }

        return price;
    }

    /**
     * An optional configuration passes even when empty or holding invalid items. A required one
     * needs at least one item, and every item must pass validateProduct.
     */
    public boolean validateOrderSelection() {

        if (isOptional()) {
            return true;
        }

        if (this.getSelectionsSize() == 0) {
            return false;
        }

        for (OrderItem orderItem : selections) {
            if (!orderItem.validateProduct()) {
                return false;
            }
        }

        return true;
    }

    boolean isOptional() {
        return this.menuConfiguration.isOptional();
    }

    /**
     * Items with variants add no line of their own; their text comes from their nested selections.
     * The quantity suffix appears only outside variant and size configurations, e.g. Fries with
     * quantity 2 gives Fries x2. The final trim drops trailing newlines.
     */
    public String getDescriptionForConfiguration() {
        String description = "";

        for (OrderItem orderItem : selections) {
            MenuItem menuItem = orderItem.getItem();

            //Check here to not Double up descriptions where there are variants - onderItem is the main part
            //If the item itself has no variants, then add its text
            if(!menuItem.hasVariants()){
                description += menuItem.getName();

                if (!this.menuConfiguration.isVariant()
                    && !this.menuConfiguration.isSize() && orderItem.getQuantity() > 1) {
                    description += (" x" + orderItem.getQuantity());
                }

                description += "\n";
            }
            //Dont need to add text if menuItem has a variant and variant appends menuItems name
            if(orderItem.getSelections().size()>0){
                for (OrderSelection orderSelection : orderItem.getSelectionList()){
                    if(orderSelection != this){
                       String descriptionForConfiguration= orderSelection.getDescriptionForConfiguration();
                        description = description + descriptionForConfiguration;
                        description += "\n";
                    }
                }
            } else {
                description += orderItem.getDescriptionWithoutUsingIndex();
            }
        }

        return description.trim();
    }

    /**
     * Each failing name and each nested result is followed by a space, so the string can hold runs
     * of spaces.
     */
    String getInvalidItemsString() {

        String string = "";

        for (OrderItem orderItem : selections) {
            if (orderItem != null && (!orderItem.isValid() || !orderItem.validateProduct())) {
                string += orderItem.getItem().getName() + " ";
            }
            for (OrderSelection orderSelection : orderItem.getSelectionList()) {
                string += orderSelection.getInvalidItemsString() + " ";
            }
        }

        return string;
    }

    public List<OrderItem> getSelections() {
        return selections;
    }

    // returns null if the index is out of bounds
    public OrderItem getSelection(int index) {
        // A negative index also ends in null.
        OrderItem selection = null;

        try {
            selection = selections.get(index);
        } catch (IndexOutOfBoundsException ignored) {
        }

        return selection;
    }

    private int getSelectionsSize() {
        return this.selections.size();
    }

    public void removeSelection(OrderItem orderItem) {
        if (orderItem != null) {
            selections.remove(orderItem);
        }
    }

    public MenuConfiguration getMenuConfiguration() {
        return this.menuConfiguration;
    }

    public void setMenuConfiguration(MenuConfiguration menuConfiguration) {
        this.menuConfiguration = menuConfiguration;
    }

    /**
     * Sums getTotalCalories over the direct items; an empty selection gives 0.
     */
    public int getCals() {
        int i = 0;
        for (OrderItem orderItem : this.selections){
            i += orderItem.getTotalCalories();
        }
        return i;
    }

    /**
     * Unlike add, ignores the stepper, variant and duplicate rules and always leaves exactly this
     * one item.
     */
    void addVariant(OrderItem item) {
        selections.clear();
        selections.add(item);
    }
}
