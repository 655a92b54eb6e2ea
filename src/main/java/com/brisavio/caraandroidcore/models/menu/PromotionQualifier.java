/*
 * Builds a promotion's qualifying rules from a JSON object: whether it is a buy-one-get-one group,
 * which product IDs qualify, and a minimum order subtotal. All parsing happens once in the
 * constructor, and the getters then expose the stored values. A JSONException stops parsing at the
 * failing key, so fields read before it keep their parsed values and later ones keep their
 * defaults.
 */
package com.brisavio.caraandroidcore.models.menu;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PromotionQualifier {
    private boolean bogo;
    /**
     * -1.0 stays when the key is absent or parsing stops earlier, marking that no minimum was
     * given.
     */
    private double minOrderSubtotalBeforeDDDCT = -1.0;
    private final ArrayList<Integer> productList = new ArrayList<>();

    public PromotionQualifier(JSONObject jsonObject) {
        try {
            // Values are read only for validation; a bad type aborts parsing.
            if (!jsonObject.isNull("promotionQualifierId")) {
                jsonObject.getInt("promotionQualifierId");
            }
            if (!jsonObject.isNull("bogoGroup")) {
                // Only the exact string "Y" sets the flag; any other value, such as "y" or "N",
                // leaves it false.
                bogo = jsonObject.getString("bogoGroup").equals("Y");
            }
            if (!jsonObject.isNull("promotionId")) {
                jsonObject.getInt("promotionId");
            }
            if (!jsonObject.isNull("quantity")) {
                jsonObject.getInt("quantity");
            }
            if (!jsonObject.isNull("qualifiedProducts")) {
                JSONArray array = jsonObject.getJSONArray("qualifiedProducts");
                for (int i = 0; i < array.length(); i++) {
                    Object o = array.get(i);
                    // Entries that are not objects are skipped, as are objects without a
                    // productID.
                    if (o instanceof JSONObject) {
                        JSONObject obj = (JSONObject) o;
                        if (!obj.isNull("productID")) {
                            productList.add(obj.getInt("productID"));
                        }
                    }
                }
            }
            if (!jsonObject.isNull("minOrderSubtotalBeforeDDDCT")) {
                minOrderSubtotalBeforeDDDCT = jsonObject.getDouble("minOrderSubtotalBeforeDDDCT");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public double getMinOrderSubtotalBeforeDDDCT() {
        return minOrderSubtotalBeforeDDDCT;
    }

    /**
     * Returns the live list, so a caller's changes show in this object.
     */
    public ArrayList<Integer> getProductList() {
        return productList;
    }

    public boolean isBogo() {
        return bogo;
    }
}
