// Stand-in for the ordering backend: CustomerService (accounts, sign-in, profile, addresses, CAA card).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import backend.Server.Command;
import backend.Server.Fail;
import backend.Server.Session;

import static backend.Server.dbl;
import static backend.Server.integer;
import static backend.Server.str;

final class Customers {

    static final int MAX_ADDRESSES = 10;
    static final String[] PROVINCES = {"", "", "BC", "AB", "SK", "MB", "ON", "NB", "NF", "NS", "QC", "PE", "NU", "YT", "NT"};

    static final Map<Integer, Customer> BY_ID = new LinkedHashMap<>();
    static final Map<String, String> RESET_TOKENS = new HashMap<>();
    private static int nextCustomerID = 5001;
    private static int nextAddressID = 70001;

    static final class Customer {
        int id;
        String email;
        String password = "";
        String source = "email";
        String title = "";
        String first = "";
        String last = "";
        String phone = "";
        String phoneExt = "";
        JsonArray phoneList = new JsonArray();
        boolean subscribe;
        String orderType = "P";
        int primaryAddressID = -1;
        int primaryStore = -1;
        String discountCard = "";
        String sceneCard = "";
        JsonArray credits = new JsonArray();
        final List<JsonObject> addresses = new ArrayList<>();
        final List<JsonObject> cards = new ArrayList<>();
        final List<String> giftCards = new ArrayList<>();
    }

    static void register(Map<String, Command> c) {
        load();
        c.put("login", (s, r, v, h) -> login(s, r));
        c.put("registration", (s, r, v, h) -> registration(s, r));
        c.put("customerExists", (s, r, v, h) -> {
            if (byEmail(v.getAsString()) == null) {
                throw new Fail("No account exists for this e-mail address", "CUSTAPI104");
            }
            return new JsonObject();
        });
        c.put("logout", (s, r, v, h) -> {
            owned(s, v.getAsInt());
            s.customerID = -1;
            return new JsonObject();
        });
        c.put("resetPassword", (s, r, v, h) -> {
            Customer cu = byEmail(str(r, "email"));
            if (cu == null || "guest".equals(cu.source)) {
                throw new Fail("No account exists for this e-mail address", "CUSTAPI104");
            }
            RESET_TOKENS.put(cu.email.toLowerCase(), UUID.randomUUID().toString().replace("-", "").substring(0, 12));
            return new JsonObject();
        });
        c.put("validateResetPassword", (s, r, v, h) -> {
            Customer cu = byEmail(str(r, "email"));
            String token = cu == null ? null : RESET_TOKENS.get(cu.email.toLowerCase());
            if (token == null || !token.equals(str(r, "token"))) {
                throw new Fail("This password reset link is not valid", "CUSTAPI189");
            }
            checkPassword(str(r, "password"));
            RESET_TOKENS.remove(cu.email.toLowerCase());
            cu.password = str(r, "password");
            return new JsonObject();
        });
        c.put("getCustomerDetails", (s, r, v, h) -> details(owned(s, v.getAsInt())));
        c.put("updateCustomerDetails", (s, r, v, h) -> updateDetails(owned(s, integer(r, "customerID", -1)), r));
        c.put("updateCustomerPassword", (s, r, v, h) -> {
            Customer cu = owned(s, integer(r, "customerID", -1));
            if (!cu.password.equals(str(r, "oldPassword"))) {
                throw new Fail("The current password is incorrect", "CUSTAPI187");
            }
            checkPassword(str(r, "newPassword"));
            cu.password = str(r, "newPassword");
            return new JsonObject();
        });
        c.put("updateCustomerEmail", (s, r, v, h) -> {
            Customer cu = owned(s, integer(r, "customerID", -1));
            if (!cu.password.equals(str(r, "password"))) {
                throw new Fail("The password is incorrect", "CUSTAPI187");
            }
            Customer other = byEmail(str(r, "email"));
            if (other != null && other != cu) {
                throw new Fail("An account already exists for this e-mail address", "CUSTAPI105");
            }
            checkEmail(str(r, "email"));
            cu.email = str(r, "email");
            return new JsonObject();
        });
        c.put("setCustomerPrimaryOrderType", (s, r, v, h) -> {
            String type = str(r, "primaryOrderType");
            if (!"P".equals(type) && !"D".equals(type)) {
                throw new Fail("Unknown order type", "CUSTAPI130");
            }
            owned(s, integer(r, "customerID", -1)).orderType = type;
            return new JsonObject();
        });
        c.put("setCustomerPrimaryAddress", (s, r, v, h) -> {
            Customer cu = owned(s, integer(r, "customerID", -1));
            cu.primaryAddressID = address(cu, integer(r, "addressID", -1)).get("addressID").getAsInt();
            return new JsonObject();
        });
        c.put("getCustomerPrimaryAddress", (s, r, v, h) -> {
            Customer cu = owned(s, v.getAsInt());
            JsonArray list = new JsonArray();
            list.add(address(cu, cu.primaryAddressID));
            JsonObject out = new JsonObject();
            out.add("addressModel", list);
            return out;
        });
        c.put("setCustomerPrimaryPickupStore", (s, r, v, h) -> {
            Customer cu = owned(s, integer(r, "customerID", -1));
            cu.primaryStore = Catalog.store(integer(r, "storeNumber", -1)).get("storeNumber").getAsInt();
            return new JsonObject();
        });
        c.put("getCustomerPrimaryPickupStore", (s, r, v, h) -> {
            Customer cu = owned(s, v.getAsInt());
            if (cu.primaryStore < 0) {
                throw new Fail("No primary pickup store is set", "CUSTAPI140");
            }
            return Catalog.storeDetails(cu.primaryStore);
        });
        c.put("getCustomerAddressList", (s, r, v, h) -> {
            JsonArray list = new JsonArray();
            for (JsonObject a : owned(s, v.getAsInt()).addresses) {
                list.add(a);
            }
            JsonObject out = new JsonObject();
            out.add("addressModel", list);
            return out;
        });
        c.put("validateAddress", (s, r, v, h) -> validateAddress(s, r));
        c.put("addNewAddress", (s, r, v, h) -> {
            Customer cu = owned(s, integer(r, "customerID", -1));
            JsonObject a = buildAddress(r, nextAddressID);
            for (JsonObject other : cu.addresses) {
                if (sameAddress(other, a)) {
                    throw new Fail("This address already exists", "CUSTAPI121");
                }
            }
            if (cu.addresses.size() >= MAX_ADDRESSES) {
                throw new Fail("The maximum number of addresses has been reached", "CUSTAPI186");
            }
            nextAddressID++;
            cu.addresses.add(a);
            if (cu.primaryAddressID < 0) {
                cu.primaryAddressID = a.get("addressID").getAsInt();
            }
            JsonObject out = new JsonObject();
            out.addProperty("addressID", a.get("addressID").getAsInt());
            return out;
        });
        c.put("updateCustomerAddress", (s, r, v, h) -> {
            Customer cu = owned(s, integer(r, "customerID", -1));
            JsonObject old = address(cu, integer(r, "addressID", -1));
            cu.addresses.set(cu.addresses.indexOf(old), buildAddress(r, old.get("addressID").getAsInt()));
            return new JsonObject();
        });
        c.put("deleteCustomerAddress", (s, r, v, h) -> {
            Customer cu = owned(s, integer(r, "customerID", -1));
            cu.addresses.remove(address(cu, integer(r, "addressID", -1)));
            if (cu.primaryAddressID == integer(r, "addressID", -1)) {
                cu.primaryAddressID = cu.addresses.isEmpty() ? -1 : cu.addresses.get(0).get("addressID").getAsInt();
            }
            return new JsonObject();
        });
        c.put("setDiscountCard", (s, r, v, h) -> {
            Customer cu = owned(s, integer(r, "customerID", -1));
            String number = str(r, "discountCardNumber").replace(" ", "");
            if (!Orders.isCaaCard(number)) {
                throw new Fail("This CAA card number is not valid", "CUSTAPI170");
            }
            cu.discountCard = number;
            return new JsonObject();
        });
        c.put("deleteDiscountCard", (s, r, v, h) -> {
            owned(s, v.getAsInt()).discountCard = "";
            return new JsonObject();
        });
    }

    private static void load() {
        for (JsonElement e : Server.Data.get("customers.json").getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            Customer cu = new Customer();
            cu.id = nextCustomerID++;
            cu.email = str(o, "email");
            cu.password = str(o, "password");
            cu.title = str(o, "title");
            cu.first = str(o, "first");
            cu.last = str(o, "last");
            cu.phone = str(o, "phoneNumber");
            cu.subscribe = o.has("subscribe") && o.get("subscribe").getAsBoolean();
            cu.orderType = o.has("orderType") ? str(o, "orderType") : "P";
            cu.discountCard = str(o, "discountCardNumber");
            cu.sceneCard = str(o, "sceneCardNumber");
            cu.primaryStore = integer(o, "primaryStore", -1);
            if (o.has("customerCredit")) {
                cu.credits = o.getAsJsonArray("customerCredit");
            }
            if (o.has("addresses")) {
                for (JsonElement a : o.getAsJsonArray("addresses")) {
                    cu.addresses.add(buildAddress(a.getAsJsonObject(), nextAddressID++));
                }
                cu.primaryAddressID = cu.addresses.isEmpty() ? -1 : cu.addresses.get(0).get("addressID").getAsInt();
            }
            if (o.has("giftCards")) {
                for (JsonElement g : o.getAsJsonArray("giftCards")) {
                    cu.giftCards.add(g.getAsString());
                }
            }
            if (o.has("orders")) {
                for (JsonElement past : o.getAsJsonArray("orders")) {
                    JsonObject order = past.getAsJsonObject().deepCopy();
                    order.addProperty("customerID", cu.id);
                    Orders.ORDERS.add(order);
                }
            }
            BY_ID.put(cu.id, cu);
        }
    }

    static Customer byEmail(String email) {
        for (Customer cu : BY_ID.values()) {
            if (cu.email.equalsIgnoreCase(email.trim())) {
                return cu;
            }
        }
        return null;
    }

    /** The customer the session signed in or registered; another customer's data is refused. */
    static Customer owned(Session s, int customerID) throws Fail {
        Customer cu = BY_ID.get(customerID);
        if (cu == null || s.customerID != customerID) {
            throw new Fail("You are not signed in to this account", "CUSTAPI100");
        }
        return cu;
    }

    private static void checkPassword(String password) throws Fail {
        if (password.length() < 6) {
            throw new Fail("Passwords must be at least 6 characters", "CUSTAPI187");
        }
    }

    private static void checkEmail(String email) throws Fail {
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Fail("Please enter a valid e-mail address", "CUSTAPI103");
        }
    }

    private static JsonObject login(Session s, JsonObject r) throws Fail {
        Customer cu = byEmail(str(r, "username"));
        JsonObject auth = r.getAsJsonObject("authentication");
        String source = auth == null ? "guest" : str(auth, "source");
        String token = auth == null ? "" : str(auth, "token");
        boolean ok;
        if (cu == null) {
            ok = false;
        } else if ("email".equals(source)) {
            ok = !"guest".equals(cu.source) && cu.password.equals(token);
        } else if ("facebook".equals(source) || "google".equals(source)) {
            ok = !token.isEmpty();
        } else {
            ok = "guest".equals(cu.source) && token.isEmpty();
        }
        if (!ok) {
            throw new Fail("The e-mail address or password is incorrect", "CUSTAPI101");
        }
        if (("facebook".equals(source) || "google".equals(source)) && "guest".equals(cu.source)) {
            cu.source = source;
        }
        s.customerID = cu.id;
        JsonObject out = user(cu);
        out.add("customerCredit", cu.credits);
        return out;
    }

    private static JsonObject registration(Session s, JsonObject r) throws Fail {
        String email = str(r, "userID").trim();
        JsonObject auth = r.getAsJsonObject("authentication");
        String source = auth == null ? "" : str(auth, "source");
        String token = auth == null ? "" : str(auth, "token");
        JsonObject name = r.getAsJsonObject("name");
        checkEmail(email);
        if (str(name, "first").trim().isEmpty() || str(name, "last").trim().isEmpty()) {
            throw new Fail("Please enter a valid name", "CUSTAPI116");
        }
        if (source.isEmpty() || (!"guest".equals(source) && token.isEmpty())) {
            throw new Fail("A password or sign-in token is required", "CUSTAPI187");
        }
        if ("email".equals(source)) {
            checkPassword(token);
        }
        Customer cu = byEmail(email);
        if (cu != null && !"guest".equals(cu.source)) {
            throw new Fail("An account already exists for this e-mail address", "CUSTAPI105");
        }
        if (cu == null) {
            cu = new Customer();
            cu.id = nextCustomerID++;
            BY_ID.put(cu.id, cu);
        }
        cu.email = email;
        cu.source = source;
        cu.password = "email".equals(source) ? token : "";
        cu.title = str(name, "title");
        cu.first = str(name, "first").trim();
        cu.last = str(name, "last").trim();
        cu.phone = str(r, "phoneNumber");
        cu.phoneExt = str(r, "phoneExt");
        cu.subscribe = "Y".equals(str(r, "subscribe"));
        s.customerID = cu.id;
        return user(cu);
    }

    private static JsonObject user(Customer cu) {
        JsonObject out = new JsonObject();
        out.addProperty("customerID", cu.id);
        out.addProperty("email", cu.email);
        out.add("name", name(cu));
        out.addProperty("phoneNumber", cu.phone);
        out.addProperty("phoneExt", cu.phoneExt);
        out.add("phoneNumberList", phones(cu));
        out.addProperty("subscribe", cu.subscribe);
        out.addProperty("orderType", cu.orderType);
        return out;
    }

    private static JsonObject name(Customer cu) {
        JsonObject name = new JsonObject();
        name.addProperty("title", cu.title);
        name.addProperty("first", cu.first);
        name.addProperty("last", cu.last);
        return name;
    }

    private static JsonArray phones(Customer cu) {
        JsonArray list = new JsonArray();
        for (JsonElement e : cu.phoneList) {
            list.add(e);
        }
        if (list.size() == 0 && !cu.phone.isEmpty()) {
            JsonObject p = new JsonObject();
            p.addProperty("phoneNumber", cu.phone);
            p.addProperty("phoneExt", cu.phoneExt);
            list.add(p);
        }
        return list;
    }

    private static JsonObject details(Customer cu) {
        JsonObject out = new JsonObject();
        out.add("name", name(cu));
        out.addProperty("phoneNumber", cu.phone);
        out.addProperty("phoneExt", cu.phoneExt);
        out.add("phoneNumberList", phones(cu));
        JsonArray tokens = new JsonArray();
        for (JsonObject card : cu.cards) {
            JsonObject t = card.deepCopy();
            t.remove("cardNumber");
            tokens.add(t);
        }
        out.add("paymentTokens", tokens);
        out.addProperty("subscribe", cu.subscribe);
        out.addProperty("addressID", cu.primaryAddressID);
        out.addProperty("discountCardNumber", cu.discountCard);
        return out;
    }

    private static JsonObject updateDetails(Customer cu, JsonObject r) throws Fail {
        JsonObject name = r.getAsJsonObject("name");
        if (name == null || str(name, "first").trim().isEmpty() || str(name, "last").trim().isEmpty()) {
            throw new Fail("Please enter a valid name", "CUSTAPI116");
        }
        cu.title = str(name, "title");
        cu.first = str(name, "first").trim();
        cu.last = str(name, "last").trim();
        if (r.has("subscribe")) {
            cu.subscribe = "Y".equals(str(r, "subscribe"));
        }
        if (r.has("phone")) {
            cu.phone = str(r, "phone");
            cu.phoneExt = str(r, "phoneExt");
        }
        cu.phoneList = new JsonArray();
        if (r.has("phoneNumberList")) {
            for (JsonElement e : r.getAsJsonArray("phoneNumberList")) {
                JsonObject p = new JsonObject();
                p.addProperty("phoneNumber", str(e.getAsJsonObject(), "phone"));
                p.addProperty("phoneExt", str(e.getAsJsonObject(), "phoneExt"));
                cu.phoneList.add(p);
            }
        }
        return new JsonObject();
    }

    static JsonObject address(Customer cu, int addressID) throws Fail {
        for (JsonObject a : cu.addresses) {
            if (a.get("addressID").getAsInt() == addressID) {
                return a;
            }
        }
        throw new Fail("This address was not found", "CUSTAPI122");
    }

    private static boolean sameAddress(JsonObject a, JsonObject b) {
        return str(a, "streetNumber").equalsIgnoreCase(str(b, "streetNumber"))
                && str(a, "streetName").equalsIgnoreCase(str(b, "streetName"))
                && str(a, "streetUnit").equalsIgnoreCase(str(b, "streetUnit"))
                && str(a, "cityName").equalsIgnoreCase(str(b, "cityName"));
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    /** Address as stored and listed (addressModel keys), with the store that delivers to it. */
    static JsonObject buildAddress(JsonObject r, int addressID) {
        JsonObject a = new JsonObject();
        a.addProperty("addressID", addressID);
        for (String key : new String[]{"addressName", "buzzerNumber", "contactName", "buildingName", "streetNumber",
                "streetName", "streetNumberSuffix", "streetUnit", "cityName", "postalCode"}) {
            a.addProperty(key, str(r, key));
        }
        a.addProperty("addressTypeID", integer(r, "addressTypeID", 1));
        a.addProperty("cityID", integer(r, "cityID", 0));
        int province = integer(r, "provinceID", 6);
        a.addProperty("provinceCD", r.has("provinceCD") ? str(r, "provinceCD")
                : PROVINCES[province >= 2 && province < PROVINCES.length ? province : 6]);
        a.addProperty("countryID", integer(r, "countryID", 1));
        a.addProperty("specialDeliveryInstructions", encode(decode(str(r, "specialDeliveryInstructions"))));
        a.addProperty("rankID", integer(r, "rankID", 0));
        JsonObject delivery = Geo.delivery(r);
        a.addProperty("addressVerifiedIND", delivery == null ? "N" : "Y");
        a.addProperty("validatedIND", delivery == null ? "N" : "Y");
        a.addProperty("storeNumber", delivery == null ? -1 : delivery.get("storeNumber").getAsInt());
        a.addProperty("deliveryEnabledIND", delivery == null ? "N" : "Y");
        a.addProperty("quoteTimeOffset", delivery == null ? 0 : delivery.get("quoteTimeOffset").getAsInt());
        a.addProperty("guaranteeIND", delivery == null ? "N" : str(delivery, "quotedGuaranteeIND"));
        return a;
    }

    private static JsonObject validateAddress(Session s, JsonObject r) throws Fail {
        JsonObject delivery = Geo.delivery(r);
        if (delivery == null) {
            throw new Fail("We could not find a restaurant delivering to this address", "CUSTAPI165");
        }
        s.deliveryStore = delivery.get("storeNumber").getAsInt();
        delivery.addProperty("deliveryEnabledIND", "Y");
        delivery.addProperty("validatedIND", "Y");
        return delivery;
    }

    static double creditBalance(Customer cu) {
        double total = 0;
        String now = Orders.stamp(new java.util.Date()).substring(0, 19);
        for (JsonElement e : cu.credits) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "expirationLocalDateTime").compareTo(now) > 0) {
                total += dbl(c, "creditBalanceAmount");
            }
        }
        return total;
    }
}
