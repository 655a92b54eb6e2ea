package com.brisavio.caraandroidcore.models.order;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.data.SystemParametersManager;
import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.general.Logger;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.models.Coupon;
import com.brisavio.caraandroidcore.models.menu.MenuConfiguration;
import com.brisavio.caraandroidcore.models.menu.MenuItem;
import com.brisavio.caraandroidcore.network.requests.GetProductDetailsRequest;
import com.brisavio.harveys.R;
import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The type Order item.
 */
public class OrderItem {

    // Unique identifier of this order item
    private final String guid = UUID.randomUUID().toString();
    private Selections selections = new Selections();
    private MenuItem mainMenuItem = new MenuItem();
    private int quantity = 1;
    private boolean editable = true; // for BOGO
    private boolean valid = true;
    private boolean available = true; // not available means the product is no longer at this store
    /**
     * -1 means no coupon product is linked.
     */
    private int linkedProductId = -1;
    private String error = "";
    private String specialInstruction = "";
    private String stickerNote = "";
    private Coupon coupon;
    private double depositFee;

    private boolean condiments;
    private boolean cutlery;
    private boolean delivery;
    private boolean surcharge;
    private boolean vmValidated;

    /**
     * Instantiates a new Order item.
     */
    public OrderItem() {
        quantity = 1;
    }

    /**
     * Instantiates a new Order item.
     *
     * @param menuItem the menu item
     */
    public OrderItem(MenuItem menuItem) {
        setMainMenuItem(menuItem);
        quantity = 1;
        updateDepositFee(menuItem);
    }

    /**
     * Instantiates a new Order item for a specific Coupon.
     *
     * @param menuItem the menu item
     * @param coupon   the coupon
     */
    public OrderItem(MenuItem menuItem, Coupon coupon) {
        setItem(menuItem);
        // A BOGO coupon item cannot be edited.
        setEditable(!coupon.isBogo());
        this.coupon = coupon;
    }


    /**
     * Creates a copy of the original order item.
     *
     * @param original the original
     */
    public OrderItem(OrderItem original) {
        // MenuItem and Selections are copied through their copy constructors, while the coupon
        // reference is shared. The guid is not copied, so the copy gets a new one.
        mainMenuItem = new MenuItem(original.mainMenuItem);
        quantity = original.quantity;
        selections = new Selections(original.getSelections());
        coupon = original.coupon;
        depositFee = original.depositFee;
        editable = original.editable;

        setValid(original.valid);
        available = original.available;
        condiments = original.condiments;
        cutlery = original.cutlery;
        delivery = original.delivery;
        surcharge = original.surcharge;
        vmValidated = original.vmValidated;

        linkedProductId = original.linkedProductId;
        error = original.error;
        specialInstruction = original.specialInstruction;
        stickerNote = original.stickerNote;
    }

    /**
     * Instantiates a new Order item.
     *
     * @param jsonObject the json object
     * @param rootItem   the root item
     */
    public OrderItem(JSONObject jsonObject, MenuItem rootItem) {
        try {
            int productId = !jsonObject.isNull("productID") ? jsonObject.getInt("productID") : -1;
            String name = !jsonObject.isNull("name") ? jsonObject.getString("name") : "";

            // Resolve the product by ID first, then by name, and fall back to the root item so
            // mainMenuItem is set whenever rootItem is non-null.
            MenuItem item = rootItem.findMenuMenuItem(productId);
            if (item != null) {
                // search by product id
                setMainMenuItem(item);
            } else {
                // search by product name
                item = rootItem.findMenuMenuItem(name);
                if (item != null) {
                    setMainMenuItem(item);
                } else {
                    // Default to root item
                    setMainMenuItem(rootItem);
                }
            }

            updateDepositFee(mainMenuItem);

            if (!jsonObject.isNull("qty")) {
                quantity = jsonObject.getInt("qty");
            }

            if (!jsonObject.isNull("specialInstructions")) {
                specialInstruction = jsonObject.getString("specialInstructions");
            }

            if (!jsonObject.isNull("stickerNote")) {
                // Strip the "Bag #:" and "Item #:" labels so only the note text is kept, e.g. "Bag
                // #:3" becomes "3".
                stickerNote = jsonObject.getString("stickerNote").replace("Bag #:", "").replace("Item #:", "");
            }

            if (!jsonObject.isNull("coupon")) {
                if (jsonObject.get("coupon") instanceof JSONObject) {
                    coupon = new Coupon(jsonObject.getJSONObject("coupon"));

                    if (coupon.getResult() != null) {
                        // The coupon's discount becomes a negative product price, e.g. a 2.50
                        // discount gives -2.50, so the coupon line reduces totals.
                        mainMenuItem.setProductPrice(coupon.getResult().getDiscountAmount() * (-1));
                    }
                }
            }

            if (!jsonObject.isNull("items")) {
                JSONArray items = jsonObject.getJSONArray("items");


                for (int i = 0; i < items.length(); i++) {
                    OrderItem childOrderItem = new OrderItem(items.getJSONObject(i), mainMenuItem);
                    if (childOrderItem != this) {
                        // Children are keyed "SELECTION" + array index, the form toJSON sorts on.
                        addSelection("SELECTION" + i, childOrderItem, getItem().createMenuConfiguration(childOrderItem.getItem()));
                    }
                }
            }
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Instantiates a new Order item.
     *
     * @param orderItemJson      the order item json
     * @param onThisDay          the on this day
     * @param callbackUI         the callback ui
     * @param offSet             the off set
     * @param getProductDetails  the get product details
     * @param order              the order
     */
    public OrderItem(JSONObject orderItemJson, final Date onThisDay, final APICallback<Void> callbackUI, int offSet, final GetProductDetailsRequest getProductDetails, final Order order) {
        try {


            // --- Parse out the MenuItem properties from the JSONObject
            MenuItem miniMenuItem = new MenuItem(orderItemJson);
            setMainMenuItem(miniMenuItem);

            updateDepositFee(mainMenuItem);

            if (!orderItemJson.isNull("qty")) {
                quantity = orderItemJson.getInt("qty");
            }

            if (!orderItemJson.isNull("specialInstructions")) {
                specialInstruction = orderItemJson.getString("specialInstructions");
            }

            if (!orderItemJson.isNull("stickerNote")) {
                stickerNote = orderItemJson.getString("stickerNote").replace("Bag #:", "").replace("Item #:", "");
            }

            if (!orderItemJson.isNull("coupon")) {
                coupon = new Coupon(orderItemJson.getJSONObject("coupon"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Only an item whose productID equals its masterProductID fetches full details and parses
        // its "items" children. Any other item reports success at once and keeps only the mini
        // MenuItem parsed from the JSON.
        if (mainMenuItem.getProductID() != mainMenuItem.getMasterProductID()) {
            callbackUI.success(null);

        } else {
            getProductDetails.getProductDetailsImpl(mainMenuItem.getProductID(), onThisDay, new APICallback<MenuItem>() {
                @Override
                public void success(final MenuItem fullProduct) {
                    Logger.debug("ProductDetailsRequest new OrderItem RESPONSE " + fullProduct.getProductID() + " " + fullProduct.getName());
                    try {
                        // The fetched product replaces the mini MenuItem, so children are resolved
                        // against fullProduct. depositFee still holds what was taken from the mini
                        // item unless a child raises it.
                        mainMenuItem = fullProduct;
                        if (!orderItemJson.isNull("items")) {
                            // Recurse into the child OrderItems
                            JSONArray items = orderItemJson.getJSONArray("items");
                            for (int i = 0; i < items.length(); i++) {
                                JSONObject orderItemJSON = items.getJSONObject(i);

                                OrderItem orderItem = new OrderItem(orderItemJSON, fullProduct);

                                MenuConfiguration menuConfiguration = fullProduct.createMenuConfiguration(orderItem.getItem());

                                // Look for existing SELECTIONs that match this name ...
                                Iterator<String> it = selections.getKeys().iterator();
                                String selectionName = "SELECTION" + i;
                                int selectionIndex = 0;
                                while (it.hasNext()) {
                                    String selection = it.next();
                                    OrderSelection orderSelection = selections.get(selection);
                                    if (orderSelection != null) {
                                        if (menuConfiguration.getName().equals(orderSelection.getMenuConfiguration().getName()) && selectionIndex >= i) {
                                            // Happens when there are two products named the same under a given MenuConfiguration
                                            selectionName = selection;
                                            break;
                                        }
                                    }
                                    selectionIndex++;
                                }

                                MenuItem parentMenuItemForConfiguration = fullProduct.getParentMenuItemForConfiguration(orderItem.getItem(), null);

                                // A variant is not added directly. It is wrapped in an OrderItem
                                // for its parent menu item, keyed by the parent's name, and that
                                // wrapper is stored under selectionName with the parent's
                                // configuration.
                                if (parentMenuItemForConfiguration != null && menuConfiguration.isVariant()) {

                                    MenuConfiguration parentOfVariantMenuConfiguration = fullProduct.createMenuConfiguration(parentMenuItemForConfiguration);
                                    OrderItem orderItemForParentOfVariant = new OrderItem(parentMenuItemForConfiguration);
                                    // Parent is the key (parent of the OrderItem), the product being configured is the value (MenuConfiguration attached to this OrderSelection instance)
                                    orderItemForParentOfVariant.addSelection(parentMenuItemForConfiguration.getName(), orderItem, menuConfiguration);

                                    addSelection(selectionName, orderItemForParentOfVariant, parentOfVariantMenuConfiguration);

                                } else {
                                    // Regular sub product
                                    addSelection(selectionName, orderItem, menuConfiguration);
                                }
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    Logger.debug("ProductDetailsRequest new OrderItem RESPONSE END " + fullProduct.getProductID());

                    // After a successful fetch the item is always marked available and valid,
                    // whatever validateProduct returns.
                    validateProduct();
                    setAvailable(true);
                    setValid(true);
                    callbackUI.success(null);
                }

                @Override
                public void failure(CARAError error) {
                    // A failed lookup means the product is not sold at this store. The item is
                    // marked unavailable and invalid, and it carries the localized message that
                    // getInvalidItemsString shows.
                    setAvailable(false);
                    setValid(false);
                    setError(App.getAppContext().getString(R.string.product_not_available_at_store));
                    callbackUI.failure(error);
                }
            }, offSet, order.getOrderSetup().getOrderType());
        }
    }

    /**
     * A null item is still stored, after being logged to Crashlytics. The message builds its stack
     * trace when getMessage is called.
     */
    private void setMainMenuItem(MenuItem item) {
        if (item == null) {
            // report null main menu items to Crashlytics
            Crashlytics.logException(new Throwable() {
                @Override
                public String getMessage() {
                    return "OrderItem.setMainMenuItem is Null: " + Arrays.toString(new Throwable().getStackTrace());
                }
            });
        }

        mainMenuItem = item;
    }

    /**
     * Only a positive fee replaces the stored one, and fees are not summed. Adding a child with
     * 0.25 after an item with 0.10 leaves 0.25, and a child with 0 leaves 0.10.
     */
    private void updateDepositFee(MenuItem menuItem) {
        if (menuItem != null && menuItem.getDepositFee() > 0.00) {
            this.depositFee = menuItem.getDepositFee();
        }
    }

    /**
     * Add selection.
     *
     * @param selectionName    the selection name
     * @param childOrderItem   the child order item
     * @param menuConfiguration the menu configuration
     */
    public synchronized void addSelection(String selectionName, OrderItem childOrderItem, MenuConfiguration menuConfiguration) {
        // Synchronized so concurrent adds to the same name share one OrderSelection. An existing
        // selection has its configuration replaced. A null child registers the selection without
        // adding an item.
        OrderSelection orderSelection = selections.get(selectionName);
        if (orderSelection == null) {
            orderSelection = new OrderSelection(menuConfiguration);
        }
        orderSelection.setMenuConfiguration(menuConfiguration);

        selections.put(selectionName, orderSelection);

        if (childOrderItem != null) {
            orderSelection.add(childOrderItem);

            updateDepositFee(childOrderItem.getItem());
        }
    }

    /**
     * overrides the standard equals method so we can add OrderItem objects to a Set to prevent duplicates
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OrderItem)) return false;

        OrderItem orderItem = (OrderItem) o;
        // Equality compares only the main menu items; quantity, selections and coupon are ignored.
        return this.mainMenuItem.equals(orderItem.mainMenuItem);
    }

    @Override
    public int hashCode() {
        // Only the main menu item is hashed, matching the fields that equals compares.
        int result = mainMenuItem.hashCode();
        return result;
    }

    /**
     * Calculate subtotal double.
     *
     * @return the subtotal
     */
    public double calculateSubtotal() {
        int quantity = getQuantity();
        // Subtotal is quantity times the single price, e.g. 3 × 4.50 = 13.50.
        double priceOfSingleOrderitem = calculatePriceOfSingleOrderItem(null);

        return quantity * priceOfSingleOrderitem;
    }

    /**
     * Calculate price of single order item double.
     *
     * @return the double
     */
    public double calculatePriceOfSingleOrderItem(OrderSelection orderSelection) {
        // A buildable pizza that the VM has not validated is priced by pizza rules. Once
        // vmValidated, only the base price below counts and selection prices are skipped.
        if (getItem().isPizzaBuildable()) {
            if (!vmValidated) {
                return calculatePriceOfSinglePizzaOrderItem(false);
            }
        }

        double priceOfMenuItemAndSelections = 0;

        // If there are selections
        if (selections.size() > 0) {
            // With selections, the price ignoring size type is used. Without selections, the plain
            // product price is used.
            priceOfMenuItemAndSelections = getItem().getPriceIgnoreSizeType();
        } else {
            priceOfMenuItemAndSelections = getItem().getProductPrice();
        }

        if (!vmValidated) {
            for (OrderSelection childOrderSelection : selections.getList()) {
                // Skip the excluded selection
                if (childOrderSelection != orderSelection) {
                    // With quantity 1 each selection uses getPrice. Otherwise it uses
                    // getPriceOfSingle, and calculateSubtotal multiplies the result by quantity.
                    priceOfMenuItemAndSelections += quantity == 1 ? childOrderSelection.getPrice(this) : childOrderSelection.getPriceOfSingle(this);
                }
            }
        }

        return priceOfMenuItemAndSelections;
    }
    public double calculatePriceOfSinglePizzaOrderItem(boolean pureBasePrice) {

        boolean includeMainMenuItemPrice = true;
        boolean gotSize = false;
        boolean isPizza = "pizza".equals(getItem().getType());

        if (isPizza) {
            for (OrderSelection orderSelection : selections.getList()) {
                if ("size".equals(orderSelection.getMenuConfiguration().getType())) {
                    if (orderSelection.getPizzaPrice() != 0) {
                        gotSize = true;
                    }
                }
            }
        }

        // For a pizza that is not a deal, a size selection with a nonzero pizza price replaces the
        // base price. A base of 10 and a size at 12 gives 12 plus other selections, not 22.
        if (gotSize && !getItem().isDeal()) {
            includeMainMenuItemPrice = false;
        }

        double priceOfMenuItemAndSelections = 0d;

        if (includeMainMenuItemPrice) {
            priceOfMenuItemAndSelections = getItem().getPriceIgnoreSizeType();

            // A single pizza contributes no base price; only its selections are summed.
            if (mainMenuItem.isSinglePizza()) {
                // don't add the default pizza price
                priceOfMenuItemAndSelections = 0d;
            }
        }

        // pureBasePrice returns the base part alone, before selection prices are added.
        if (pureBasePrice) {
            return priceOfMenuItemAndSelections;
        }

        for (OrderSelection orderSelection : selections.getList()) {
            priceOfMenuItemAndSelections += orderSelection.getPizzaPrice();
        }

        return priceOfMenuItemAndSelections;
    }

    /**
     * Validate product boolean.
     *
     * @return the boolean
     */
    public boolean validateProduct() {
        int validItems = 0;
        ArrayList<MenuConfiguration> menuConfigs = mainMenuItem.getConfigurations();

        // For buildable pizzas, the required configurations come from the selected option of a
        // size configuration. If several size configurations have a selected option, the last one
        // wins, because break leaves only the inner loop.
        if (mainMenuItem.isPizzaBuildable()) {
            for (MenuConfiguration menuConfiguration : mainMenuItem.getConfigurations()) {
                if (menuConfiguration.isSize()) {
                    for (MenuItem option : menuConfiguration.getOptions()) {
                        if (option.isSelected()) {
                            menuConfigs = option.getConfigurations();
                            break;
                        }
                    }
                }
            }
        }

        for (MenuConfiguration mc : menuConfigs) {
            // count the mandatory configurations
            if (!mc.isOptional() &&
                    !mc.isABurgerBuilderTopping()
                    || "dips".equals(mc.getType()) && !SystemParametersManager.getInstance().hasShowStepper()
                    ) {

                validItems++;
            }
        }

        if (selections.size() > 0) {
            for (OrderSelection orderSelection : selections.getList()) {
                if (!orderSelection.validateOrderSelection()) {
                    return false;
                }
            }

            // Valid when each selection validates and the number of required selections reaches
            // the required count. With 2 required and 1 selected, this returns false.
            if (selectedMandatoryItems() >= validItems) {
                return true;
            } else {
                return false;
            }
        } else {
            // With no selections, the item is valid only if nothing is mandatory.
            if (validItems > 0) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Counts OrderSelections that are required and are not burger toppings, not the items inside
     * them.
     */
    private int selectedMandatoryItems() {
        int mandatoryItems = 0;

        Selections selections = getSelections();
        for (OrderSelection orderSelection : selections.getList()) {
            boolean isRequired = !orderSelection.isOptional();
            boolean isNotBurgerTopping = !orderSelection.getMenuConfiguration().isABurgerBuilderTopping();
            if (isRequired && isNotBurgerTopping) {
                mandatoryItems++;
            }
        }
        return mandatoryItems;
    }

    /**
     * Gets description without using index.
     *
     * @return the description without using index
     */
    String getDescriptionWithoutUsingIndex() {
        StringBuilder retval = new StringBuilder();

        for (String selection : selections.getKeys()) {
            if (selections.containsKey(selection)) {
                retval.append(getDescriptionForSelections(selection));
                retval.append("\n");
            }
        }

        if (getSpecialInstruction() != null && getSpecialInstruction().length() > 0) {
            retval.append(getSpecialInstruction()).append("\n");
        }

        return retval.toString();
    }

    private String getDescriptionForSelections(String selection) {
        return selections.get(selection).getDescriptionForConfiguration();
    }

    /**
     * Gets invalid items string.
     *
     * @return the invalid items string
     */
    public String getInvalidItemsString() {
        StringBuilder retval = new StringBuilder(error);
        for (OrderSelection orderSelection : selections.getList()) {
            retval.append(orderSelection.getInvalidItemsString()).append(" ");
        }
        return retval.toString();
    }

    /**
     * Gets this OrderItem as JSON to indicate that this OrderItem is part of an Order
     *
     * @return the JSON object
     */
    public JSONObject toJSON() {
        JSONObject orderItemJSONObject = new JSONObject();
        try {
            orderItemJSONObject.accumulate("productID", getItem().getProductID());
            // Round to cents, e.g. 4.499 becomes Math.round(449.9) / 100.0 = 4.5.
            double productPrice = Math.round(getItem().getPriceIgnoreSizeType() * 100) / 100.0;
            orderItemJSONObject.accumulate("productPrice", productPrice);
            orderItemJSONObject.accumulate("qty", getQuantity());
            orderItemJSONObject.accumulate("depositAmount", getItem().getDepositFee());
            orderItemJSONObject.accumulate("specialInstructions", getSpecialInstruction());
            if (coupon != null) {
                orderItemJSONObject.accumulate("coupon", coupon.submitableJSON(this));
            }

            List<String> mapKeyList = new ArrayList<>(selections.getKeys());

            // sort by the numeric suffix of the SELECTION keys
            Collections.sort(mapKeyList, new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                    // Every key must be "SELECTION" followed by an integer. Otherwise parseInt
                    // throws NumberFormatException, which the JSONException catch does not handle.
                    // Sorting numerically puts SELECTION10 after SELECTION2, where string order
                    // would not.
                    Integer len1 = Integer.parseInt(o1.replace("SELECTION", ""));
                    Integer len2 = Integer.parseInt(o2.replace("SELECTION", ""));
                    return len1.compareTo(len2);
                }
            });

            JSONArray orderItemsJsonArray = new JSONArray();

            for (String selectionsKey : mapKeyList) {
                OrderSelection currentOrderSelection = selections.get(selectionsKey);

                for (OrderItem orderItem : currentOrderSelection.getSelections()) {
                    // If a child shares this item's master product ID, that child is serialized in
                    // place of this item. Otherwise getRealProduct returns the item itself.
                    OrderItem realProduct = orderItem.getRealProduct();

                    if (realProduct != null) {
                        // Items whose product ID is below zero are left out of the submitted JSON.
                        if (realProduct.getItem().getProductID() > -1) {
                            JSONObject orderItemJSON = realProduct.toJSON();
                            orderItemsJsonArray.put(orderItemJSON);
                        }

                    } else {
                        if (orderItem.getItem().getProductID() > -1) {
                            JSONObject orderItemJSON = orderItem.toJSON();
                            orderItemsJsonArray.put(orderItemJSON);
                        }
                    }
                }
            }
            orderItemJSONObject.accumulate("items", orderItemsJsonArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return orderItemJSONObject;
    }

    /**
     * Get quantity int.
     *
     * @return the int
     */
    public int getQuantity() {
        return quantity;
    }

    /**
     * Sets quantity.
     *
     * @param quantity the quantity
     */
    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    /**
     * Increase quantity.
     */
    public void increaseQuantity() {
        this.quantity++;
    }

    /**
     * Gets Selections as a list.
     *
     * @return the selections
     */
    public ArrayList<OrderSelection> getSelectionList() {
        return selections.getList();
    }

    /**
     * Get the main item.
     *
     * @return the item
     */
    public MenuItem getItem() {
        return mainMenuItem;
    }

    /**
     * Sets item.
     *
     * @param itemId the item
     */
    public void setItem(MenuItem itemId) {
        setMainMenuItem(itemId);
        updateDepositFee(itemId);
        // Re-price existing selections against the new item's configurations.
        updateOrderSelections();
    }

    private void updateOrderSelections() {
        //update the prices of the OrderSelections in the case that the item has changed
        if (getSelections().size() > 0) {
            for (OrderSelection orderSelection : getSelections().getList()) {
                for (MenuConfiguration menuConfig : mainMenuItem.getConfigurations()) {
                    orderSelection.updatePrice(menuConfig);
                }
            }
        }
    }

    /**
     * Get coupon.
     *
     * @return the coupon
     */
    public Coupon getCoupon() {
        return coupon;
    }

    /**
     * Sets coupon.
     *
     * @param coupon the coupon
     */
    public void setCoupon(Coupon coupon) {
        this.coupon = coupon;

        // link the coupon's product
        if (coupon.getProduct() != null) {
            setLinkedProductId(coupon.getProduct().getProductID());
        }

        // Setting a coupon always makes the item editable, even for BOGO.
        setEditable(true);
    }

    /**
     * Gets deposit fee.
     *
     * @return the deposit fee
     */
    double getDepositFee() {
        // Recomputes the fee from this item plus its direct children only, and overwrites the
        // stored depositFee. For example, 0.10 plus two children at 0.05 gives 0.20.
        double fee = getItem().getDepositFee();

        for (String key : selections.getKeys()) {
            OrderSelection orderSelection = selections.get(key);

            for (OrderItem orderItem : orderSelection.getSelections()) {
                fee += orderItem.getItem().getDepositFee();
            }
        }

        this.depositFee = fee;

        return fee;
    }

    /**
     * Is editable boolean.
     *
     * @return the boolean
     */
    public boolean isEditable() {
        return editable;
    }

    /**
     * Sets editable.
     *
     * @param editable the editable
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * Is valid boolean.
     *
     * @return the boolean
     */
    public boolean isValid() {
        // Invalid if this item or any nested child, at any depth, is invalid.
        if (!valid) {
            return false;
        }

        for (OrderSelection orderSelection : getSelectionList()) {

            for (OrderItem orderItem : orderSelection.getSelections()) {

                if (!orderItem.isValid()) {

                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Sets valid.
     *
     * @param valid the valid
     */
    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public boolean meetsMinimumOrderForCoupon(double subTotal) {
        // Passes when there is no coupon or qualifier, or when the subtotal reaches the minimum.
        // With a minimum of 10, a subtotal of 9.99 fails and 10 passes.
        return getCoupon() == null || getCoupon().getQualifier() == null ||
                !(subTotal < getCoupon().getQualifier().getMinOrderSubtotalBeforeDDDCT());
    }

    /**
     * Is available boolean.
     *
     * @return the boolean
     */
    public boolean isAvailable() {
        return available;
    }

    /**
     * Sets available.
     *
     * @param available the available
     */
    public void setAvailable(boolean available) {
        this.available = available;
    }

    /**
     * Gets linked product id.
     *
     * @return the linked product id
     */
    int getLinkedProductId() {
        return linkedProductId;
    }

    /**
     * Sets linked product id.
     *
     * @param linkedProductId the linked product id
     */
    public void setLinkedProductId(int linkedProductId) {
        this.linkedProductId = linkedProductId;
    }


    /**
     * Is condiments boolean.
     *
     * @return the boolean value for condiments
     */
    public boolean isCondiments() {
        return condiments;
    }

    /**
     * Sets condiments.
     *
     * @param condiments the condiments boolean
     */
    public void setCondiments(boolean condiments) {
        this.condiments = condiments;
    }

    /**
     * Is cutlery boolean.
     *
     * @return the boolean
     */
    public boolean isCutlery() {
        return cutlery;
    }

    /**
     * Sets cutlery.
     *
     * @param cutlery the cutlery
     */
    public void setCutlery(boolean cutlery) {
        this.cutlery = cutlery;
    }

    public boolean isDelivery() {
        return delivery;
    }

    public void setDelivery(boolean delivery) {
        this.delivery = delivery;
    }

    /**
     * Is surcharge boolean.
     *
     * @return the boolean
     */
    public boolean isSurcharge() {
        return surcharge;
    }

    /**
     * Sets surcharge.
     *
     * @param surcharge the surcharge boolean
     */
    void setSurcharge(boolean surcharge) {
        this.surcharge = surcharge;
    }

    /**
     * Sets error.
     *
     * @param error the error
     */
    public void setError(String error) {
        this.error = error;
    }

    /**
     * Gets special instruction.
     *
     * @return the special instruction
     */
    public String getSpecialInstruction() {
        return specialInstruction;
    }

    /**
     * Sets special instruction.
     *
     * @param specialInstruction the special instruction
     */
    public void setSpecialInstruction(String specialInstruction) {
        this.specialInstruction = specialInstruction;
    }

    private OrderItem getRealProduct() {
        int masterProductID = mainMenuItem.getMasterProductID();
        // A copy of the list is walked, so changes to the selections during the search do not
        // affect it.
        ArrayList<OrderSelection> orderSelections = new ArrayList<>(selections.getList());
        if (selections.size() > 0) {
            for (OrderSelection orderSelection : orderSelections) {
                for (OrderItem orderItem : orderSelection.getSelections()) {
                    if (masterProductID == orderItem.getItem().getMasterProductID()) {
                        return orderItem;
                    }
                }
            }
        }
        return this;
    }



    /**
     * Get the sticker note.
     *
     * @return the sticker note
     */
    public String getStickerNote() {
        return stickerNote;
    }

    /**
     * Does this product have the configuration that's provided as an argument?
     *
     * @param orderItem the configuration product order item
     * @return the boolean
     */
    public boolean containsSelection(OrderItem orderItem) {
        if (selections.size() == 0) {
            return false;
        }

        for (OrderSelection orderSelection : selections.getList()) {
            OrderItem configuredOrderItem = orderSelection.findOrderItem(orderItem.getItem());
            if (configuredOrderItem != null) {
                return true;
            }
        }

        return false;
    }

    /**
     * Get the OrderItem selected by the menuItem.
     *
     * @param menuItem the main menu item
     * @return the configured selection that is selected by menuItem, null if can't find it
     */
    public OrderItem getConfiguredOrderItem(MenuItem menuItem) {

        for (OrderSelection orderSelection : selections.getList()) {
            OrderItem configuredOrderItem = orderSelection.findOrderItem(menuItem);

            if (configuredOrderItem != null) {
                return configuredOrderItem;
            }
        }

        return null;
    }

    /**
     * Gets the OrderSelection stored in this OrderItem for the selectionId.
     *
     * @param selectionId the selection id
     * @return the selection
     */
    public OrderSelection getSelection(String selectionId) {
        return selections.get(selectionId);
    }

    /**
     * Get the GUID associated to this OrderItem.
     *
     * @return the GUID
     */
    public String getGuid() {
        return guid;
    }

    /**
     * Get total calories associated to this OrderItem.
     *
     * @return the total calories
     */
    public int getTotalCalories() {

        int totalCalories = 0;

        if (selections.size() > 0) {
            Selections selections = getSelections();

            for (OrderSelection orderSelection : selections.getList()) {

                for (OrderItem orderItem : orderSelection.getSelections()) {

                    // Don't go recursive on the variant pair of the current item (i.e.
                    // the previous selected variant)
                    if (orderItem != this) {
                        totalCalories += orderItem.getTotalCalories();
                    }
                }
            }
        }

        totalCalories += getItem().getCaloriesNum();

        return totalCalories;
    }

    /**
     * Remove a selection from the OrderItem
     *
     * @param selectionId the selection id
     */
    public void removeSelection(String selectionId) {

        getSelections().remove(selectionId);
    }

    /**
     * Returns if the order item has a sticker note to display
     *
     * @return the boolean
     */
    boolean hasStickerNote() {
        return stickerNote != null && !stickerNote.isEmpty();
    }


    /**
     * Remove empty selections from the Selections object.
     */
    void clearEmptySelections() {
        // Iterate over a copy so removing keys from the live map does not throw
        // ConcurrentModificationException.
        Map<String, OrderSelection> selections = new HashMap<>(this.selections.getSelections());

        for (String key : selections.keySet()) {

            OrderSelection next = selections.get(key);

            if (next.getSelections().size() == 0) {
                this.selections.remove(key);
            }
        }
    }

    /**
     * Sets whether the VM validated this item.
     *
     * @param vmValidated the vm validated
     */
    public void setVmValidated(boolean vmValidated) {
        this.vmValidated = vmValidated;
    }


    /**
     * Traverse and remove invalid items.
     */
    public void clearInvalidItems() {

        for (OrderSelection orderSelection : selections.getList()) {
            // Iterate over a copy because removeSelection changes the list being walked.
            List<OrderItem> orderSelections = new ArrayList<>(orderSelection.getSelections());
            for (OrderItem orderItem : orderSelections) {
                // A child is dropped if it is flagged invalid or is missing mandatory selections.
                if (!orderItem.isValid() || !orderItem.validateProduct()) {
                    orderSelection.removeSelection(orderItem);
                }
            }
        }
    }


    /**
     * Is this a caa loyalty item?
     *
     * @return the boolean
     */
    public boolean isCaa() {
        // A coupon whose code is all digits counts, e.g. "12345" does and "A123" does not.
        return coupon != null && (coupon.isCaa() || coupon.getCode().matches("[0-9]+"));
    }

    public Selections getSelections() {
        return selections;
    }

    /**
     * Add the addedOrderItem as a variant of the ORIGINAL variant (its parent/first instance in selections).
     *
     * @param addedOrderItem the order item to add as a variant
     */
    public void addVariantSelection(OrderItem addedOrderItem) {
        // The variant key is the item's name, not a "SELECTION" + number key.
        String variantKey = getItem().getName();

        OrderSelection orderSelection = selections.get(variantKey);

        if (orderSelection == null) {
            orderSelection = new OrderSelection(new MenuConfiguration(variantKey, "", 1));
            selections.put(variantKey, orderSelection);
        }

        if (addedOrderItem != null) {
            // Adding the item to its own selections would make getTotalCalories and isValid
            // recurse forever.
            if (addedOrderItem != this)  // stop recursion
            {
                orderSelection.addVariant(addedOrderItem);

                updateDepositFee(addedOrderItem.getItem());
            }
        }
    }

    public boolean isActionRequired() {
        boolean modalPresented = false;
        for (OrderSelection orderSelection : getSelectionList()) {
            for (OrderItem orderItem : orderSelection.getSelections()) {
                int productId = orderItem.getItem().getProductID();
                // Children with a negative product ID have no product to resolve and are skipped.
                if (productId < 0) {
                    continue;
                }

                MenuItem menuItem = getItem().findMenuMenuItem(productId);

                // A child missing from this item's menu is marked unavailable and invalid, and it
                // counts as needing action.
                if (menuItem == null) {
                    orderItem.setAvailable(false);
                    orderItem.setValid(false);
                    orderItem.setError(App.getAppContext().getString(R.string.product_not_available_at_store));
                } else {
                    // Swap in this store's menu item, then check the child's own children. Only a
                    // child that needs action marks this item.
                    orderItem.setMainMenuItem(menuItem);

                    if (orderItem.isActionRequired()) {
                        orderItem.setValid(false);
                        orderItem.setError(App.getAppContext().getString(R.string.product_not_available_at_store));
                    } else {
                        continue;
                    }
                }

                modalPresented = true;
            }
        }

        return modalPresented;
    }
}
