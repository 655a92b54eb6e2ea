/*
 * Holds the product a customer is configuring: its full menu item, the order item that collects
 * their choices, and a filtered list of the configuration groups shown on screen. A setter
 * (setCompleteMenuItem, setCoupon or setProductOrderItem), together with the isEdit flag, decides
 * what loadProduct works from. loadProduct either reuses the current item or fetches fresh
 * details, then onNewMenuItemRetreived stores the item, applies pre-selections, posts the item to
 * the LiveData and rebuilds the filtered list. Screen code addresses groups by filtered position,
 * and each filtered entry maps back to its index in the full configuration list. That index
 * becomes the key "SELECTION<index>" in the order item's selections map.
 */
package com.brisavio.caraandroidcore.models.repositories;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.data.MenuManager;
import com.brisavio.caraandroidcore.general.Brand;
import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.general.Logger;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.models.Coupon;
import com.brisavio.caraandroidcore.models.menu.MenuConfiguration;
import com.brisavio.caraandroidcore.models.menu.MenuItem;
import com.brisavio.caraandroidcore.models.order.OrderItem;
import com.brisavio.caraandroidcore.models.order.OrderSelection;
import com.brisavio.caraandroidcore.network.requests.GetProductDetailsRequest;
import com.brisavio.caraandroidcore.ui.menu.product.PreSelectionHelper;

import java.util.ArrayList;

/**
 * Repository to hold and manage the configuration state of a Product.
 */
public class ProductConfigRepository {
    /**
     * Only configurations that pass updateFilteredMenuItem, each paired with its index in the full
     * configuration list. All access is synchronized on the list itself, because a network
     * callback can rebuild it.
     */
    private final ArrayList<MenuConfigurationAbstractor> productScreenFilteredMenuItem = new ArrayList<>();
    private final CurrentOrderManager currentOrderManager;
    private final PreSelectionHelper preSelectionHelper;
    private final Brand brand;
    private final DescriptionGenerator descriptionGenerator;
    /**
     * Kept in step with productOrderItem: onNewMenuItemRetreived sets both, so the order item's
     * item is this menu item.
     */
    private MenuItem completeMenuItem;
    private OrderItem productOrderItem;


    /**
     * Null until getCompleteMenuItem is first called, and reset to null by clearProduct, so the
     * next call creates a new LiveData and starts a new load.
     */
    private MutableLiveData<MenuItem> menuItemLiveData;


    /**
     * When true, loadProduct reuses completeMenuItem as it is instead of requesting product
     * details.
     */
    private boolean isEdit;
    private Coupon coupon;
    private GetProductDetailsRequest getProductDetailsRequest;


    ProductConfigRepository(Brand brand, DescriptionGenerator descriptionGenerator,
                            CurrentOrderManager currentOrderManager, MenuManager menuManager1,
                            PreSelectionHelper preSelectionHelper,
                            GetProductDetailsRequest getProductDetailsRequest) {
        this.brand = brand;
        this.descriptionGenerator = descriptionGenerator;
        this.currentOrderManager = currentOrderManager;
        this.preSelectionHelper = preSelectionHelper;
        this.getProductDetailsRequest = getProductDetailsRequest;
    }


    /**
     * After this, getCompleteMenuItem makes a new LiveData, but nothing is posted to it until a
     * setter supplies an item, because loadProduct returns at once while completeMenuItem is null.
     */
    public void clearProduct() {
        menuItemLiveData = null;
        completeMenuItem = null;
        productOrderItem = null;
        isEdit = false;
        coupon = null;
        clearFilteredList();
    }

    private void clearFilteredList() {
        synchronized (productScreenFilteredMenuItem) {
            productScreenFilteredMenuItem.clear();
        }
    }

    public boolean isBurgerBuildable() {
        if (completeMenuItem == null)
            return false;
        return completeMenuItem.isBurgerBuildable();
    }

    /**
     * Lazily creates the LiveData for the complete menu item and starts loading the product.
     */
    public MutableLiveData<MenuItem> getCompleteMenuItem() {
        if (menuItemLiveData == null) {
            menuItemLiveData = new MutableLiveData<>();
            loadProduct();
        }
        return menuItemLiveData;
    }


    /**
     * @param menuItem Item to be set in repository
     */
    public void setCompleteMenuItem(MenuItem menuItem) {
        // Wrapping the item in a new OrderItem drops any selections made on the previous order
        // item.
        completeMenuItem = menuItem;
        productOrderItem = new OrderItem(menuItem);
        loadProduct();
    }

    public ArrayList<MenuConfigurationAbstractor> getProductScreenMenuItem() {
        return productScreenFilteredMenuItem;
    }

    public OrderItem getProductOrderItem() {
        return productOrderItem;
    }

    /**
     * A null order item is ignored. This does not start a load: the item is only used by the next
     * loadProduct.
     */
    public void setProductOrderItem(OrderItem orderItem) {
        if (orderItem == null)
            return;
        productOrderItem = orderItem;
        completeMenuItem = orderItem.getItem();
    }

    public String getProductTitle() {
        if (completeMenuItem == null)
            return "";
        return completeMenuItem.getName();
    }


    /**
     * Does nothing without an item. In edit mode it handles the item synchronously; otherwise the
     * result arrives later through the callback.
     */
    private void loadProduct() {
        if (completeMenuItem == null)
            return;
        if (isEdit) {
            onNewMenuItemRetreived(completeMenuItem, false);
        } else {
            // The request is keyed by product ID, the current order's date, the store number and
            // the order type, all read from CurrentOrderManager when the call is made.
            getProductDetailsRequest.getProductDetailsImpl(completeMenuItem.getProductID(),
                    currentOrderManager.getCurrentOrder().getOrderDate(),
                    new APICallback<MenuItem>() {
                        @Override
                        public void success(MenuItem model) {
                            // If clearProduct ran while the request was in flight, the late result
                            // is dropped rather than written into the cleared state.
                            if (completeMenuItem == null || productOrderItem == null)
                                return;
                            // A non-empty type already set on the local item overrides the fetched
                            // one. For example, a local type "size" replaces whatever type the
                            // fetched model carries.
                            if (completeMenuItem.getType().length() > 0)
                                model.setType(completeMenuItem.getType());
                            onNewMenuItemRetreived(model, false);
                        }

                        @Override
                        public void failure(CARAError error) {
                            // Null is the only failure signal, so observers must treat a posted
                            // null as a failed load.
                            if (menuItemLiveData != null)
                                menuItemLiveData.postValue(null);
                        }
                    }, currentOrderManager.getStore().getStoreNumber(),
                    currentOrderManager.getCurrentOrder().getOrderSetup().getOrderType());
        }
    }

    private void onNewMenuItemRetreived(MenuItem menuItem, boolean isCombo) {
        completeMenuItem = menuItem;
        // The new item goes onto the order item before pre-selection, so the selections are built
        // against the new item's configurations.
        productOrderItem.setItem(menuItem);
        preSelectionHelper.setSelections(productOrderItem, isCombo);
        // Reads the LiveData through getCompleteMenuItem so that it exists; if it did not exist
        // yet, that call also runs loadProduct once more before this post.
        getCompleteMenuItem().postValue(completeMenuItem);
        updateFilteredMenuItem();
    }

    /**
     * Keeps configurations whose type is empty, or "size" when the brand is not Brand.ESM, and
     * only if hideUI() is false. The index counts every configuration, skipped ones included.
     * Example: configurations A (type ""), B (type "x"), C (type "") give entries (A,0) and (C,2),
     * so filtered position 1 uses key "SELECTION2".
     */
    private void updateFilteredMenuItem() {
        clearFilteredList();
        synchronized (productScreenFilteredMenuItem) {
            int index = 0;
            for (MenuConfiguration config : completeMenuItem.getConfigurations()) {
                if (config.getType().equals("") || isNonESMSizeType(config)) {
                    if (!config.hideUI()) {
                        productScreenFilteredMenuItem.add(new MenuConfigurationAbstractor(config, index));
                    }
                }
                index++;
            }
        }
    }

    private boolean isNonESMSizeType(MenuConfiguration config) {
        return !brand.is(Brand.ESM) && config.getType().equals("size");
    }


    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public boolean hasCoupon() {
        return coupon != null;
    }

    public Coupon getCoupon() {
        return coupon;
    }

    /**
     * Ignores a null coupon or a coupon without a product. Otherwise it replaces the order item
     * with one built from the coupon's product, attaches the coupon, and reloads.
     */
    public void setCoupon(Coupon coupon) {
        if (coupon == null || coupon.getProduct() == null)
            return;
        this.coupon = coupon;
        productOrderItem = new OrderItem(coupon.getProduct());
        productOrderItem.setCoupon(coupon);
        completeMenuItem = productOrderItem.getItem();
        loadProduct();
    }


    /**
     * Needs productOrderItem to be set, like the other getters that read it. A null or empty
     * instruction gives false.
     */
    public boolean showSpecialInstructions() {
        return this.productOrderItem.getSpecialInstruction() != null &&
                this.productOrderItem.getSpecialInstruction().length() > 0;
    }

    public String getSpecialInstructions() {
        return this.productOrderItem.getSpecialInstruction();
    }

    public boolean showQuantityStepper() {
        return this.productOrderItem.getQuantity() > 0;
    }

    public int getQuantity() {
        return productOrderItem.getQuantity();
    }

    public void setQuantity(Integer quantity) {
        this.productOrderItem.setQuantity(quantity);
    }


    public boolean hasMadeSelections() {
        return this.productOrderItem.getSelections().size() > 0;
    }

    /**
     * @return true if the product's {@link OrderItem} validates.
     * @see OrderItem#validateProduct()
     */
    public boolean isProductValid() {
        return this.productOrderItem.validateProduct();
    }

    public double getSubTotal() {
        return productOrderItem.calculateSubtotal();
    }


    public boolean isInCurrentOrder() {
        return currentOrderManager.getCurrentOrder().hasItem(productOrderItem);
    }

    public String getImagePath() {
        return completeMenuItem.getImagePath();
    }

    public String getDescription() {
        return completeMenuItem.getDescription();
    }

    public double getSingleItemPrice() {
        return productOrderItem.calculatePriceOfSingleOrderItem(null);
    }

    public int getTotalCalories() {
        return productOrderItem.getTotalCalories();
    }


    private boolean hasUpgrades() {
        return completeMenuItem.hasUpgrades();
    }

    /**
     * Uses only the first upgrade. On success the combo replaces the current item, with the item
     * built so far as its choice in the group that offers it, and the combo is posted to
     * getCompleteMenuItem()'s LiveData. The returned LiveData only ever gets null on failure, and
     * it never gets a value when there are no upgrades.
     */
    public LiveData<MenuItem> upgradeToCombo() {
        MutableLiveData<MenuItem> upgradeLiveData = new MutableLiveData<>();
        if (hasUpgrades()) {
            int productID = completeMenuItem.getUpgrades().get(0).getProductID();
            getProductDetailsRequest.getProductDetailsImpl(productID, currentOrderManager.getCurrentOrder().getOrderDate(), new APICallback<MenuItem>() {
                        @Override
                        public void success(MenuItem model) {
                            if (productOrderItem == null)
                                return;
                            // The item built so far is kept so that it can be placed as a choice
                            // inside the combo.
                            OrderItem burger = productOrderItem;
                            productOrderItem = new OrderItem(model);
                            ArrayList<MenuConfiguration> configurations = model.getConfigurations();
                            for (int i = 0; i < configurations.size(); i++) {
                                // Looks up the current item among this group's options using
                                // MenuItem.equals. Index -1 means the group does not offer it.
                                int option = configurations.get(i).getOptions().indexOf(burger.getItem());
                                if (option >= 0) {
                                    // Swaps in the combo's own option instance, so the kept
                                    // choices now point at the combo's version of the item.
                                    burger.setItem(configurations.get(i).getOptions().get(option));
                                    // The key uses the full configuration index i, which is the
                                    // same scheme getGroupOrderSelection uses. If several groups
                                    // offer the item, the same OrderItem is added to each of them.
                                    productOrderItem.addSelection(getKeyFromProductConfigIndex(i), burger, configurations.get(i));
                                }
                            }
                            // Passing true tells the pre-selection helper that this item is a
                            // combo.
                            onNewMenuItemRetreived(model, true);
                        }

                        @Override
                        public void failure(CARAError error) {
                            upgradeLiveData.postValue(null);
                        }
                    }, currentOrderManager.getStore().getStoreNumber(),
                    currentOrderManager.getCurrentOrder().getOrderSetup().getOrderType());
        }
        return upgradeLiveData;
    }


    public String getGuid() {
        return productOrderItem.getGuid();
    }

    /**
     * Builds a summary for the screen group at this filtered position. Through
     * getGroupOrderSelection, this also stores an empty selection for the group if it had none.
     */
    public ConfigurationGroup getProductConfigGroup(int position) {
        OrderSelection orderSelection = getGroupOrderSelection(position);
        ConfigurationGroup g = new ConfigurationGroup(position);
        g.hasSelections = hasSelections(orderSelection);
        g.name = orderSelection.getMenuConfiguration().getName();
        g.descriptionForConfiguration = descriptionGenerator.getDescriptionForProduct(orderSelection);
        orderSelection.getPrice(productOrderItem);
        orderSelection.getCals();
        orderSelection.getDescriptionForConfiguration();
        Logger.debug("description: " + g.descriptionForConfiguration);
        return g;
    }


    /**
     * Translates the filtered position into the full configuration index, then into a key, and
     * creates and stores an empty OrderSelection on first access. With an empty filtered list it
     * returns a throwaway selection over a blank configuration that is never stored. An
     * out-of-range position resolves to the first group.
     */
    public OrderSelection getGroupOrderSelection(int groupPosition) {
        MenuConfigurationAbstractor menuConfigurationAbstractor = filteredListGet(groupPosition);
        if (menuConfigurationAbstractor == null) {
            return new OrderSelection(new MenuConfiguration("", "", 0));
        }
        MenuConfiguration configuration = menuConfigurationAbstractor.configuration;
        int filteredPosition = menuConfigurationAbstractor.actualPostion;
        String key = getKeyFromProductConfigIndex(filteredPosition);
        OrderSelection orderSelection = productOrderItem.getSelections().get(key);
        if (orderSelection == null) {
            orderSelection = new OrderSelection(configuration);
            productOrderItem.getSelections().put(key, orderSelection);
        }
        return orderSelection;
    }


    /**
     * Returns the abstractor at the position, falling back to the first one when out of range.
     */
    private MenuConfigurationAbstractor filteredListGet(int position) {
        synchronized (productScreenFilteredMenuItem) {
            try {
                return productScreenFilteredMenuItem.get(position);
            } catch (IndexOutOfBoundsException e) {
                // Negative positions also throw here. Example: with 2 entries, position 5 or -1
                // both return entry 0.
                if (!productScreenFilteredMenuItem.isEmpty()) {
                    return productScreenFilteredMenuItem.get(0);
                } else {
                    return null;
                }
            }
        }
    }

    /**
     * Turns a filtered screen position into a selection key. For example, position 1 over entries
     * (A,0),(C,2) gives "SELECTION2".
     */
    private String getKey(int position) {
        return getKeyFromProductConfigIndex(getActualPosition(position));
    }

    private String getKeyFromProductConfigIndex(int productConfigIndex) {
        return "SELECTION" + productConfigIndex;
    }

    /**
     * An empty filtered list gives 0, so callers then use key "SELECTION0".
     */
    private int getActualPosition(int position) {
        MenuConfigurationAbstractor menuConfigurationAbstractor = filteredListGet(position);
        return menuConfigurationAbstractor != null ? menuConfigurationAbstractor.actualPostion : 0;
    }


    private boolean hasSelections(OrderSelection orderSelection) {
        return orderSelection != null && orderSelection.getSelections().size() > 0;
    }


    public MenuConfiguration getOptionsForGroup(ConfigurationGroup configurationGroup) {
        return getGroupOrderSelection(configurationGroup.groupPosition).getMenuConfiguration();
    }

    /**
     * Builds the row model for one option in a group. An option with exactly one configuration is
     * flagged as a size/calorie parent, and one with more than one as a child. The row is marked
     * selected when any chosen OrderItem has the same product ID, so choices are matched by ID
     * rather than by object.
     */
    public ConfigurationOption getChild(int childPosition, int groupPosition) {
        OrderSelection orderSelection = getGroupOrderSelection(groupPosition);
        MenuConfiguration menuConfiguration = orderSelection.getMenuConfiguration();
        MenuItem menuItem = menuConfiguration.getOptions().get(childPosition);
        String productText = menuItem.getName();
        boolean isOption = menuConfiguration.isOptionCategory();
        double price = menuItem.getPriceIgnoreSizeType();
        String imagePath = menuItem.getImagePath();
        boolean isSizeCalParent = menuItem.getConfigurations().size() == 1;
        boolean isSizeCalChild = menuItem.getConfigurations().size() > 1;
        int actualPosition = getActualPosition(groupPosition);
        boolean hasCalInDetails = !menuItem.getCalories().isEmpty();
        ConfigurationOption item = new ConfigurationOption(productText, childPosition, groupPosition, isOption, price,
                imagePath, menuItem.getCaloriesNum(), menuItem.isBurgerBuildable(),
                isSizeCalParent, actualPosition, isSizeCalChild, hasCalInDetails);
        for (OrderItem i : orderSelection.getSelections()) {
            if (i.getItem().getProductID() == menuItem.getProductID()) {
                item.isSelected = true;
            }
        }
        return item;
    }

    private MenuItem getChildMenuItem(int groupPosition, int childPosition) {
        return getGroupOrderSelection(groupPosition).getMenuConfiguration().getOptions().get(childPosition);
    }


    /**
     * Removes the whole group's entry, not just this option. The next getGroupOrderSelection for
     * the group then recreates an empty one.
     */
    public void removeSelection(ConfigurationOption option) {
        productOrderItem.getSelections().remove(getKey(option.groupPosition));
    }


    /**
     * Records menuItem as a choice in sub, then creates one empty OrderSelection per configuration
     * of that item, stored on the new OrderItem under "SELECTION0", "SELECTION1" and so on, and
     * returns them in order. An item with no configurations returns an empty list. The two
     * branches give the same result as the loop alone.
     */
    public ArrayList<OrderSelection> makeSubSelection(OrderSelection sub, MenuItem menuItem) {
        Logger.debug("MakeSubSelection: " + sub.getMenuConfiguration().getName() + " " + menuItem.getName());
        OrderItem orderItem = new OrderItem(menuItem);
        sub.add(orderItem);
        ArrayList<OrderSelection> subs = new ArrayList<>();
        if (menuItem.getConfigurations().size() == 1) {
            subs.add(getNextSubSelection(menuItem, orderItem, 0));
        } else if (menuItem.getConfigurations().size() > 1) {
            for (int i = 0; i < menuItem.getConfigurations().size(); i++) {
                subs.add(getNextSubSelection(menuItem, orderItem, i));
            }
        }
        return subs;
    }


    private OrderSelection getNextSubSelection(MenuItem menuItem, OrderItem orderItem, int pos) {
        MenuConfiguration menuConfiguration = menuItem.getConfigurations().get(pos);
        String key = getKeyFromProductConfigIndex(pos);
        OrderSelection os = new OrderSelection(menuConfiguration);
        orderItem.getSelections().put(key, os);
        Logger.debug("Returning " + os.getMenuConfiguration().getName());
        return os;
    }

    /**
     * Each call adds a fresh OrderItem for the chosen option, built from the group's own option
     * list.
     */
    public void makeSelection(ConfigurationOption option) {
        OrderSelection orderSelection = getGroupOrderSelection(option.groupPosition);
        MenuItem selectedMenuItem = getChildMenuItem(option.groupPosition, option.childPosition);
        OrderItem orderItem = new OrderItem(selectedMenuItem);
        orderSelection.add(orderItem);
    }


    /**
     * @return Checks if the {@link OrderSelection} at the passed in group position is valid.
     */
    public boolean hasValidSelecitonsAt(int groupPosition) {
        // Unlike getGroupOrderSelection, this only reads and never creates an entry, so a group
        // with no stored selection reports false.
        int actualPosition = getActualPosition(groupPosition);
        String key = getKeyFromProductConfigIndex(actualPosition);
        OrderSelection orderSelection = getProductOrderItem().getSelections().get(key);
        return orderSelection != null && orderSelection.validateOrderSelection();
    }

    /**
     * Keys directly by the option's stored actualPosition. When the group has no choice yet, the
     * option at childPosition is added as its first choice, so the method always returns the first
     * selection.
     */
    public OrderItem getConfigOrderItem(ConfigurationOption option) {
        String key = getKeyFromProductConfigIndex(option.actualPosition);
        OrderSelection orderSelection = productOrderItem.getSelection(key);
        if (orderSelection.getSelections().size() == 0) {
            orderSelection.add(new OrderItem(orderSelection.getMenuConfiguration().getOptions().get(option.childPosition)));
        }
        OrderItem item = orderSelection.getSelection(0);
        return item;
    }


}
