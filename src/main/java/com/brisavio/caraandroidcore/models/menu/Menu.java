/*
 * Holds the menu's category tree and offers a search over every item in it, plus lookup of a
 * category by id. search walks categories, then their subcategories, then items, and leaves the
 * match test to each item. Afterwards it reports the search parameters to the analytics manager.
 */
package com.brisavio.caraandroidcore.models.menu;

import com.brisavio.caraandroidcore.data.OldAnalyticsManager;
import com.brisavio.caraandroidcore.models.Allergen;

import java.util.ArrayList;

/**
 * <p/>
 * The top level menu object, wrapping the category list
 * <p/>
 */

public class Menu {

    private final ArrayList<MenuCategory> categories = new ArrayList<>();

    public ArrayList<MenuItem> search(String searchString, int maxCalories, ArrayList<Allergen> allergenFilters, boolean isVegetarian) {

        final ArrayList<MenuItem> results = new ArrayList<>();

        for (MenuCategory category : categories) {
            for (MenuSubCategory subCategory : category.getSubCategories()) {
                for (MenuItem item : subCategory.getItems()) {
                    if (item.search(searchString, maxCalories, allergenFilters, isVegetarian)) {
                        // contains relies on MenuItem equality, so an item reachable from several
                        // subcategories is returned once, in first-seen order.
                        if (!results.contains(item)) {
                            results.add(item);
                        }
                    }
                }
            }
        }

        // Builds a semicolon-separated description, e.g. "Search: fries;Calories:
        // 500;IsVegetarian: false;". A null or empty search string and a maxCalories of 0 are left
        // out, and allergen names are joined with no separator.
        String searchTerm = "";

        if (searchString != null) {
            if (searchString.length() > 0) {
                searchTerm += "Search: " + searchString + ";";
            }
        }

        if (maxCalories != 0) {
            searchTerm += "Calories: " + maxCalories + ";";
        }

        if (allergenFilters != null) {
            if (allergenFilters.size() > 0) {
                String allergens = "";
                for (Allergen allergen : allergenFilters) {
                    allergens += allergen.getName();
                }
                searchTerm += "Filters: " + allergens + ";";
            }
        }

        searchTerm += "IsVegetarian: " + isVegetarian + ";";

        // The vegetarian part is always appended, so the event is sent on every search.
        if (searchTerm.length() > 0) {
            OldAnalyticsManager.searchEvent(searchTerm);
        }

        return results;
    }

    @SuppressWarnings({"NullableProblems", "SpellCheckingInspection"}) public ArrayList<MenuCategory> getCategories() {
        return categories;
    }

    /**
     * An unknown id returns a new empty category with that id, which is not added to the list.
     */
    public MenuCategory getMenuCategory(int id) {
        for (MenuCategory menuCategory : categories) {
            if (menuCategory.getId() == id) {
                return menuCategory;
            }
        }

        final MenuCategory menuCategory = new MenuCategory();
        menuCategory.setCategoryID(id);
        return menuCategory;
    }
}
