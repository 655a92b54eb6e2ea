/*
 * Models one customer order: the list of OrderItems, an OrderSetup (store, order type, date,
 * delivery address), four special menu items (delivery charge, surcharge, cutlery, condiments) and
 * the amounts the server reports. An Order is built from a short summary JSON (doJson), copied
 * field by field, or refilled from a detailed server response by updateOrder, which reads the
 * totals and then hands the "items" array to updateItemsFromJson. updateItemsFromJson builds the
 * items and calls the caller back once every item has reported. Totals come two ways:
 * calculateLocalTotal works them out from the items, and calculateVmaxOrderTotal uses the server's
 * final values. In both, discounts are negative numbers that are added. addItem, oldRemoveItem,
 * updateOrder and doJson clear the validated flag.
 */
package com.brisavio.caraandroidcore.models.order;

import com.brisavio.caraandroidcore.data.OldAnalyticsManager;
import com.brisavio.caraandroidcore.data.SystemParametersManager;
import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.general.Logger;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.models.Coupon;
import com.brisavio.caraandroidcore.models.DeliveryAddress;
import com.brisavio.caraandroidcore.models.OrderSetup;
import com.brisavio.caraandroidcore.models.Store;
import com.brisavio.caraandroidcore.models.menu.MenuItem;
import com.brisavio.caraandroidcore.models.menu.PromotionResult;
import com.brisavio.caraandroidcore.network.requests.GetProductDetailsRequest;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Order {

    // Properties
    private int orderId = -1;
    /**
     * getOrderItems hands out this same list, so callers that change it change the order. The copy
     * constructor fills it with new OrderItem copies.
     */
    private final ArrayList<OrderItem> items = new ArrayList<>();
    /**
     * Never null, because setOrderSetup throws on null. Many methods call getStore() on it
     * directly.
     */
    private OrderSetup orderSetup = new OrderSetup();
    /**
     * Read through getCreditAmount, which gives 0 while credits are turned off.
     * calculateCreditAmount and calculateValidatedCreditAmount cap it at the order total.
     */
    private double creditAmount = 0;

    private String name = "";
    /**
     * Server tax from "finalTaxes". It starts at 0, which calculateTax(true) returns as it is.
     * Only a negative value makes calculateTax fall back to the store percentage.
     */
    private double taxAmount;
    private double tipAmount;
    private boolean favourite;
    private boolean quickOrder;
    /**
     * Server total from "finalTotal" (updateOrder) or "orderTotal" (doJson). getOrderTotal adds
     * the tip to it, and isGuarantee compares it with the store thresholds.
     */
    private double orderTotal;
    /**
     * Written only from the server's "finalDepositAmount" and read by calculateVmaxOrderTotal.
     */
    private double depositFeeAmount;
    /**
     * Stored as a positive amount. getDiscounts returns it negated whenever it is above zero, and
     * ignores coupon items in that case.
     */
    private double finalDiscountAmount;
    private boolean complete;
    /**
     * Cleared by most changes to the cart. Only setValidated sets it to true.
     */
    private boolean validated = false;
    private String orderStatus = "";
    /**
     * Server subtotal. calculateVmaxOrderTotal uses it in place of the item subtotal.
     */
    private double finalSubtotal;
    /**
     * updateOrder sets this to -33 when the response has no "storeNumber".
     */
    private int storeID;

    /**
     * Kept non-null: setDisplayOrderNumber turns null into "".
     */
    private String displayOrderNumber = "";
    private boolean guarantee;
    /**
     * Set only through its setter and the copy constructor. The order date itself lives in
     * OrderSetup.
     */
    private Date orderCreatedDate;

    /**
     * Kept non-null: setPickUpInstructions turns null into "".
     */
    private String pickUpInstructions = "";

    public Date getOrderCreatedDate() {
        return orderCreatedDate;
    }

    public void setOrderCreatedDate(Date orderCreatedDate) {
        this.orderCreatedDate = orderCreatedDate;
    }

    /**
     * toJSONArray skips a delivery charge whose product ID is -1, and getDeliveryCharge hides one
     * with any negative ID.
     */
    private MenuItem deliveryCharge = new MenuItem();
    /**
     * Filled from the store's surcharge product in updateItemsFromJson. calculateSubtotal adds it
     * whenever it is present.
     */
    private MenuItem surcharge = new MenuItem();
    /**
     * When non-null with a product ID other than -1, toJSONArray sends it unless duplication is
     * true.
     */
    private MenuItem cutlery = new MenuItem();
    /**
     * updateItemsFromJson sets this, but the condiments item also stays in the items list.
     */
    private MenuItem condiments = new MenuItem();

    // Constructors
    public Order() {
    }

    /**
     * Sets only the ID. Every other field keeps its default value.
     */
    public Order(int orderId) {
        this.orderId = orderId;
    }

    /**
     * Deep copy: each item and each special MenuItem is copied, so changing the copy leaves other
     * untouched. toJSON relies on this to give Gson its own snapshot.
     */
    public Order(Order other) {
        orderId = other.orderId;

        items.clear();

        for (OrderItem oi : other.items) {
            items.add(new OrderItem(oi));
        }

        setOrderSetup(new OrderSetup(other.orderSetup));
        quickOrder = other.quickOrder;
        favourite = other.favourite;
        // Passes on other's order date object itself, whatever the OrderSetup copy constructor did
        // with the date.
        getOrderSetup().setOrderDate(other.getOrderSetup().getOrderDate());

        if (other.deliveryCharge != null) {
            deliveryCharge = new MenuItem(other.deliveryCharge);
        } else {
            deliveryCharge = null;
        }

        if (other.surcharge != null) {
            surcharge = new MenuItem(other.surcharge);
        } else {
            surcharge = null;
        }

        creditAmount = other.creditAmount;
        tipAmount = other.tipAmount;
        taxAmount = other.taxAmount;
        depositFeeAmount = other.depositFeeAmount;
        name = other.name;
        orderTotal = other.orderTotal;

        validated = other.validated;
        displayOrderNumber = other.displayOrderNumber;
        pickUpInstructions = other.pickUpInstructions;
        finalDiscountAmount = other.finalDiscountAmount;
        finalSubtotal = other.finalSubtotal;
        orderCreatedDate = other.orderCreatedDate;
        guarantee = other.guarantee;
        deliveryCharge = other.deliveryCharge != null ? new MenuItem(other.deliveryCharge) : null;
        surcharge = other.surcharge != null ? new MenuItem(other.surcharge) : null;
        cutlery = other.cutlery != null ? new MenuItem(other.cutlery) : null;
        condiments = other.condiments != null ? new MenuItem(other.condiments) : null;

        complete = other.complete;
        orderStatus = other.orderStatus;
        storeID = other.storeID;
    }

    /**
     * Reads only the summary fields in doJson. No items are built, so the cart starts empty.
     */
    public Order(JSONObject orderJson) {
        doJson(orderJson);
    }

    /**
     * Turns null into "", so getPickupInstructions never returns null.
     */
    private void setPickUpInstructions(String pickUpInstructions) {
        if (pickUpInstructions == null) {
            this.pickUpInstructions = "";
        } else {
            this.pickUpInstructions = pickUpInstructions;
        }
    }

    /**
     * Clears the items first, so the response's "items" array fully replaces the cart. A field
     * missing from rval keeps its earlier value, except storeID. If a JSONException is thrown
     * before the items step, it is printed and the callback is not invoked from here.
     */
    public void updateOrder(boolean noOrderDate, JSONObject rval, final CaraCallback<Order> callback, GetProductDetailsRequest request) {

        items.clear();

        validated = false;

        try {
            if (!rval.isNull("storeNumber")) {
                storeID = rval.getInt("storeNumber");
                // The new Store holds only the number from the response. updateItemsFromJson later
                // takes the special product IDs from whatever store the setup holds.
                orderSetup.setStore(new Store(storeID));
            } else {
                storeID = -33;
            }

            if (!rval.isNull("quotedGuaranteeIND")) {
                // Becomes true only for exactly "Y". Any other non-null value makes it false.
                guarantee = rval.optString("quotedGuaranteeIND").equals("Y");
            }

            if (!rval.isNull("orderStatus")) {
                orderStatus = rval.getString("orderStatus");
            }

            if (!rval.isNull("finalSubtotal")) {
                finalSubtotal = rval.getDouble("finalSubtotal");
            }

            if (!rval.isNull("displayOrderNumber")) {
                displayOrderNumber = rval.getString("displayOrderNumber");
            }

            if (!rval.isNull("pickupInstructions")) {
                setPickUpInstructions(rval.getString("pickupInstructions"));
            }

            if (!rval.isNull("finalTaxes")) {
                taxAmount = rval.getDouble("finalTaxes");
            }

            // Parsing tries the full format with milliseconds first. If that fails, every "T" is
            // removed and the text is parsed as date then hours and minutes. If both fail, the
            // previous order date stays.
            if (!rval.isNull("finalQuoteTime")) {

                String orderDate = rval.getString("finalQuoteTime");

                DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);
                DateFormat df2 = new SimpleDateFormat("yyyy-MM-ddHH:mm", Locale.US);

                try {
                    setOrderDate(df.parse(orderDate));
                } catch (ParseException ex) {
                    try {
                        Date theDate = df2.parse(orderDate.replaceAll("T", ""));
                        setOrderDate(theDate);
                    } catch (ParseException exx) {
                        exx.printStackTrace();
                    }
                }

            }

            if (!rval.isNull("driveThruSelectedIND")) {
                // Any value other than "Y" switches drive-thru off.
                getOrderSetup().setDriveThru(rval.getString("driveThruSelectedIND").equals("Y"));
            }

            if (!rval.isNull("finalTotal")) {
                orderTotal = rval.getDouble("finalTotal");
            }

            if (!rval.isNull("finalDiscountAmount")) {
                finalDiscountAmount = rval.getDouble("finalDiscountAmount");
            }

            if (!rval.isNull("finalDepositAmount")) {
                depositFeeAmount = rval.getDouble("finalDepositAmount");
            }

            // Runs last, so the store set from "storeNumber" above is in place before the special
            // products are sorted out.
            updateItemsFromJson(noOrderDate, rval, callback, request);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Each JSON item becomes an OrderItem whose constructor receives an APICallback. The item is
     * added to the list at once, and its callback reports later. A shared counter decides when the
     * order's callback fires. Surcharge, delivery and condiments products found in the array are
     * also copied into their special fields.
     */
    public void updateItemsFromJson(boolean noOrderDate, JSONObject rval, final CaraCallback<Order> caraCallback, GetProductDetailsRequest request) throws JSONException {
        if (rval.isNull("items") || rval.getJSONArray("items").length() == 0) {
            if (caraCallback != null) {
                caraCallback.callback(this);
            }
            return;
        }

        if (!rval.isNull("items")) {
            JSONArray array = rval.getJSONArray("items");

            // A true noOrderDate passes null to each OrderItem in place of the setup's date.
            Date orderDate = getOrderSetup().getOrderDate();
            if (noOrderDate) {
                orderDate = null;
            }

            final Store store = getOrderSetup().getStore();

            validated = false;

            // This local name hides the items field. Inside the callbacks, items.length() is the
            // size of the JSON array, not of the cart.
            final JSONArray items = array;
            // A one-element array, so the anonymous callbacks can change the count.
            final int[] completeCount = new int[1];
            completeCount[0] = 0;

            for (int i = 0; i < array.length(); ++i) {
                JSONObject itm = array.getJSONObject(i);

                Crashlytics.log("In updateItemsFromJson for store: " + store.getStoreNumber() + " and product ");

                OrderItem oi = new OrderItem(itm, orderDate, new APICallback<Void>() {
                    @Override
                    public void success(Void response) {
                        completeCount[0]++;

                        // The order callback fires only after every item has reported back,
                        // whether it succeeded or failed. An empty or null "items" array fires it
                        // straight away above.
                        if (caraCallback != null && completeCount[0] == items.length()) {
                            // Pushing the count far below zero makes the callback fire only once.
                            // With 3 items, the third report sets it to -1000, and any extra
                            // report reaches only -999, never 3.
                            completeCount[0] = -1000;
                            caraCallback.callback(Order.this);
                        }
                    }

                    @Override
                    public void failure(CARAError error) {
                        // Failures count the same as successes, so one failed item does not hold
                        // back the order callback.
                        completeCount[0]++;

                        if (caraCallback != null && completeCount[0] == items.length()) {
                            completeCount[0] = -1000;
                            caraCallback.callback(Order.this);
                        }
                    }
                }, store.getStoreNumber(), request, this);

                // Every item loaded here is marked with setVmValidated(true).
                oi.setVmValidated(true);

                // addItem also sends an add-to-cart analytics event and clears empty selections
                // for each item loaded from the server.
                addItem(oi);

                int productID = oi.getItem().getProductID();

                // The surcharge goes to its field and leaves the list through oldRemoveItem, which
                // also sends a remove-from-cart event. Delivery leaves through plain removeItem.
                // Condiments and utensils stay in the list as non-editable items, and only
                // condiments fill a special field.
                if (productID == store.getSurchargeProductID()) {
                    setSurcharge(oi.getItem());
                    oi.setSurcharge(true);

                    oldRemoveItem(oi);
                } else if (productID == store.getCondimentsProductID()) {
                    oi.setEditable(false);
                    setCondiments(oi.getItem());
                    oi.setCondiments(true);
                } else if (productID == store.getDeliveryFeeProductID()) {
                    oi.setDelivery(true);
                    setDeliveryCharge(oi.getItem());
                    removeItem(oi);
                } else if (productID == store.getUtensilsProductID()) {
                    oi.setEditable(false);
                    oi.setCutlery(true);
                }

            }
        }
    }

    /**
     * With useVmax and a non-negative stored tax, that tax is returned. Otherwise the store's
     * percentage is applied to the subtotal plus discounts minus credit. Example: a subtotal of
     * 20, discounts of -5, a credit of 3 and a rate of 0.13 give (20 - 5 - 3) * 0.13 = 1.56. A
     * rate of 0 or less gives 0.
     */
    private double calculateTax(boolean useVmax) {

        if (useVmax) {
            if (taxAmount >= 0) {
                return taxAmount;
            }
        }

        if (orderSetup.getStore().getTaxDefaultPercentage() > 0) {
            double subTotals = calculateSubtotal();
            subTotals = subTotals + getDiscounts();

            if (getCreditAmount() > 0) {
                subTotals = subTotals - getCreditAmount();
            }

            double taxPercent = orderSetup.getStore().getTaxDefaultPercentage();

            return subTotals * taxPercent;
        }

        return 0.0;
    }

    /**
     * Works the total out from the cart. Tax always comes from the percentage or the stored tax
     * (useVmax false), and the deposit is summed from the items. Example: 20 + 1.56 tax + 2 tip +
     * 0.5 deposit - 5 discounts - 3 credit = 16.06.
     */
    public double calculateLocalTotal() {
        double subTotal = calculateSubtotal();
        double taxAmount = getTaxAmount(false);
        double discounts = getDiscounts();
        double credits = getCreditAmount();
        return subTotal + taxAmount + tipAmount + getDepositFeeAmount() + discounts - credits;
    }

    /**
     * Uses the server's subtotal, tax and deposit fields. Discounts still go through getDiscounts,
     * and credit through getCreditAmount.
     */
    public double calculateVmaxOrderTotal() {
        double discounts = getDiscounts();
        return finalSubtotal + taxAmount + tipAmount + depositFeeAmount + discounts - getCreditAmount();
    }

    /**
     * Adds orderable non-coupon items, then coupon items only when their price is positive.
     * Coupons with a negative price are left to getDiscounts. Coupon minimums are checked against
     * this value.
     */
    public double cartSubtotalBeforeMisc() {
        double subTotal = 0;

        for (OrderItem item : getActualOrderItems()) {
            if (item.getCoupon() != null) {
                continue;
            }

            subTotal += item.calculateSubtotal();
        }

        for (OrderItem item : getCouponList()) {
            if (item.getCoupon() == null)
                continue;

            double itemPrice = item.calculateSubtotal();

            if (itemPrice > 0)
                subTotal += itemPrice;
        }

        return subTotal;
    }

    public void setDiscount(double discount) {
        this.finalDiscountAmount = discount;
    }

    /**
     * Returns a value of zero or less. A stored final discount wins. Otherwise each coupon whose
     * item meets its minimum order adds coupon.getPrice(this), but a promotion coupon adds it only
     * when it has a positive percentage or amount. Example: a finalDiscountAmount of 4 returns -4.
     */
    public double getDiscounts() {
        if (finalDiscountAmount > 0) {
            return finalDiscountAmount * -1;
        }

        double discounts = 0;

        for (OrderItem item : items) {
            Coupon coupon = item.getCoupon();

            if (coupon == null)
                continue;

            // cartSubtotalBeforeMisc is worked out again for every coupon item.
            boolean validForOrder = item.meetsMinimumOrderForCoupon(cartSubtotalBeforeMisc());

            boolean hasDiscount = coupon.getDiscount() != null;

            PromotionResult promotionResult = coupon.getResult();

            if (validForOrder && hasDiscount) {
                discounts = discounts + coupon.getPrice(this);
            } else if (validForOrder && promotionResult != null) {
                boolean hasPercentage = promotionResult.getDiscountPercent() > 0;
                boolean hasAmount = promotionResult.getDiscountAmount() > 0;
                if (hasPercentage || hasAmount) {
                    discounts = discounts + coupon.getPrice(this);
                }
            }
        }

        return discounts;
    }

    /**
     * Counts the quantity of items that are editable or have selections, and skips discount
     * coupons. Non-editable condiments or cutlery count only when they have selections.
     */
    public int getTotalQuantity() {
        int orderTotal = 0;
        List<OrderItem> items = getOrderItems();
        if (items.size() > 0) {
            for (OrderItem item : items) {
                if (item.isEditable() || item.getSelections().size() > 0) {
                    if ((item.getCoupon() == null || !item.getCoupon().isDiscountCoupon())) {
                        orderTotal += item.getQuantity();
                    }
                }
            }
        }
        return orderTotal;
    }

    public double calculateSubtotal() {
        return calculateSubtotal(true);
    }

    /**
     * The surcharge is added whenever it is present, and the delivery charge only for delivery
     * orders. Both use getPriceIgnoreSizeType. Passing false gives the same value as
     * cartSubtotalBeforeMisc.
     */
    public double calculateSubtotal(boolean includeMisc) {
        double subtotal = cartSubtotalBeforeMisc();

        if (surcharge != null && includeMisc) {
            subtotal = subtotal + surcharge.getPriceIgnoreSizeType();
        }

        if (getOrderSetup().isDelivery()) {

            if (deliveryCharge != null && includeMisc) {
                subtotal = subtotal + deliveryCharge.getPriceIgnoreSizeType();
            }
        }

        return subtotal;
    }

    /**
     * Builds a new list of only the items that carry a coupon, in cart order.
     */
    public List<OrderItem> getCouponList() {
        List<OrderItem> ret = new ArrayList<>();

        List<OrderItem> items = getOrderItems();

        for (OrderItem item : items) {
            if (item.getCoupon() != null) {
                ret.add(item);
            }
        }

        return ret;
    }

    /**
     * Leaves out coupon items and products the store marks as non-orderable.
     */
    public List<OrderItem> getActualOrderItems() {
        List<OrderItem> ret = new ArrayList<>();

        List<OrderItem> items = getOrderItems();

        for (OrderItem item : items) {
            if (item.getCoupon() == null && !getOrderSetup().getStore().isNonOrderableStoreProduct(item.getItem().getProductID())) {
                ret.add(item);
            }
        }

        return ret;
    }

    /**
     * Gson serializes a copy made by the copy constructor. If that fails with a JSON error or a
     * ConcurrentModificationException, the trace is printed and null is returned.
     */
    public JSONObject toJSON() {
        JSONObject ret = null;
        try {
            Gson g = new Gson();

            Order tempOrder = new Order(this);

            String encOrder = g.toJson(tempOrder);

            ret = new JSONObject(encOrder);
        } catch (JSONException | ConcurrentModificationException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Sends every cart item, then the special items that have a real product ID. The delivery
     * charge goes only for delivery orders. A true duplication leaves out cutlery and condiments.
     */
    public JSONArray toJSONArray(boolean duplication) {
        JSONArray arr = new JSONArray();

        for (OrderItem orderItem : getOrderItems()) {
            arr.put(orderItem.toJSON());
        }

        if (getOrderSetup().isDelivery() && deliveryCharge != null && deliveryCharge.getProductID() != -1) {
            OrderItem deliveryOrderItem = new OrderItem(deliveryCharge);
            arr.put(deliveryOrderItem.toJSON());
        }

        if (surcharge != null && surcharge.getProductID() != -1) {
            OrderItem surchargeOrderItem = new OrderItem(this.surcharge);
            arr.put(surchargeOrderItem.toJSON());
        }

        if (cutlery != null && !duplication && cutlery.getProductID() != -1) {
            OrderItem cutleryOrderItem = new OrderItem(this.cutlery);
            arr.put(cutleryOrderItem.toJSON());
        }

        if (condiments != null && !duplication && condiments.getProductID() != -1) {
            OrderItem condimentsOrderItem = new OrderItem(this.condiments);
            arr.put(condimentsOrderItem.toJSON());
        }

        return arr;
    }

    public ArrayList<OrderItem> getOrderItems() {
        return items;
    }

    /**
     * validated is cleared even for a null item. A null item is not added and sends no analytics
     * event.
     */
    public void addItem(OrderItem item) {
        validated = false;

        if (item != null) {
            item.clearEmptySelections();

            OldAnalyticsManager.addToCartEvent(item);

            items.add(item);
        }
    }

    /**
     * The new item takes the linked product ID of the last cart item with the same GUID. The first
     * item with that GUID is removed, and the new item is appended at the end, so its position in
     * the cart changes. With no match it is simply added.
     */
    public void replaceMenuItem(OrderItem menuItem) {
        OrderItem itemToRemove = null;

        for (OrderItem oi : items) {
            if (menuItem.getGuid().equals(oi.getGuid())) {
                menuItem.setLinkedProductId(oi.getLinkedProductId());
                itemToRemove = oi;
            }
        }

        if (itemToRemove != null) {
            int itemToRemoveIndex = 0;

            for (OrderItem oi : items) {
                if (itemToRemove.getGuid().equals(oi.getGuid())) {
                    break;
                }

                itemToRemoveIndex++;
            }

            items.remove(itemToRemoveIndex);
        }

        addItem(menuItem);
    }

    public OrderSetup getOrderSetup() {
        return orderSetup;
    }

    /**
     * Fails fast on null, so getOrderSetup can be dereferenced without checks.
     */
    public void setOrderSetup(OrderSetup orderSetup) {
        if (orderSetup == null) {
            throw new RuntimeException("ordersetup passed as null");
        }

        this.orderSetup = orderSetup;
    }

    /**
     * True for an empty cart, false at the first item that is not valid.
     */
    public boolean isValid() {
        List<OrderItem> items = getOrderItems();
        boolean ret = true;
        for (OrderItem item : items) {
            if (!item.isValid()) {
                return false;
            }
        }

        return ret;
    }

    /**
     * Returns true when every item meets its coupon minimum (and for an empty cart), and false at
     * the first item that does not.
     */
    public boolean hasInvalidCoupons() {
        boolean ret = true;
        List<OrderItem> items = getOrderItems();
        for (OrderItem item : items) {
            boolean goodCoupon = item.meetsMinimumOrderForCoupon(cartSubtotalBeforeMisc());
            if (!goodCoupon) {
                return false;
            }
        }
        return ret;
    }

    /**
     * An item is listed when isValid or validateProduct fails.
     */
    public ArrayList<OrderItem> getInvalidItems() {
        ArrayList<OrderItem> invalidItems = new ArrayList<>();

        for (OrderItem oi : getOrderItems()) {
            boolean validatedItem = (oi.isValid() && oi.validateProduct());

            if (!validatedItem) {
                invalidItems.add(oi);
            }
        }

        return invalidItems;
    }

    /**
     * Counts invalid items but skips those with a positive linked product ID. Example: three
     * invalid items, one of them linked, give 2.
     */
    public int getActualInvalidItems() {
        int invalids = 0;

        for (OrderItem oi : getOrderItems()) {
            if (!oi.isValid()) {
                invalids++;

                if (oi.getLinkedProductId() > 0) {
                    invalids--;
                }
            }
        }

        return invalids;
    }


    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public double getTipAmount() {
        return tipAmount;
    }

    public void setTipAmount(double tipAmount) {
        this.tipAmount = tipAmount;
    }

    public String getName() {
        return name;
    }

    public void setName(String orderName) {
        this.name = orderName;
    }

    /**
     * Delegates to calculateTax. See there for when the stored value is used.
     */
    public double getTaxAmount(boolean useVMax) {
        return calculateTax(useVMax);
    }

    public void setTaxAmount(double taxAmount) {
        this.taxAmount = taxAmount;
    }

    /**
     * A negative product ID counts as no charge here, while the field itself keeps the MenuItem.
     */
    public MenuItem getDeliveryCharge() {
        if (deliveryCharge != null && deliveryCharge.getProductID() < 0) {
            return null;
        }
        return this.deliveryCharge;
    }

    public void setDeliveryCharge(MenuItem deliveryCharge) {
        this.deliveryCharge = deliveryCharge;
    }

    public MenuItem getSurcharge() {
        return this.surcharge;
    }

    public void setSurcharge(MenuItem surcharge) {
        this.surcharge = surcharge;
    }

    public boolean isFavourite() {
        return favourite;
    }

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    public boolean isQuickOrder() {
        return quickOrder;
    }

    public void setQuickOrder(boolean quickOrder) {
        this.quickOrder = quickOrder;
    }

    public Date getOrderDate() {
        return getOrderSetup().getOrderDate();
    }

    /**
     * The order date lives in OrderSetup, so parsed dates are written there.
     */
    private void setOrderDate(Date orderDate) {
        getOrderSetup().setOrderDate(orderDate);
    }

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public double getDepositFeeAmount() {
        // This recomputes the fee from the items without touching the stored field, so the
        // server's "finalDepositAmount" stays in place for calculateVmaxOrderTotal.
        double itemDepositFee = 0.0;
        for (OrderItem item : items) {
            itemDepositFee += item.getDepositFee();
        }

        return itemDepositFee;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    /**
     * Setting null removes the first cart item whose MenuItem equals the current cutlery. Setting
     * a non-null value does not add an item.
     */
    public void setCutlery(MenuItem cutlery) {
        if (cutlery == null && this.cutlery != null) {
            oldRemoveItem(this.cutlery);
        }

        this.cutlery = cutlery;
    }

    /**
     * Same rule as setCutlery: only clearing the field removes the matching cart item.
     */
    public void setCondiments(MenuItem condiments) {
        if (condiments == null && this.condiments != null) {
            oldRemoveItem(this.condiments);
        }

        this.condiments = condiments;
    }

    public String getDisplayOrderNumber() {
        return displayOrderNumber;
    }

    public void setDisplayOrderNumber(String displayOrderNumber) {
        if (displayOrderNumber == null) {
            this.displayOrderNumber = "";
        } else {
            this.displayOrderNumber = displayOrderNumber;
        }
    }

    /**
     * Equality and hashCode depend only on orderId, so two unsaved orders that both keep -1 are
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Order)) return false;

        Order order = (Order) o;

        if (orderId != order.orderId) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return orderId;
    }

    /**
     * Writes the guarantee field as well as reading it. The system parameter forces it to true,
     * and a total at or above the store threshold forces it to false. Example: a pickup order with
     * a threshold of 50 and a total of 60 returns false.
     */
    public boolean isGuarantee() {

        if (SystemParametersManager.getInstance().hasApplyQuotedGuaranteeIND()) {
            guarantee = true;
        }

        // No guarantee once the order total reaches the store's threshold for its order type
        if (getOrderSetup().isDelivery() && orderTotal >= getOrderSetup().getStore().getDeliveryThresholdAmount()) {
            guarantee = false;
        } else if (getOrderSetup().isPickup() && orderTotal >= getOrderSetup().getStore().getPickupThresholdAmount()) {
            guarantee = false;
        }

        return guarantee;
    }

    /**
     * Besides answering, marks the first matching item as recommended.
     */
    public boolean containsRecommended(MenuItem item) {
        List<OrderItem> orderItems = getOrderItems();
        for (OrderItem orderItem : orderItems) {
            if (orderItem.getItem().equals(item)) {
                orderItem.getItem().setRecommended(true);
                return true;
            }
        }
        return false;
    }

    /**
     * Plain removal: no analytics event, no linked item removal and validated is left as it is.
     */
    public void removeItem(OrderItem item) {
        items.remove(item);
    }

    @Deprecated
    public void oldRemoveItem(OrderItem menuItem) {
        validated = false;

        if (menuItem != null) {
            OldAnalyticsManager.removeFromCartEvent(menuItem);
        }

        // Loops over a snapshot so that removing from items does not break the iteration.
        List<OrderItem> iterItems = new ArrayList<>(items);
        for (OrderItem mi : iterItems) {
            if (mi.equals(menuItem)) {
                items.remove(mi);
                break;
            }
        }

        int linkedProductId;

        if (menuItem != null && menuItem.getLinkedProductId() != -1) {
            linkedProductId = menuItem.getLinkedProductId();

            iterItems = new ArrayList<OrderItem>(items);
            for (int i = 0; i < iterItems.size(); i++) {
                OrderItem mi = iterItems.get(i);

                if (mi.getLinkedProductId() == linkedProductId) {
                    items.remove(mi);
                    break;
                }
            }
        }

        if (getActualOrderItems().size() == 0 && hasCaaApplied()) {
            removeCaa();
        }
    }

    /**
     * Removes only the first item whose MenuItem equals the argument. It sends no analytics event
     * and does no linked or CAA cleanup.
     */
    private void oldRemoveItem(MenuItem menuItem) {
        validated = false;

        List<OrderItem> iterItems = new ArrayList<>(items);
        for (OrderItem mi : iterItems) {
            if (mi.getItem().equals(menuItem)) {
                items.remove(mi);
                break;
            }
        }
    }

    public ArrayList<Coupon> getCoupons() {
        ArrayList<Coupon> coupons = new ArrayList<>();

        for (OrderItem item : items) {
            if (item.getCoupon() != null) {
                coupons.add(item.getCoupon());
            }
        }

        return coupons;
    }

    /**
     * The server total plus the tip, not a recomputed value.
     */
    public double getOrderTotal() {
        return orderTotal + tipAmount;
    }

    /**
     * Removes every item that getInvalidItems reports, using item equality.
     */
    public void clearInvalidItems() {
        ArrayList<OrderItem> invalidItems = new ArrayList<>(getInvalidItems());
        items.removeAll(invalidItems);
    }

    public double getFinalSubtotal() {
        return this.finalSubtotal;
    }

    public void setFinalSubtotal(double finalSubtotal) {
        this.finalSubtotal = finalSubtotal;
    }

    public boolean isValidated() {
        return validated;
    }

    public void setValidated(boolean validated) {
        this.validated = validated;
    }

    /**
     * Gives 0 while credits are turned off, without clearing the stored amount.
     */
    public double getCreditAmount() {
        if (!SystemParametersManager.getInstance().hasEnableCredits()) {
            return 0.0;
        }
        return creditAmount;
    }

    /**
     * Caps the credit at subtotal + tax(true) + discounts. Example: 20 + 2 - 5 = 17, so a
     * newCredit of 25 stores 17 and a newCredit of 10 stores 10.
     */
    public void calculateCreditAmount(double newCredit) {
        double discount = Math.abs(getDiscounts());
        double orderTotal = calculateSubtotal() + calculateTax(true) + getDiscounts();

        if (orderTotal < newCredit) {
            this.creditAmount = orderTotal;
        } else {
            this.creditAmount = newCredit;
        }

        Logger.debug("Credit Amount updated: " + this.creditAmount);
    }

    public void calculateValidatedCreditAmount(double newCredit) {
        double orderTotal = calculateVmaxOrderTotal() + getCreditAmount();

        // The held credit is added back, because calculateVmaxOrderTotal subtracts it. Example: a
        // total of 30 before credit with 10 held gives a cap of 30, so a newCredit of 25 yields 25.
        if (orderTotal < newCredit) {
            this.creditAmount = orderTotal;
        } else {
            this.creditAmount = newCredit;
        }

        Logger.debug("Validated Credit Amount updated: " + this.creditAmount);
    }

    /**
     * GUIDs are compared case-sensitively here. On a miss, every known GUID is logged to
     * Crashlytics before null is returned.
     */
    public OrderItem findOrderItemWithGuid(String guid) {
        for (OrderItem items : this.items) {
            if (items.getGuid().equals(guid)) {
                return items;
            }
        }

        StringBuilder itemLogs = new StringBuilder();
        for (OrderItem items : this.items) {
            itemLogs.append(items.getGuid()).append("\n");
        }

        Crashlytics.log("Can't find Guid: " + guid);
        Crashlytics.log("Known Guids:\n" + itemLogs);

        return null;
    }

    /**
     * Resets the credit and starts a fresh OrderSetup, so setup values from before are dropped. An
     * encoding or JSON error is printed, and the fields read so far are kept.
     */
    private void doJson(JSONObject rval) {
        validated = false;

        creditAmount = 0;
        try {
            setOrderSetup(new OrderSetup());

            if (!rval.isNull("deliveryAddressID")) {
                int deliveryAddressID = rval.getInt("deliveryAddressID");

                orderSetup.setDeliveryAddress(new DeliveryAddress(deliveryAddressID));
            }

            if (!rval.isNull("finalTaxes")) {
                taxAmount = rval.getDouble("finalTaxes");
            }

            if (!rval.isNull("orderID")) {
                orderId = rval.getInt("orderID");
            }

            if (!rval.isNull("orderStatus")) {
                orderStatus = rval.getString("orderStatus");
            }

            if (!rval.isNull("orderName")) {
                // URLDecoder also turns '+' into spaces. A leading "*" marks a quick order, and
                // any non-empty name marks a favourite. Neither flag is set false here.
                name = URLDecoder.decode(rval.getString("orderName"), "UTF-8");

                if (name.startsWith("*")) {
                    quickOrder = true;
                }

                setFavourite(!name.isEmpty());
            }

            if (!rval.isNull("orderDate")) {
                String d = rval.getString("orderDate");

                DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);
                DateFormat df2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

                // Starts with the current time, so a date in neither format leaves "now" in place
                // rather than no date.
                setOrderDate(new Date());

                try {
                    setOrderDate(df.parse(d));
                } catch (ParseException ex) {
                    try {
                        Date theDate = df2.parse(d);
                        setOrderDate(theDate);
                    } catch (ParseException exx) {
                        exx.printStackTrace();
                    }
                }
            }

            if (!rval.isNull("orderType")) {
                String o = rval.getString("orderType");

                orderSetup.setOrderType(o);
            }

            // Must come after orderType, because isPickup picks whether the store goes on the
            // setup or on the delivery address.
            if (!rval.isNull("storeNumber")) {
                storeID = rval.getInt("storeNumber");

                if (orderSetup.isPickup()) {
                    orderSetup.setStore(new Store(storeID));
                } else {
                    orderSetup.getDeliveryAddress().setDeliveryStore(new Store(storeID));
                }
            }

            if (!rval.isNull("orderTotal")) {
                orderTotal = rval.getDouble("orderTotal");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * True when any item has a sticker note. The hasOrderItems check lets an empty cart skip the
     * loop.
     */
    public boolean hasStickerItems() {
        if (hasOrderItems()) {
            for (OrderItem item : items) {
                if (item.hasStickerNote()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Compares GUIDs ignoring case, unlike findOrderItemWithGuid.
     */
    public boolean hasItem(OrderItem orderItem) {
        for (OrderItem cartItem : items) {
            if (orderItem.getGuid().equalsIgnoreCase(cartItem.getGuid())) {
                return true;
            }
        }
        return false;
    }

    public boolean hasOrderItems() {
        return items.size() > 0;
    }

    private List<OrderItem> getCaaCoupons() {
        List<OrderItem> list = new ArrayList<>();
        for (OrderItem item : getOrderItems()) {
            if (item.getCoupon() != null && item.getCoupon().isCaa()) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Returns the first CAA coupon item, while removeCaa removes the last one.
     */
    public OrderItem getCaaCoupon() {
        for (OrderItem caa : getOrderItems()) {
            if (caa.getCoupon() != null && caa.getCoupon().isCaa()) {
                return caa;
            }
        }
        return null;
    }

    private boolean hasCaaApplied() {
        List<OrderItem> caaList = getCaaCoupons();
        return caaList.size() > 0;
    }

    public void removeCaa() {
        OrderItem caaToRemove = null;
        for (OrderItem caa : getOrderItems()) {
            if (caa.getCoupon() != null && caa.getCoupon().isCaa()) {
                caaToRemove = caa;
            }
        }

        // Only the last CAA coupon in the cart is removed
        if (caaToRemove != null) {
            items.remove(caaToRemove);
        }
    }

    /**
     * Joins the product IDs of non-coupon items with commas and trims the last comma. Example:
     * products 12 and 40 give "12,40", and a cart with no such items gives "".
     */
    public String getProductStringList() {
        String productIds = "";
        for (OrderItem orderItem : getOrderItems()) {
            if (orderItem.getCoupon() == null) {
                productIds += orderItem.getItem().getProductID() + ",";
            }
        }
        if (productIds.length() > 0) {
            productIds = productIds.substring(0, productIds.length() - 1);
        }
        return productIds;
    }

    public String getPickupInstructions() {
        return pickUpInstructions;
    }

    /**
     * False at the first item that needs action, fails validateProduct or is not valid. True for
     * an empty cart.
     */
    public boolean validateProducts() {
        List<OrderItem> orderItems = getOrderItems();
        for (OrderItem orderItem : orderItems) {
            if (orderItem.isActionRequired()) {
                return false;
            }
            if (!orderItem.validateProduct() || !orderItem.isValid()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Checks every item, coupon items included, against the product ID.
     */
    public boolean contains(int targetId) {
        List<OrderItem> orderItems = getOrderItems();
        for (OrderItem orderItem : orderItems) {
            if (orderItem.getItem().getProductID() == targetId) {
                return true;
            }
        }
        return false;
    }

    public int getStoreId() {
        return storeID;
    }

    /**
     * Returns the first item failing its coupon minimum against cartSubtotalBeforeMisc, or null
     * when none does.
     */
    public OrderItem getFirstInvalidCoupon() {
        for (OrderItem orderItem : getOrderItems()) {
            boolean couponIsOk = orderItem.meetsMinimumOrderForCoupon(cartSubtotalBeforeMisc());
            if (!couponIsOk) {
                return orderItem;
            }
        }

        return null;
    }

    /**
     * True as soon as the CAA list has any element.
     */
    public boolean containsCaa() {
        for (OrderItem item : getCaaCoupons()) {
            return true;
        }

        return false;
    }
}
