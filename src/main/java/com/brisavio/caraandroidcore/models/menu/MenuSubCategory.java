/*
 * Holds one menu subcategory parsed from JSON: its id, name, a CDN image path and the items built
 * from its products array. Each product object goes through the MenuItem JSON constructor, which
 * catches its own parse errors.
 */
package com.brisavio.caraandroidcore.models.menu;

import com.brisavio.caraandroidcore.data.SystemParametersManager;
import com.brisavio.caraandroidcore.general.GlobalUtilities;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MenuSubCategory {


    private String categoryName = "";
    private String imagePath = "";
    private ArrayList<MenuItem> items = new ArrayList<>();
    private int categoryId;

    public MenuSubCategory(String name) {
        this.categoryName = name;
    }

    /**
     * Any JSONException raised here is printed and stops parsing. Fields not yet read keep their
     * defaults, and items stays empty if the products array was not reached.
     */
    public MenuSubCategory(JSONObject json) {

        try {
            if (!json.isNull("categoryID")) {
                categoryId = json.getInt("categoryID");
            }
            if (!json.isNull("categoryName")) {
                this.categoryName = json.getString("categoryName");
                // categoryID is read first so that it can go into the path; without that key the
                // path uses 0. The image path is set only when categoryName is present, and
                // otherwise stays empty.
                this.imagePath = SystemParametersManager.getInstance().getCdnLocation() + "subcategories/" + categoryId + GlobalUtilities.imagePathLanguage() +
                        GlobalUtilities.getAssetType() + ".jpg";
            }
            if (!json.isNull("products")) {
                JSONArray items = json.getJSONArray("products");
                ArrayList<MenuItem> menuItemList = new ArrayList<>();
                for (int i = 0; i < items.length(); i++) {
                    JSONObject itemObj = items.getJSONObject(i);
                    MenuItem item = new MenuItem(itemObj);
                    menuItemList.add(item);
                }
                this.items = menuItemList;
            }

        } catch (JSONException e) {
            e.printStackTrace();

        }
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public ArrayList<MenuItem> getItems() {
        return items;
    }

    /**
     * Stores the given list object itself rather than a copy.
     */
    public void setMenuItems(ArrayList<MenuItem> items) {
        this.items = items;
    }

}
