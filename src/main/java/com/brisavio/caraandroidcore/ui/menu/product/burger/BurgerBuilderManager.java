package com.brisavio.caraandroidcore.ui.menu.product.burger;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.data.CaloriesManager;
import com.brisavio.caraandroidcore.general.Optional;
import com.brisavio.caraandroidcore.models.menu.MenuConfiguration;
import com.brisavio.caraandroidcore.models.menu.MenuItem;
import com.brisavio.caraandroidcore.models.order.OrderItem;
import com.brisavio.caraandroidcore.models.order.OrderSelection;
import com.brisavio.caraandroidcore.models.order.Selections;
import com.brisavio.harveys.R;
import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

/**
 * Owns the burger's order item and writes topping selections into its Selections, then notifies
 * the listeners. There is one ToppingGroupManager per burger-builder configuration.
 */
public class BurgerBuilderManager {

    @Inject CaloriesManager caloriesManager;

    private final OrderItem burgerProduct;
    private final BurgerResources burgerResources;

    private final List<ToppingListener> toppingListeners = new ArrayList<>();
    private final List<ToppingGroupManager> toppingGroupManagers = new ArrayList<>();

    BurgerBuilderManager(OrderItem orderItem, BurgerResources burgerResources) {
        // Injection runs first. getDescriptionText needs caloriesManager.
        App.getAppComponent().inject(this);
        this.burgerProduct = orderItem;
        this.burgerResources = burgerResources;
    }

    /**
     * Call after the child fragments are in place. The groups are built on the first call only, so
     * a later resume keeps them as they are. Each group gets its index in the filtered list,
     * not in the full configuration list. For example, with configurations [drink, bun, lettuce],
     * the bun group gets 0.
     */
    void postUILoadInit() {
        if (!toppingGroupManagers.isEmpty()) {
            return;
        }
        int i = 0;
        for (MenuConfiguration menuConfiguration : getBurgerParts()) {
            toppingGroupManagers.add(new ToppingGroupManager(burgerProduct, i++, this, menuConfiguration));
        }
    }

    void addToppingListeners(ToppingListener toppingListenerSubscriber) {
        for (Iterator<ToppingListener> iterator = toppingListeners.iterator(); iterator.hasNext(); ) {
            if (iterator.next().getClass() == toppingListenerSubscriber.getClass()) {
                iterator.remove();
            }
        }
        toppingListeners.add(toppingListenerSubscriber);
    }

    /**
     * Only counts are compared, not which toppings. With 3 preselected: 3 selected gives false and
     * 4 gives true. With 0 selected it is always false.
     */
    boolean hasMadeToppingSelections() {
        // This also removes stale selections from the order item, so the check changes the order.
        List<OrderItem> selections = getToppingSelections();
        List<BurgerTopping> preselections = getPreSelections();
        int toppingSize = selections.size();
        int preSize = preselections.size();
        return toppingSize > 0 && toppingSize != preSize;
    }

    boolean productHasConfigurationOptions() {
        ArrayList<MenuConfiguration> burgerParts = getBurgerParts();
        return burgerParts.size() > 0;
    }

    OrderItem getBurgerProduct() {
        return burgerProduct;
    }

    ArrayList<MenuConfiguration> getBurgerParts() {
        ArrayList<MenuConfiguration> toBeReturned = new ArrayList<>();
        ArrayList<MenuConfiguration> configurations = burgerProduct.getItem().getConfigurations();
        for (MenuConfiguration configuration : configurations) {
            if (configuration.isABurgerBuilderTopping()) {
                toBeReturned.add(configuration);
            }
        }
        return toBeReturned;
    }

    private List<OrderItem> getToppingSelections() {
        // Collects the topping selections of the product, dropping any that no longer belong to it.
        List<OrderItem> selections = new ArrayList<>();
        Selections savedSelections = burgerProduct.getSelections();
        for (OrderSelection orderSelections : savedSelections.getList()) {
            MenuConfiguration menuConfiguration = orderSelections.getMenuConfiguration();
            if (!menuConfiguration.isBurgerTopping()) {
                continue;
            }
            // Loops over a copy because removeSelection below changes this selection's list.
            ArrayList<OrderItem> items = new ArrayList<>(orderSelections.getSelections());
            for (OrderItem orderItem : items) {
                if (!burgerProduct.getItem().hasProductId(orderItem.getItem().getProductID())) {
                    // This could happen if there is data from a previous edit that is not valid anymore.
                    // The value is stored in the selections object whereas the burger topping holds a copy of the
                    // object so its selected variant reflects whats in the actual menu.
                    // Clean it up here.
                    orderSelections.removeSelection(orderItem);
                } else {
                    selections.add(orderItem);
                }
            }
        }
        return selections;
    }

    /**
     * Gathers preselected toppings from topping groups. Duplicates (by equals) and toppings whose
     * product id the burger no longer has are skipped.
     */
    private List<BurgerTopping> getPreSelections() {
        ArrayList<BurgerTopping> preselections = new ArrayList<>();
        for (ToppingGroupManager toppingGroupManager : toppingGroupManagers) {
            if (toppingGroupManager.isTopping()) {
                List<BurgerTopping> toppingContainers = toppingGroupManager.getPreSelections();
                for (BurgerTopping burgerTopping : toppingContainers) {
                    if (burgerTopping.isPreSelected() &&
                            !preselections.contains(burgerTopping) &&
                            burgerProduct.getItem().hasProductId(burgerTopping.getToppingContainerOrderItem().getItem().getProductID())) {
                        preselections.add(burgerTopping);
                    }
                }
            }
        }
        return preselections;
    }

    /**
     * getGroupPosition indexes the product's full configuration list; an out-of-range value
     * throws.
     */
    void addContainerToProduct(BurgerTopping burgerTopping) {
        // This will add a container (simple topping), or bun.
        final String selectionKey = burgerTopping.getGroupKey();
        Selections selections = burgerProduct.getSelections();
        final MenuConfiguration menuConfiguration = burgerProduct.getItem().getConfigurations().get(burgerTopping.getGroupPosition());
        if (!selections.containsKey(selectionKey) && menuConfiguration != null) {
            selections.put(selectionKey, new OrderSelection(menuConfiguration));
        } else if (menuConfiguration == null) {
            MenuItem menuItem = burgerTopping.getToppingContainerOrderItem().getItem();
            final String errMessage ="Either selection doesn't contain key: " + selectionKey + " or configuration is null: " + menuConfiguration;
            Crashlytics.log(menuItem.getName() + menuItem.getProductID() +  errMessage);
        }
        // Runs on both branches, but the container item is added under the key only once.
        if (!selections.get(selectionKey).getSelections().contains(burgerTopping.getToppingContainerOrderItem())) {
            selections.get(selectionKey).add(burgerTopping.getToppingContainerOrderItem());
        }
    }

    // This should only happen if the item is being deleted.
    private void removeContainer(BurgerTopping burgerTopping) {
        final String selectionKey = burgerTopping.getGroupKey();
        // A missing key or an empty group leaves the order unchanged.
        if (burgerProduct.getSelections().containsKey(selectionKey)
                && burgerProduct.getSelections().get(selectionKey).getSelections().size() > 0) {
            burgerProduct.getSelections().get(selectionKey).removeSelection(burgerTopping.getToppingContainerOrderItem());
        }
    }

    /**
     * Keys are "SELECTION" plus the group position, e.g. group 2 gives "SELECTION2". The first
     * call only creates the empty selection. Later calls only refresh the holder's description.
     */
    void saveOrderSelection(int groupPosition, ConfigurationHolder configHolder, MenuConfiguration menuConfiguration) {
        final String selectionKeyForThisGroup = "SELECTION" + groupPosition;
        if (!burgerProduct.getSelections().containsKey(selectionKeyForThisGroup)) {
            OrderSelection groupOrderSelection = new OrderSelection(menuConfiguration);
            burgerProduct.getSelections().put(selectionKeyForThisGroup, groupOrderSelection);
        } else {
            String selectionText = getDescriptionText(groupPosition);
            configHolder.setDescriptionText(selectionText);
        }
    }

    /**
     * Starts with the saved selection's text. For groups that are not buns, it adds one line per
     * preselected topping without variants: the name, then the formatted calories in parentheses
     * when they are above zero and shown. An empty result becomes the tap-to-select text.
     */
    String getDescriptionText(int groupPosition) {
        StringBuilder descriptionBuilder = new StringBuilder();
        final String selectionKeyForThisGroup = "SELECTION" + groupPosition;
        if (burgerProduct.getSelections().containsKey(selectionKeyForThisGroup)) {
            descriptionBuilder = new StringBuilder(burgerProduct.getSelections().get(selectionKeyForThisGroup).getDescriptionForConfiguration());
        }
        // The same groupPosition indexes toppingGroupManagers, which must already hold that many
        // entries from postUILoadInit.
        ToppingGroupManager selectedToppingGroupManager = getToppingGroupManager(groupPosition);
        if (!selectedToppingGroupManager.isBun()) {
            List<BurgerTopping> preselections = selectedToppingGroupManager.getPreSelections();
            for (BurgerTopping burgerTopping : preselections) {
                // Only preselected items without variants are listed here.
                MenuItem variant = burgerTopping.getSelectedVariant().get();
                int calories = variant.getCaloriesNum();
                if (!variant.hasVariants()) {
                    descriptionBuilder.append(variant.getName());
                    if (calories > 0 && this.caloriesManager.showCalories()) {
                        descriptionBuilder.append(" (");
                        descriptionBuilder.append(String.format(App.getAppContext().getResources().getString(R.string.format_cals_prefix), calories));
                        descriptionBuilder.append(")");
                    }
                    descriptionBuilder.append("\n");
                }
            }
        }
        if (descriptionBuilder.length() == 0) {
            return burgerResources.getTapToSelectString();
        }
        return descriptionBuilder.toString();
    }

    public BurgerResources getResources() {
        return burgerResources;
    }

    // If some of the events require that you touch the UI in the view controller, then you can also
    // send those events as callbacks.
    void onToppingChanged(MenuConfiguration menuConfiguration, MenuItem selectedItem, int position) {
        // Listeners are called in subscription order. The fragment subscribes in newInstance and
        // an image fragment on each resume.
        for (ToppingListener toppingListener : toppingListeners) {
            toppingListener.onToppingAddedOrChanged(menuConfiguration, position, selectedItem);
        }
    }


    void onRemoveTopping(BurgerTopping burgerTopping) {
        // The order is updated before notifying, so listeners see the topping already removed.
        removeContainer(burgerTopping);
        for (ToppingListener toppingListener : toppingListeners) {
            toppingListener.onRemoveTopping(burgerTopping);
        }
    }

    ToppingGroupManager getToppingGroupManager(int position) {
        ToppingGroupManager selectedToppingGroupManager = toppingGroupManagers.get(position);
        return selectedToppingGroupManager;
    }

    /**
     * Only the variant matched by quantity is stored on the topping. The default fallback only
     * feeds the notification. Throws when neither exists.
     */
    void addTopping(int quantity, BurgerTopping burgerTopping, MenuConfiguration menuConfiguration, int position) {
        addContainerToProduct(burgerTopping);
        // If the menu item doesn't have a stepper values then the only variant will be the default variant.
        final Optional<MenuItem> option = burgerTopping.getVariantByVolume(quantity); // We want the volume of the selected variant.
        // There may be a case where there isnt anything selected, falling back on default.
        OrderItem selectedVariant;
        if (option.isPresent()) {
            // This is the variant we are adding to the selection to be sent to the system.
            MenuItem variantSelectedItem = option.get();
            selectedVariant = new OrderItem(variantSelectedItem);
            burgerTopping.makeToppingVariantSelection(selectedVariant);
        } else {
            Optional<MenuItem> defaultVariant = burgerTopping.getDefaultVariant();
            if (defaultVariant.isPresent()) {
                MenuItem variantSelectedItem = defaultVariant.get();
                selectedVariant = new OrderItem(variantSelectedItem);
            } else {
                // Something went very wrong here.  No default AND no variant selected.
                throw new RuntimeException(burgerTopping.getToppingContainerOrderItem().toJSON().toString());
            }
        }
        onToppingChanged(menuConfiguration, selectedVariant.getItem(), position);

    }
}
