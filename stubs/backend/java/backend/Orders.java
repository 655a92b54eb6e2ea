// Stand-in for the ordering backend: OrderService (pricing, orders, history) and MarketingService (coupons).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import backend.Customers.Customer;
import backend.Server.Command;
import backend.Server.Fail;
import backend.Server.Session;

import static backend.Server.dbl;
import static backend.Server.integer;
import static backend.Server.round;
import static backend.Server.str;

final class Orders {

    static final List<JsonObject> ORDERS = new ArrayList<>();
    private static int nextOrderID = 300001;

    static void register(Map<String, Command> c) {
        c.put("validateOrder", (s, r, v, h) -> {
            JsonObject priced = price(s, r);
            priced.addProperty("orderID", nextOrderID++);
            priced.addProperty("orderStatus", "Validated");
            priced.addProperty("orderName", "");
            return priced;
        });
        c.put("submitOrder", (s, r, v, h) -> submit(s, r));
        c.put("getOrderHistory", (s, r, v, h) -> {
            int customerID = integer(r, "customerID", -1);
            Customers.owned(s, customerID);
            int olderThan = integer(r, "restrictToOrdersOlderThanOrderID", 0);
            int limit = integer(r, "nbrOrdersToBeReturned", 99);
            JsonArray list = new JsonArray();
            for (int i = ORDERS.size() - 1; i >= 0 && list.size() < limit; i--) {
                JsonObject o = ORDERS.get(i);
                if (o.get("customerID").getAsInt() != customerID || (olderThan > 0 && o.get("orderID").getAsInt() >= olderThan)
                        || ("Y".equals(str(r, "favouritesOnlyIND")) && str(o, "orderName").isEmpty())) {
                    continue;
                }
                JsonObject row = new JsonObject();
                for (String key : new String[]{"deliveryAddressID", "finalTaxes", "orderID", "orderName", "orderDate", "orderType",
                        "storeNumber", "orderTotal"}) {
                    row.add(key, o.get(key));
                }
                row.addProperty("orderStatus", status(o));
                list.add(row);
            }
            JsonObject out = new JsonObject();
            out.add("orderHistoryModel", list);
            return out;
        });
        c.put("getOrderDetail", (s, r, v, h) -> {
            JsonObject o = order(s, v.getAsInt()).deepCopy();
            o.addProperty("orderStatus", status(o));
            o.remove("customerID");
            o.remove("feedback");
            return o;
        });
        c.put("setOrderName", (s, r, v, h) -> {
            order(s, integer(r, "orderID", -1)).addProperty("orderName", str(r, "favouriteName"));
            return new JsonObject();
        });
        c.put("setOrderFeedback", (s, r, v, h) -> {
            Customers.owned(s, integer(r, "customerID", -1));
            JsonObject feedback = new JsonObject();
            feedback.addProperty("feedback", str(r, "feedback"));
            feedback.addProperty("rating", integer(r, "rating", 0));
            order(s, integer(r, "orderID", -1)).add("feedback", feedback);
            return new JsonObject();
        });
        c.put("validateCoupon", (s, r, v, h) -> validateCoupon(r));
        c.put("getPromotions", (s, r, v, h) -> {
            JsonObject out = new JsonObject();
            out.add("promotionModel", promotions().getAsJsonArray("promotions"));
            return out;
        });
    }

    static String stamp(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US).format(date);
    }

    private static JsonObject promotions() {
        return Server.Data.get("promotions.json").getAsJsonObject();
    }

    private static String status(JsonObject order) {
        return stamp(new Date()).compareTo(str(order, "finalQuoteTime")) < 0 ? "In Progress" : "Fulfilled";
    }

    private static JsonObject order(Session s, int orderID) throws Fail {
        for (JsonObject o : ORDERS) {
            if (o.get("orderID").getAsInt() == orderID && o.get("customerID").getAsInt() == s.customerID) {
                return o;
            }
        }
        throw new Fail("This order was not found", "ORDAPI104");
    }

    /** Delivery goes to the store serving the address (saved, else the one validateAddress found); pickup to the one named. */
    private static JsonObject orderStore(Session s, JsonObject r) throws Fail {
        int number = -1;
        if ("D".equals(str(r, "orderTypeID"))) {
            Customer cu = Customers.BY_ID.get(s.customerID);
            int addressID = integer(r, "deliveryAddressID", -1);
            if (cu != null && addressID > 0) {
                number = Customers.address(cu, addressID).get("storeNumber").getAsInt();
            }
            if (number <= 0) {
                number = s.deliveryStore;
            }
        }
        if (number <= 0) {
            number = integer(r, "storeNumber", -1);
        }
        try {
            return Catalog.store(number);
        } catch (Fail f) {
            throw new Fail("We could not find the restaurant for this order", "ORDAPI100");
        }
    }

    /** Prices the order from the menu and the store's tax; lines not sold at the store come back at 0 for the app to flag. */
    private static JsonObject price(Session s, JsonObject r) throws Fail {
        JsonObject store = orderStore(s, r);
        int storeNumber = store.get("storeNumber").getAsInt();
        String type = str(r, "orderTypeID");
        if ("D".equals(type) && !"Y".equals(str(store, "deliveryEnabledIND"))) {
            throw new Fail("This restaurant does not deliver", "ORDAPI101");
        }
        if ("P".equals(type) && !"Y".equals(str(store, "pickUpEnabledIND"))) {
            throw new Fail("This restaurant does not offer pickup", "ORDAPI101");
        }
        JsonArray sent = r.has("items") ? r.getAsJsonArray("items") : new JsonArray();
        JsonArray items = new JsonArray();
        List<JsonObject> coupons = new ArrayList<>();
        boolean surcharge = false;
        boolean deliveryFee = false;
        double food = 0;
        double fees = 0;
        double deposit = 0;
        for (JsonElement e : sent) {
            JsonObject it = e.getAsJsonObject();
            int id = integer(it, "productID", -1);
            int qty = Math.max(1, integer(it, "qty", 1));
            if (id <= 0) {
                continue;
            }
            if (it.has("coupon")) {
                coupons.add(it);
                continue;
            }
            if (id == integer(store, "surchargeProductID", -1)) {
                surcharge = true;
                continue;
            }
            boolean fee = id == integer(store, "deliveryFeeProductID", -1);
            if (fee && (deliveryFee || !"D".equals(type))) {
                continue;
            }
            deliveryFee |= fee;
            JsonObject line;
            if (!Catalog.available(id, storeNumber)) {
                line = new JsonObject();
                line.addProperty("productID", id);
                line.addProperty("name", Catalog.name(id));
                line.addProperty("productPrice", 0);
                line.add("items", new JsonArray());
            } else {
                JsonObject product = Catalog.product(id, storeNumber);
                line = echo(product, it);
                double unit = line.get("productPrice").getAsDouble();
                if (fee) {
                    fees += unit * qty;
                } else {
                    food += unit * qty;
                }
                deposit += dbl(product, "depositAmount") * qty;
            }
            line.addProperty("qty", qty);
            line.addProperty("specialInstructions", str(it, "specialInstructions"));
            items.add(line);
        }
        if (items.size() == 0) {
            throw new Fail("Your order is empty", "ORDAPI102");
        }
        double minimum = "D".equals(type) ? dbl(store, "minDeliveryAmount") : 0;
        if (surcharge && food < minimum) {
            JsonObject line = Catalog.product(integer(store, "surchargeProductID", -1), storeNumber).deepCopy();
            line.addProperty("productPrice", round(minimum - food));
            line.addProperty("qty", 1);
            fees += minimum - food;
            items.add(line);
        }
        double discount = 0;
        for (JsonObject it : coupons) {
            JsonObject line = Catalog.available(integer(it, "productID", -1), storeNumber)
                    ? Catalog.product(integer(it, "productID", -1), storeNumber).deepCopy() : new JsonObject();
            line.addProperty("productID", integer(it, "productID", -1));
            double off = 0;
            try {
                JsonObject result = coupon(str(it.getAsJsonObject("coupon"), "code"), food, null).getAsJsonArray("promotionResultModel").get(0).getAsJsonObject();
                double percent = dbl(result, "discountPercentage");
                off = round(Math.min(food, percent > 0 ? food * (percent > 1 ? percent / 100 : percent) : dbl(result, "discountAmount")));
            } catch (Fail ignored) {
                off = 0;
            }
            discount += off;
            line.addProperty("productPrice", -off);
            line.addProperty("qty", 1);
            line.add("coupon", it.get("coupon"));
            items.add(line);
        }
        Customer cu = Customers.BY_ID.get(s.customerID);
        double credit = dbl(r, "creditUsed");
        JsonElement enable = Server.Data.get("system-properties.json").getAsJsonObject().get("enableCredits");
        if (credit > 0 && cu != null && enable != null && "Y".equals(enable.getAsString())) {
            discount += Math.min(credit, Customers.creditBalance(cu));
        }
        double taxable = Math.max(0, food + fees - discount);
        double taxes = round(taxable * dbl(store, "taxDefaultPercentage") / 100);
        JsonObject out = new JsonObject();
        out.addProperty("deliveryAddressID", integer(r, "deliveryAddressID", 0));
        out.addProperty("finalTaxes", taxes);
        out.addProperty("orderDate", stamp(new Date()));
        out.addProperty("orderType", type);
        out.addProperty("storeNumber", storeNumber);
        out.addProperty("finalSubtotal", round(food + fees));
        out.addProperty("finalDiscountAmount", round(discount));
        out.addProperty("finalDepositAmount", round(deposit));
        out.addProperty("orderTotal", round(taxable + taxes + deposit));
        out.add("items", items);
        return out;
    }

    /** The sent line with its unit price (menu price plus its options') and menu names, children included. */
    private static JsonObject echo(JsonObject menuItem, JsonObject sent) {
        JsonObject line = new JsonObject();
        line.addProperty("productID", menuItem.get("productID").getAsInt());
        line.addProperty("name", str(menuItem, "name"));
        if (menuItem.has("masterProductID")) {
            line.add("masterProductID", menuItem.get("masterProductID"));
        }
        if (menuItem.has("sku")) {
            line.add("sku", menuItem.get("sku"));
        }
        if (menuItem.has("productSubType")) {
            line.add("productSubType", menuItem.get("productSubType"));
        }
        double unit = dbl(menuItem, "productPrice");
        JsonArray children = new JsonArray();
        if (sent.has("items")) {
            for (JsonElement e : sent.getAsJsonArray("items")) {
                JsonObject child = e.getAsJsonObject();
                JsonObject option = Catalog.option(menuItem, integer(child, "productID", -1));
                if (option == null) {
                    continue;
                }
                JsonObject childLine = echo(option, child);
                int qty = Math.max(1, integer(child, "qty", 1));
                childLine.addProperty("qty", qty);
                unit += childLine.get("productPrice").getAsDouble() * qty;
                children.add(childLine);
            }
        }
        line.addProperty("productPrice", round(unit));
        line.add("items", children);
        return line;
    }

    private static JsonObject submit(Session s, JsonObject r) throws Fail {
        Customer cu = Customers.owned(s, integer(r, "customerID", -1));
        JsonObject priced = price(s, r);
        JsonObject store = Catalog.store(priced.get("storeNumber").getAsInt());
        for (JsonElement e : priced.getAsJsonArray("items")) {
            JsonObject line = e.getAsJsonObject();
            if (!Catalog.available(line.get("productID").getAsInt(), priced.get("storeNumber").getAsInt())) {
                throw new Fail("An item in your order is not available at this restaurant", "ORDAPI103");
            }
        }
        List<Integer> tenders = new ArrayList<>();
        for (JsonElement t : store.getAsJsonArray("tenders")) {
            tenders.add(t.getAsJsonObject().get("tenderID").getAsInt());
        }
        JsonArray payments = r.has("payments") ? r.getAsJsonArray("payments") : new JsonArray();
        List<Runnable> charges = new ArrayList<>();
        for (JsonElement e : payments) {
            JsonObject p = e.getAsJsonObject();
            int tender = integer(p, "tenderID", -1);
            double amount = dbl(p, "amount");
            JsonObject account = p.has("account") ? p.getAsJsonObject("account") : new JsonObject();
            String number = str(account, "cardAccountNbr");
            if (!tenders.contains(tender)) {
                throw new Fail("This restaurant does not accept this payment type", "ORDAPI110");
            }
            if (tender >= 21 && tender <= 24) {
                boolean ok;
                if ("NEW".equals(str(account, "transType"))) {
                    try {
                        Finance.checkCard(number, tender, str(account, "cardExpiryMonth"), str(account, "cardExpiryYear"), null);
                        ok = true;
                    } catch (Fail f) {
                        ok = false;
                    }
                } else {
                    ok = Finance.card(cu, number, tender) != null;
                }
                if (!ok) {
                    throw new Fail("Your credit card was declined", "ORDAPI120");
                }
            } else if (tender == 7) {
                JsonObject card = Finance.giftCard(number, null);
                if (card.get("balance").getAsDouble() < amount - 0.005) {
                    throw new Fail("The gift card balance is too low for this payment", "FINAPI125");
                }
                charges.add(() -> card.addProperty("balance", round(card.get("balance").getAsDouble() - amount)));
            } else if (tender == 27) {
                JsonObject card = Finance.SCENE_CARDS.get(number);
                int points = (int) Math.round(amount * 100);
                if (card == null || !number.equals(cu.sceneCard) || card.get("points").getAsInt() < points) {
                    throw new Fail("Your SCENE points could not be redeemed", "ErrorCode_4002");
                }
                charges.add(() -> card.addProperty("points", card.get("points").getAsInt() - points));
            }
        }
        for (Runnable charge : charges) {
            charge.run();
        }
        String typeKey = "D".equals(str(r, "orderTypeID")) ? "deliveryMinutes" : "pickUpMinutes";
        Date ready = new Date(System.currentTimeMillis() + 60000L * integer(store, typeKey, 15));
        if ("F".equals(str(r, "nowFutureInd"))) {
            try {
                ready = new SimpleDateFormat("yyyy-MM-dd h:mm a", Locale.US).parse(str(r, "quotedLocalDate") + " " + str(r, "quotedLocalTime"));
            } catch (ParseException ignored) {
                ready = new Date(ready.getTime());
            }
        }
        JsonObject order = priced;
        int orderID = nextOrderID++;
        boolean driveThru = "Y".equals(str(r, "driveThruSelectedIND"));
        order.addProperty("orderID", orderID);
        order.addProperty("customerID", cu.id);
        order.addProperty("displayOrderNumber", String.valueOf(orderID));
        order.addProperty("orderName", "");
        order.addProperty("finalQuoteTime", stamp(ready));
        order.addProperty("finalTotal", priced.get("orderTotal").getAsDouble());
        order.addProperty("quotedGuaranteeIND", "D".equals(str(r, "orderTypeID")) ? str(r, "quotedGuaranteeIND") : "N");
        order.addProperty("driveThruSelectedIND", driveThru ? "Y" : "N");
        order.addProperty("pickupInstructions", "D".equals(str(r, "orderTypeID")) ? ""
                : driveThru ? "Pick up your order at the drive-thru window." : "Pick up your order at the front counter.");
        ORDERS.add(order);
        JsonObject out = new JsonObject();
        out.addProperty("orderID", orderID);
        out.addProperty("displayOrderNumber", str(order, "displayOrderNumber"));
        return out;
    }

    static boolean isCaaCard(String number) {
        for (JsonElement e : Server.Data.get("cards.json").getAsJsonObject().getAsJsonArray("caaCards")) {
            if (e.getAsString().equals(number)) {
                return true;
            }
        }
        return false;
    }

    /** The promotion behind a coupon code (or CAA card number), checked for expiry, minimum subtotal and qualifying products. */
    private static JsonObject coupon(String code, double subtotal, List<Integer> products) throws Fail {
        JsonObject found = null;
        if (isCaaCard(code)) {
            found = promotions().getAsJsonObject("caa");
        } else {
            for (JsonElement e : promotions().getAsJsonArray("coupons")) {
                if (str(e.getAsJsonObject(), "code").equalsIgnoreCase(code.trim())) {
                    found = e.getAsJsonObject();
                }
            }
        }
        if (found == null) {
            throw new Fail("This coupon code is not valid", "VC0001");
        }
        if (new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()).compareTo(str(found, "expires")) > 0) {
            throw new Fail("This coupon has expired", "VC0012");
        }
        JsonObject promotion = null;
        for (JsonElement e : promotions().getAsJsonArray("promotions")) {
            if (e.getAsJsonObject().get("promotionId").getAsInt() == found.get("promotionId").getAsInt()) {
                promotion = e.getAsJsonObject();
            }
        }
        JsonObject qualifier = promotion.getAsJsonArray("promotionQualifierModel").get(0).getAsJsonObject();
        if (subtotal < dbl(qualifier, "minOrderSubtotalBeforeDDDCT")) {
            throw new Fail("Your order does not reach the minimum amount for this coupon", "VC0010");
        }
        JsonArray qualified = qualifier.getAsJsonArray("qualifiedProducts");
        if (products != null) {
            boolean needed = false;
            boolean any = false;
            for (JsonElement q : qualified) {
                int id = q.getAsJsonObject().get("productID").getAsInt();
                if (id != integer(found, "productID", -1)) {
                    needed = true;
                    any |= products.contains(id);
                }
            }
            if (needed && !any) {
                throw new Fail("Your order has no item this coupon applies to", "VC0011");
            }
        }
        JsonObject out = promotion.deepCopy();
        out.add("coupon", found);
        return out;
    }

    private static JsonObject validateCoupon(JsonObject r) throws Fail {
        String code = str(r, "couponSerialNumber").trim();
        List<Integer> products = new ArrayList<>();
        for (String id : str(r, "orderProductList").split(",")) {
            if (id.trim().matches("-?[0-9]+")) {
                products.add(Integer.parseInt(id.trim()));
            }
        }
        int store = integer(r, "storeNumber", -1);
        JsonObject promotion = coupon(code, dbl(r, "orderSubtotalBeforeDDDCT"), products);
        JsonObject found = promotion.getAsJsonObject("coupon");
        JsonObject result = promotion.getAsJsonArray("promotionResultModel").get(0).getAsJsonObject();
        JsonObject row = new JsonObject();
        row.addProperty("couponSerialNumber", code);
        row.addProperty("code", code);
        row.addProperty("combinable", str(promotion, "canCombineIND"));
        row.add("productModel", Catalog.product(integer(found, "productID", -1), store));
        if (found.has("discountProductID")) {
            row.add("discountProduct", Catalog.product(integer(found, "discountProductID", -1), store));
        }
        row.add("qualifier", promotion.getAsJsonArray("promotionQualifierModel").get(0));
        row.add("results", result);
        row.addProperty("amount", dbl(result, "discountAmount"));
        row.addProperty("percent", dbl(result, "discountPercentage"));
        JsonArray list = new JsonArray();
        list.add(row);
        JsonObject out = new JsonObject();
        out.add("productList", list);
        return out;
    }
}
