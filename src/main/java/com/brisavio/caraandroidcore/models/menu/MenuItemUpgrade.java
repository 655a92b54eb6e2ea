/*
 * Holds one upgrade offer parsed from JSON: its product id, type, sku and price, with the price
 * read from the productPrice key. Absent keys leave Java defaults, which are 0 for id and price
 * and null for type and sku.
 */
package com.brisavio.caraandroidcore.models.menu;

import org.json.JSONException;
import org.json.JSONObject;

public class MenuItemUpgrade {

    private int productID;
    private String type;
    private String sku;
    private double price;

    /**
     * A JSONException stops parsing at the failing key and is only printed, so later fields keep
     * their defaults.
     */
    public MenuItemUpgrade(JSONObject json) {

        try {
            if (!json.isNull("productID")) {
                this.productID = json.getInt("productID");
            }
            if (!json.isNull("type")) {
                this.type = json.getString("type");
            }
            if (!json.isNull("name")) {
                json.getString("name");
            }
            if (!json.isNull("sku")) {
                this.sku = json.getString("sku");
            }
            if (!json.isNull("productPrice")) {
                this.price = json.getDouble("productPrice");
            }

        } catch (JSONException e) {
            e.printStackTrace();

        }
    }

    public String getType() {
        return type;
    }

    public int getProductID() {
        return productID;
    }

    public String getSku() {
        return sku;
    }

    public double getPrice() {
        return price;
    }
}
