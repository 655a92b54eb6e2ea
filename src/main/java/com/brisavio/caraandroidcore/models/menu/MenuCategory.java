/*
 * Represents one menu category built from a JSON object: its id, its name, a CDN image path
 * derived from the id, and a list of MenuSubCategory objects parsed from the "items" array.
 * Equality and hashing use only the id.
 */
package com.brisavio.caraandroidcore.models.menu;

import com.brisavio.caraandroidcore.data.SystemParametersManager;
import com.brisavio.caraandroidcore.general.GlobalUtilities;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p/>
 * A container for a MenuSubCategory list
 * <p/>
 */
public class MenuCategory {

    /**
     * -1 marks a category whose JSON had no id.
     */
    private int    categoryID   = -1;
    private String categoryName = "";
    private String imagePath    = "";

    private ArrayList<MenuSubCategory> subCategories = new ArrayList<MenuSubCategory>();

    MenuCategory() {

    }

    public MenuCategory(int categoryID) {
        this.categoryID = categoryID;
    }

    @SuppressWarnings({"EmptyCatchBlock", "WeakerAccess"})
    public MenuCategory(JSONObject jsonObject, SystemParametersManager sp) {
        // A JSONException is printed and swallowed, so fields read before the failure keep their
        // values and the rest keep their defaults.
        try {

            if (!jsonObject.isNull("categoryID")) {
                categoryID = jsonObject.getInt("categoryID");
                // The path is set only when an id exists, e.g. id 7 gives the CDN location +
                // "category/7" + asset type + ".jpg".
                imagePath = sp.getCdnLocation() + "category/" + categoryID + GlobalUtilities.getAssetType() + ".jpg";
            }

            if (!jsonObject.isNull("categoryName")) {
                categoryName = jsonObject.getString("categoryName");
            }

            if (!jsonObject.isNull("items")) {
                final JSONArray items = jsonObject.getJSONArray("items");
                // An absent or empty "items" array leaves the initial empty list in place.
                if (items.length() > 0) {
                    final ArrayList<MenuSubCategory> subCategories = new ArrayList<>();
                    for (int i = 0; i < items.length(); i++) {
                        subCategories.add(new MenuSubCategory(items.getJSONObject(i)));
                    }
                    this.subCategories = subCategories;
                }
            }

        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unused") public int getId() {
        return categoryID;
    }

    @SuppressWarnings("unused") public String getCategoryName() {
        return categoryName;
    }

    @SuppressWarnings("unused") public String getImagePath() {
        return imagePath;
    }

    @SuppressWarnings("SpellCheckingInspection") public ArrayList<MenuSubCategory> getSubCategories() {
        return subCategories;
    }

    @Override public boolean equals(Object obj) {
        if (!(obj instanceof MenuCategory)) {
            return false;
        }
        final MenuCategory menuCategory = (MenuCategory) obj;
        return getId() == menuCategory.getId();
    }

    /**
     * Using the id as the hash matches equals, which compares ids only.
     */
    @Override public int hashCode() {
        return getId();
    }

    /**
     * Fills the existing list rather than replacing it, so lists already returned by
     * getSubCategories see the new contents; null leaves the list empty.
     */
    public void replaceSubCategories(ArrayList<MenuSubCategory> subCategories) {
        this.subCategories.clear();
        if (subCategories != null) {
            this.subCategories.addAll(subCategories);
        }
    }

    @SuppressWarnings({"SpellCheckingInspection", "WeakerAccess"})
    void setCategoryID(int categoryID) {
        this.categoryID = categoryID;
    }
}
