// Stand-in for the ordering backend: OrganizationService (stores) and HierarchyService (menu).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import backend.Server.Command;
import backend.Server.Fail;

import static backend.Server.integer;
import static backend.Server.str;

final class Catalog {

    static final int DEFAULT_STORE = 9999;

    private static final Map<Integer, JsonObject> PRODUCTS = new HashMap<>();
    private static final Map<Integer, Set<Integer>> UNAVAILABLE = new HashMap<>();
    private static final Set<Integer> RECOMMENDED = new HashSet<>();
    private static JsonArray categories;

    static void register(Map<String, Command> c) {
        loadMenu();
        c.put("getStoreList", (s, r, v, h) -> {
            double minLat = Math.min(Server.dbl(r, "fromLatitude"), Server.dbl(r, "toLatitude"));
            double maxLat = Math.max(Server.dbl(r, "fromLatitude"), Server.dbl(r, "toLatitude"));
            double minLng = Math.min(Server.dbl(r, "fromLongitude"), Server.dbl(r, "toLongitude"));
            double maxLng = Math.max(Server.dbl(r, "fromLongitude"), Server.dbl(r, "toLongitude"));
            JsonArray list = new JsonArray();
            for (JsonElement e : stores()) {
                JsonObject st = e.getAsJsonObject();
                double lat = st.get("latitude").getAsDouble();
                double lng = st.get("longitude").getAsDouble();
                if (lat >= minLat && lat <= maxLat && lng >= minLng && lng <= maxLng) {
                    JsonObject row = new JsonObject();
                    for (String key : new String[]{"storeNumber", "storeName", "latitude", "longitude"}) {
                        row.add(key, st.get(key));
                    }
                    list.add(row);
                }
            }
            JsonObject out = new JsonObject();
            out.add("storeModel", list);
            return out;
        });
        c.put("getStoreDetails", (s, r, v, h) -> {
            int number = integer(r, "storeNumber", -1);
            if (number == DEFAULT_STORE) {
                Customers.Customer cu = Customers.BY_ID.get(s.customerID);
                number = cu != null && cu.primaryStore > 0 ? cu.primaryStore : stores().get(0).getAsJsonObject().get("storeNumber").getAsInt();
            }
            return storeDetails(number);
        });
        c.put("getStoreMenuCategories", (s, r, v, h) -> {
            int store = integer(r, "storeNumber", -1);
            JsonArray list = new JsonArray();
            for (JsonElement e : categories) {
                JsonObject cat = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.add("categoryID", cat.get("categoryID"));
                row.add("categoryName", cat.get("categoryName"));
                row.add("items", subCategories(cat, store));
                list.add(row);
            }
            JsonObject out = new JsonObject();
            out.add("category", list);
            return out;
        });
        c.put("getCategoryProducts", (s, r, v, h) -> {
            int id = integer(r, "categoryID", -1);
            int store = integer(r, "storeNumber", -1);
            JsonArray subs = new JsonArray();
            for (JsonElement e : categories) {
                JsonObject cat = e.getAsJsonObject();
                if (cat.get("categoryID").getAsInt() == id) {
                    subs = subCategories(cat, store);
                } else {
                    for (JsonElement sub : subCategories(cat, store)) {
                        if (sub.getAsJsonObject().get("categoryID").getAsInt() == id) {
                            subs.add(sub);
                        }
                    }
                }
            }
            JsonObject out = new JsonObject();
            out.add("subCategories", subs);
            return out;
        });
        c.put("getStoreAllProducts", (s, r, v, h) -> {
            int store = integer(r, "storeNumber", -1);
            JsonArray list = new JsonArray();
            for (JsonElement e : categories) {
                JsonObject cat = e.getAsJsonObject();
                JsonArray products = new JsonArray();
                for (JsonElement sub : subCategories(cat, store)) {
                    products.addAll(sub.getAsJsonObject().getAsJsonArray("products"));
                }
                JsonObject row = new JsonObject();
                row.add("categoryID", cat.get("categoryID"));
                row.add("categoryName", cat.get("categoryName"));
                row.add("products", products);
                list.add(row);
            }
            JsonObject out = new JsonObject();
            out.add("categories", list);
            return out;
        });
        c.put("getProductDetails", (s, r, v, h) -> {
            JsonObject out = new JsonObject();
            out.add("product", product(integer(r, "productID", -1), integer(r, "storeNumber", -1)));
            return out;
        });
        c.put("getRecommendedProducts", (s, r, v, h) -> {
            int store = integer(r, "storeNumber", -1);
            JsonArray list = new JsonArray();
            for (int id : RECOMMENDED) {
                if (available(id, store)) {
                    list.add(PRODUCTS.get(id));
                }
            }
            JsonObject out = new JsonObject();
            out.add("products", list);
            return out;
        });
    }

    static JsonArray stores() {
        return Server.Data.get("stores.json").getAsJsonArray();
    }

    static JsonObject store(int number) throws Fail {
        for (JsonElement e : stores()) {
            if (e.getAsJsonObject().get("storeNumber").getAsInt() == number) {
                return e.getAsJsonObject();
            }
        }
        throw new Fail("This restaurant was not found", "ORGAPI101");
    }

    /** Store detail keys, with the opening hours of the 7 days from yesterday on. */
    static JsonObject storeDetails(int number) throws Fail {
        JsonObject out = store(number).deepCopy();
        JsonObject week = out.getAsJsonObject("openHours");
        out.remove("openHours");
        out.remove("deliveryRadiusKm");
        JsonArray hours = new JsonArray();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -1);
        SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        for (int i = 0; i < 7; i++) {
            JsonObject schedule = new JsonObject();
            schedule.addProperty("date", date.format(day.getTime()));
            for (String kind : new String[]{"store", "delivery", "pickup"}) {
                JsonArray span = week.getAsJsonArray(kind);
                JsonObject h = new JsonObject();
                h.add("open", span.get(0));
                h.add("close", span.get(1));
                h.addProperty("available", !"delivery".equals(kind) || "Y".equals(str(out, "deliveryEnabledIND")));
                schedule.add(kind, h);
            }
            hours.add(schedule);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        out.add("hours", hours);
        return out;
    }

    private static void loadMenu() {
        JsonObject menu = Server.Data.get("menu.json").getAsJsonObject();
        Map<Integer, JsonObject> raw = new HashMap<>();
        for (JsonElement e : menu.getAsJsonArray("products")) {
            raw.put(e.getAsJsonObject().get("productID").getAsInt(), e.getAsJsonObject());
        }
        for (JsonObject p : raw.values()) {
            JsonObject product = expand(p, raw);
            int id = product.get("productID").getAsInt();
            if (product.has("unavailableAt")) {
                Set<Integer> stores = new HashSet<>();
                for (JsonElement s : product.getAsJsonArray("unavailableAt")) {
                    stores.add(s.getAsInt());
                }
                UNAVAILABLE.put(id, stores);
            }
            if (product.has("recommended") && product.get("recommended").getAsBoolean()) {
                RECOMMENDED.add(id);
            }
            product.remove("unavailableAt");
            product.remove("recommended");
            PRODUCTS.put(id, product);
        }
        for (int id : raw.keySet()) {
            index(PRODUCTS.get(id));
        }
        categories = menu.getAsJsonArray("categories");
    }

    /** Resolves {"ref": productID, ...overrides} options into copies of the referenced product. */
    private static JsonObject expand(JsonObject item, Map<Integer, JsonObject> raw) {
        JsonObject out;
        if (item.has("ref")) {
            out = expand(raw.get(item.get("ref").getAsInt()), raw);
            out.remove("unavailableAt");
            out.remove("recommended");
            for (Map.Entry<String, JsonElement> e : item.entrySet()) {
                if (!"ref".equals(e.getKey())) {
                    out.add(e.getKey(), e.getValue().deepCopy());
                }
            }
            return out;
        }
        out = item.deepCopy();
        if (out.has("configurations")) {
            for (JsonElement c : out.getAsJsonArray("configurations")) {
                JsonArray options = c.getAsJsonObject().getAsJsonArray("options");
                for (int i = 0; i < options.size(); i++) {
                    options.set(i, expand(options.get(i).getAsJsonObject(), raw));
                }
            }
        }
        return out;
    }

    private static void index(JsonObject item) {
        if (item.has("configurations")) {
            for (JsonElement c : item.getAsJsonArray("configurations")) {
                for (JsonElement o : c.getAsJsonObject().getAsJsonArray("options")) {
                    JsonObject option = o.getAsJsonObject();
                    int id = option.get("productID").getAsInt();
                    if (!PRODUCTS.containsKey(id)) {
                        PRODUCTS.put(id, option);
                    }
                    index(option);
                }
            }
        }
    }

    static boolean available(int productID, int store) {
        Set<Integer> not = UNAVAILABLE.get(productID);
        return PRODUCTS.containsKey(productID) && (not == null || !not.contains(store));
    }

    static String name(int productID) {
        return PRODUCTS.containsKey(productID) ? str(PRODUCTS.get(productID), "name") : "Product " + productID;
    }

    static JsonObject product(int productID, int store) throws Fail {
        if (!available(productID, store)) {
            throw new Fail("This product is not available at this restaurant", "HIERAPI104");
        }
        return PRODUCTS.get(productID);
    }

    /** The option with this product ID anywhere in the item's configuration tree, or null. */
    static JsonObject option(JsonObject item, int productID) {
        if (item == null || !item.has("configurations")) {
            return null;
        }
        for (JsonElement c : item.getAsJsonArray("configurations")) {
            for (JsonElement o : c.getAsJsonObject().getAsJsonArray("options")) {
                JsonObject option = o.getAsJsonObject();
                if (option.get("productID").getAsInt() == productID) {
                    return option;
                }
                JsonObject nested = option(option, productID);
                if (nested != null) {
                    return nested;
                }
            }
        }
        return null;
    }

    private static JsonArray subCategories(JsonObject category, int store) {
        JsonArray out = new JsonArray();
        for (JsonElement e : category.getAsJsonArray("subCategories")) {
            JsonObject sub = e.getAsJsonObject();
            JsonArray products = new JsonArray();
            for (JsonElement id : sub.getAsJsonArray("products")) {
                if (available(id.getAsInt(), store)) {
                    products.add(PRODUCTS.get(id.getAsInt()));
                }
            }
            JsonObject row = new JsonObject();
            row.add("categoryID", sub.get("categoryID"));
            row.add("categoryName", sub.get("categoryName"));
            row.add("products", products);
            out.add(row);
        }
        return out;
    }
}
