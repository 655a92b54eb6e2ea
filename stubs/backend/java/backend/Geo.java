// Stand-in for the ordering backend: address positions (addresses.json) and delivery areas of the stores.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

import static backend.Server.str;

final class Geo {

    private static String fullText(JsonObject a) {
        return (str(a, "streetNumber") + " " + str(a, "streetName") + ", " + str(a, "city") + ", "
                + str(a, "province") + ", Canada").toLowerCase(Locale.ROOT);
    }

    /** Position of the first known address whose text or postal code holds every word of the search text. */
    static double[] lookup(String text) {
        String[] words = text.toLowerCase(Locale.ROOT).split("[\\s,]+");
        for (JsonElement e : Server.Data.get("addresses.json").getAsJsonArray()) {
            JsonObject a = e.getAsJsonObject();
            String full = fullText(a);
            String postal = str(a, "postalCode").toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String w : words) {
                if (!w.isEmpty() && !full.contains(w) && !postal.contains(w)) {
                    all = false;
                    break;
                }
            }
            if (all) {
                return new double[]{a.get("latitude").getAsDouble(), a.get("longitude").getAsDouble()};
            }
        }
        return null;
    }

    /** Position of a customer address (address request keys), by street number and name, else by postal code. */
    static double[] locate(JsonObject r) {
        String postal = str(r, "postalCode").replace(" ", "");
        String number = str(r, "streetNumber").trim();
        String[] words = str(r, "streetName").toLowerCase(Locale.ROOT).split("[\\s,.]+");
        for (JsonElement e : Server.Data.get("addresses.json").getAsJsonArray()) {
            JsonObject a = e.getAsJsonObject();
            boolean same = !number.isEmpty() && number.equals(str(a, "streetNumber")) && words.length > 0;
            String name = str(a, "streetName").toLowerCase(Locale.ROOT);
            for (String w : words) {
                same &= name.contains(w);
            }
            if (same || (!postal.isEmpty() && postal.equalsIgnoreCase(str(a, "postalCode").replace(" ", "")))) {
                return new double[]{a.get("latitude").getAsDouble(), a.get("longitude").getAsDouble()};
            }
        }
        return null;
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }

    /**
     * The nearest delivering store whose delivery radius holds the address: storeNumber, quoteTimeOffset
     * (minutes added for the distance) and quotedGuaranteeIND (inside half the radius); null when none.
     */
    static JsonObject delivery(JsonObject addressRequest) {
        double[] p = locate(addressRequest);
        if (p == null) {
            return null;
        }
        JsonObject best = null;
        double bestKm = Double.MAX_VALUE;
        for (JsonElement e : Catalog.stores()) {
            JsonObject s = e.getAsJsonObject();
            double d = km(p[0], p[1], s.get("latitude").getAsDouble(), s.get("longitude").getAsDouble());
            if ("Y".equals(str(s, "deliveryEnabledIND")) && d <= s.get("deliveryRadiusKm").getAsDouble() && d < bestKm) {
                best = s;
                bestKm = d;
            }
        }
        if (best == null) {
            return null;
        }
        JsonObject out = new JsonObject();
        out.addProperty("storeNumber", best.get("storeNumber").getAsInt());
        out.addProperty("quoteTimeOffset", (int) Math.round(bestKm * 3));
        out.addProperty("quotedGuaranteeIND", bestKm <= best.get("deliveryRadiusKm").getAsDouble() / 2 ? "Y" : "N");
        return out;
    }
}
