/*
 * Holds one menu product parsed from server JSON, together with a tree of option groups. Each
 * MenuConfiguration lists option MenuItems, and each option may carry configurations of its own.
 * The JSON constructor fills fields key by key, and setSku derives the image path from the CDN
 * location. The lookup methods walk the configuration tree depth-first to find an item by product
 * id, master id or name, or to build the group for a chosen option. search combines text, calorie,
 * allergen and vegetarian filters, and equality and hash code rest on productID alone.
 */
package com.brisavio.caraandroidcore.models.menu;

import com.brisavio.caraandroidcore.data.SystemParametersManager;
import com.brisavio.caraandroidcore.general.GlobalUtilities;
import com.brisavio.caraandroidcore.models.Allergen;
import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MenuItem implements Cloneable {

    /**
     * Shared counter that hands out negative ids to option-category pseudo-items. Each
     * buildOptionCategory call takes the current value and then decrements it, so successive calls
     * get -100, -101, -102 and so on, across all instances.
     */
    private static int optionCategoryProductId = -100;
    /**
     * Stays -1 unless the JSON carries a non-null volume key.
     */
    private int volume = -1;

    //region attributes

    /**
     * COMMON Attributes
     */
    private int subProductID = -1;
    /**
     * Stays -1 until it is set. findMenuMenuItem(int) treats -1 as no id and never matches it.
     */
    private int productID = -1;
    private String sku = "";
    private String name = "";
    private String smallerImagePath = "";
    private String imagePath = "";
    private String calories = "";
    private Integer caloriesNum = 0;
    private Double productPrice = 0.0;
    private String description = "";
    private String allergens = "";
    private boolean isVegetarian;
    private boolean detailed;
    private boolean isRecommended;
    private String categoryName;
    /**
     * setConfigurations keeps this list object and only replaces its contents. Callers holding the
     * list from getConfigurations therefore see later changes.
     */
    private ArrayList<MenuConfiguration> configurations = new ArrayList<>();
    private double depositFee;
    private String masterName = "";


    /**
     * Additional Attributes
     */
    private boolean selected;
    private boolean upsell;
    private ArrayList<MenuItemUpgrade> upgrades = new ArrayList<>();
    private int sequence = -1;
    private String type = "";
    private int masterProductID = -1;
    private int size = 7;
    private int layout = -1;
    private String tagListString = "";
    private int freeToppingsCount;

    private boolean userSelected;
    /**
     * Parsed recursively from a nested JSON object. The copy constructor and updateMenuItem share
     * this reference instead of copying the item.
     */
    private MenuItem upsellItem;

    //endregion

    public MenuItem() {

    }

    public MenuItem(int productID) {
        setProductID(productID);
    }

    public MenuItem(int productID, Double productPrice) {
        this.productPrice = productPrice;
        setProductID(productID);
    }

    /**
     * Copies every field. The configuration and upgrade lists are new lists holding the same
     * element objects, so adding or removing groups on the copy leaves the original alone. Changes
     * made inside a shared MenuConfiguration, or to the shared upsellItem, show in both.
     */
    public MenuItem(MenuItem item) {
        this.masterProductID = item.masterProductID;
        this.subProductID = item.subProductID;
        this.setProductID(item.productID);
        this.sku = item.sku;
        this.name = item.name;
        this.smallerImagePath = item.smallerImagePath;
        this.imagePath = item.imagePath;
        this.calories = item.calories;
        this.caloriesNum = item.caloriesNum;

        this.productPrice = item.productPrice;
        this.depositFee = item.depositFee;
        this.description = item.description;
        this.allergens = item.allergens;
        this.isVegetarian = item.isVegetarian;
        this.detailed = item.detailed;
        this.isRecommended = item.isRecommended;
        this.categoryName = item.categoryName;

        this.configurations = new ArrayList<>(item.configurations);

        this.masterName = item.masterName;
        this.selected = item.selected;
        this.upsell = item.upsell;
        this.upgrades = new ArrayList<>(item.upgrades);
        this.sequence = item.sequence;
        this.type = item.type;

        this.volume = item.volume;
        this.masterProductID = item.masterProductID;
        this.size = item.size;
        this.layout = item.layout;

        this.tagListString = item.tagListString;

        this.freeToppingsCount = item.freeToppingsCount;
        this.userSelected = item.userSelected;
        this.upsellItem = item.upsellItem;
    }

    /**
     * Reads each key only when it is present and not null, so absent keys keep the field defaults.
     * Several keys are aliases read in a fixed order, and the one read later wins when both
     * appear.
     */
    public MenuItem(JSONObject json) {
        try {
            if (!json.isNull("productID")) {
                this.setProductID(json.getInt("productID"));

                // Adds the parsed id to the Crashlytics log, which travels with any later crash
                // report.
                Crashlytics.log("productId" + this.productID);
            }
            if (!json.isNull("name")) {
                this.name = json.getString("name");
            } else {
                this.name = "";
            }
            // With no masterProductID the item becomes its own master. This relies on productID
            // having been read just above; otherwise the default -1 would be copied.
            if (!json.isNull("masterProductID")) {
                this.masterProductID = json.getInt("masterProductID");
            } else {
                this.masterProductID = this.productID;
            }
            if (!json.isNull("sequence")) {
                this.sequence = json.getInt("sequence");
            }

            if (!json.isNull("volume")) {
                this.volume = json.getInt("volume");
            }

            // Alias of productID, read after it, so this value wins when both keys are present.
            if (!json.isNull("productId")) {
                this.setProductID(json.getInt("productId"));
            }
            if (!json.isNull("subProductID")) {
                this.subProductID = json.getInt("subProductID");
            }
            if (!json.isNull("depositFee")) {
                this.depositFee = json.getDouble("depositFee");
            }
            // depositAmount overrides depositFee when both are given.
            if (!json.isNull("depositAmount")) {
                this.depositFee = json.getDouble("depositAmount");
            }
            // productName overrides name when both are present.
            if (!json.isNull("productName")) {
                this.name = json.getString("productName");
            }
            if (!json.isNull("nutritionalImageURL")) {
                // The nutritionalImageURL value is kept as the string that getTagList returns.
                this.tagListString = json.getString("nutritionalImageURL");
            }
            if (!json.isNull("sku")) {
                // Goes through setSku, which also rebuilds imagePath from the CDN location, the
                // sku and the asset type.
                this.setSku(json.getString("sku"));
            }
            if (!json.isNull("productPrice")) {
                this.productPrice = json.getDouble("productPrice");
            }
            if (!json.isNull("calories")) {
                this.calories = json.getString("calories");
            }
            if (!json.isNull("caloriesNum")) {
                this.caloriesNum = json.getInt("caloriesNum");
            }
            if (!json.isNull("description")) {
                this.description = json.getString("description");
            }
            if (!json.isNull("allergenList")) {
                this.allergens = json.getString("allergenList");
            }
            if (!json.isNull("isVegetarian")) {
                // Only the exact text "true" counts. Any other value, such as "TRUE" or "Y",
                // leaves the item non-vegetarian.
                this.isVegetarian = "true".equals(json.getString("isVegetarian"));
            }
            // configurations takes precedence. optionsCategory is read only when configurations is
            // absent or null, and both arrays are parsed the same way into MenuConfiguration
            // objects.
            if (!json.isNull("configurations")) {
                JSONArray configurations = json.getJSONArray("configurations");
                ArrayList<MenuConfiguration> configurationFiles = new ArrayList<>();
                for (int i = 0; i < configurations.length(); i++) {
                    JSONObject configObj = configurations.getJSONObject(i);
                    configurationFiles.add(new MenuConfiguration(configObj));
                }
                this.setConfigurations(configurationFiles);
            } else if (!json.isNull("optionsCategory")) {
                JSONArray configurations = json.getJSONArray("optionsCategory");
                ArrayList<MenuConfiguration> configurationFiles = new ArrayList<>();
                for (int i = 0; i < configurations.length(); i++) {
                    JSONObject configObj = configurations.getJSONObject(i);
                    configurationFiles.add(new MenuConfiguration(configObj));
                }
                this.setConfigurations(configurationFiles);
            }
            if (!json.isNull("upgrades")) {
                JSONArray upgrades = json.getJSONArray("upgrades");
                ArrayList<MenuItemUpgrade> upgradeArrayList = new ArrayList<>();
                for (int i = 0; i < upgrades.length(); i++) {
                    JSONObject configObj = upgrades.getJSONObject(i);
                    upgradeArrayList.add(new MenuItemUpgrade(configObj));
                }
                this.upgrades = upgradeArrayList;
            }

            if (!json.isNull("productSubType")) {
                // Lower-cased so that checks such as isBurgerBuildable and isPizzaBuildable can
                // compare against lower-case literals.
                this.type = json.getString("productSubType").toLowerCase();
            }

            if (!json.isNull("upsellItem")) {
                JSONObject configObj = json.getJSONObject("upsellItem");
                // Parsed with this same constructor, so the upsell item may hold its own
                // configurations and upgrades.
                this.upsellItem = new MenuItem(configObj);
            }
            if (!json.isNull("selected")) {
                // The selected and upsell flags are true only for the string "Y". Any other string
                // leaves them false.
                this.selected = "Y".equals(json.getString("selected"));
            }
            if (!json.isNull("upsell")) {
                this.upsell = "Y".equals(json.getString("upsell"));
            }
            if (!json.isNull("masterName")) {
                this.masterName = json.getString("masterName");
            }
            if (!json.isNull("size")) {
                this.size = json.getInt("size");
            }
            if (!json.isNull("volume")) {
                this.volume = json.getInt("volume");
            }

            if (!json.isNull("layout") && json.get("layout") instanceof Integer) {
                this.layout = Integer.parseInt(json.getString("layout"));
            }
            if (!json.isNull("freeToppingsCount")) {
                this.freeToppingsCount = json.getInt("freeToppingsCount");
            }

        } catch (JSONException e) {
            // A JSONException, such as a key holding the wrong type, stops parsing at that key.
            // The partly filled item is still built, and the fields after that key keep their
            // defaults.
            e.printStackTrace();

        }
    }

    /**
     * Wraps a JSON option category as a pseudo-item whose single configuration is built from the
     * same JSON object. This lets a category sit in an option list like a product. Throws
     * JSONException when the name or id key is missing. Its productID comes from the static
     * counter, so these items get distinct negative ids and equals tells them apart.
     */
    static MenuItem buildOptionCategory(JSONObject jsonObject) throws JSONException {
        MenuItem option = new MenuItem();
        option.name = jsonObject.getString("name");
        option.setProductID(optionCategoryProductId--);
        String id = jsonObject.getString("id");
        option.imagePath = (SystemParametersManager.getInstance().getCdnLocation() + "subcategories/" + id + GlobalUtilities.imagePathLanguage() + ".jpg")
                .replace("750x564/", "350x282/");

        option.configurations.add(new MenuConfiguration(jsonObject));
        return option;
    }

    /**
     * Searches this item's groups for the one that offers menuItem, matching by productID. A
     * direct option match returns a copy of that group. If instead hasProductId finds the id
     * deeper under an option, the search recurses into that option and returns its answer without
     * trying later groups. When nothing matches, it logs and returns a fallback named after
     * menuItem, so the result is never null.
     */
    public MenuConfiguration createMenuConfiguration(MenuItem menuItem) {
        // The loops walk this separate copy of the list rather than the field itself.
        ArrayList<MenuConfiguration> allConfigurations = new ArrayList<>(configurations);

        if (allConfigurations.size() > 0) {
            for (MenuConfiguration config : allConfigurations) {
                for (MenuItem opt : config.getOptions()) {
                    if (opt.getProductID() == (menuItem.getProductID())) {
                        return new MenuConfiguration(config);
                    } else if (opt.getConfigurations().size() > 0 && opt.hasProductId(menuItem.getProductID())) {
                        // hasProductId has already confirmed that the id lies under this option.
                        // The recursive call therefore returns either its real group or its own
                        // fallback, and the search ends here either way.
                        return opt.createMenuConfiguration(menuItem);
                    }
                }
            }
        }
        // No configuration holds the item: log it and fall back to a plain configuration
        Crashlytics.log("no MenuConfiguation found for item " + menuItem.getProductID() + " in the configurations of " + this.getProductID() + " configurations found: " + configurations.toString());
        return new MenuConfiguration(menuItem.getName(), "", 1);
    }

    //It returns the menu item whose configurations contain the given item
    public MenuItem getParentMenuItemForConfiguration(MenuItem menuItem, MenuItem mMenuItem) {
        if (menuItem == null) {
            return null;
        }

        if (configurations.size() > 0) {

            for (MenuConfiguration config : configurations) {
                for (MenuItem opt : config.getOptions()) {
                    if (opt.getMasterProductID() == menuItem.getMasterProductID()) {
                        return mMenuItem;
                    } else if (opt.configurations.size() > 0) {
                        MenuItem parent = opt.getParentMenuItemForConfiguration(menuItem, opt);
                        if (parent != null) return parent;
                    }

                }
            }
        }
        return null;
    }

    /**
     * Returns this item, or else the first option found depth-first whose productID equals
     * productId. When an id appears more than once, group order and then option order decide which
     * one wins. An id of -1 always returns null.
     */
    public MenuItem findMenuMenuItem(int productId) {
        ArrayList<MenuConfiguration> allConfigurations = new ArrayList<>(configurations);

        if (productId != -1 && productId == productID) {
            return this;
        }

        if (productId != -1 && allConfigurations.size() > 0) {
            for (MenuConfiguration config : allConfigurations) {
                for (MenuItem opt : config.getOptions()) {
                    if (opt.getProductID() == productId) {
                        return opt;
                    } else if (opt.configurations.size() > 0) {
                        MenuItem cfg = opt.findMenuMenuItem(productId);
                        if (cfg != null) return cfg;

                        cfg = opt.findMenuMenuItem(productId);
                        if (cfg != null) return cfg;
                    }

                }
            }
        }
        return null;
    }

    /**
     * Same depth-first walk as the id lookup, but it matches names exactly and case-sensitively.
     * An empty name returns null, and the argument must not be null because its length is read
     * first.
     */
    public MenuItem findMenuMenuItem(String itemSubDetailedName) {
        if (itemSubDetailedName.length() > 0 && itemSubDetailedName.equals(name)) {
            return this;
        }
        if (itemSubDetailedName.length() > 0 && configurations.size() > 0) {
            for (MenuConfiguration config : configurations) {
                for (MenuItem opt : config.getOptions()) {
                    if (opt.getName().equals(itemSubDetailedName)) {
                        return opt;
                    } else if (opt.configurations.size() > 0) {
                        MenuItem mi = opt.findMenuMenuItem(itemSubDetailedName);
                        if (mi != null) return mi;
                    }
                }
            }
        }
        return null;
    }

    // An empty search term matches every item
    private boolean containsText(String searchTerm) {
        boolean hasContained = true;
        if (searchTerm != null && searchTerm.length() > 0) {
            if (name.length() > 0 && name.toLowerCase().contains(searchTerm.toLowerCase())) {
                return true;
            }

            if (description != null && description.length() > 0 && description.toLowerCase().contains(searchTerm.toLowerCase())) {
                return true;
            }

            if (allergens != null && allergens.length() > 0 && allergens.toLowerCase().contains(searchTerm.toLowerCase())) {
                return true;
            }
            hasContained = false;
        }
        return hasContained;
    }

    /**
     * A calorieMax of zero or less turns the filter off. Otherwise the value is the first run of
     * digits in the calories text: for "450-600 Cal" the lazy prefix stops before 450, and 450 is
     * compared with the limit. An item with empty calories text, or text with no digits, fails the
     * filter.
     */
    private boolean calorieCheck(int calorieMax) {
        if (calorieMax > 0) {
            if (calories.length() > 0) {
                Pattern p = Pattern.compile("^.*?(\\d+).*$", Pattern.CASE_INSENSITIVE);
                Matcher m = p.matcher(calories);
                if (m.matches()) {
                    String calorieString = m.group(1);
                    int calorieValue = Integer.parseInt(calorieString);
                    return calorieValue <= calorieMax;
                }
            }
        } else return true;
        return false;
    }

    /**
     * Returns true when the item is free of every allergen in allergenList. The allergen text is
     * lower-cased, stripped of spaces and split on commas, so "Milk, Egg" becomes "milk" and
     * "egg". Each piece is passed to Allergen.search, and any hit excludes the item. An empty
     * allergenList passes every item.
     */
    private boolean containsAllergen(ArrayList<Allergen> allergenList) {

        if (allergenList.size() > 0) {
            for (Allergen allergen : allergenList) {
                String[] allergenNames = allergens.toLowerCase().replace(" ", "").split(",");

                for (String allergenName : allergenNames) {
                    if (allergen.search(allergenName)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    private boolean checkVegatarian(boolean vegetarian) {

        // Filters only when vegetarian is requested; the item must then be marked vegetarian.
        return !vegetarian || isVegetarian;
    }

    /**
     * All four filters must pass. The && chain stops at the first one that fails, so later checks
     * don't run for an item already rejected.
     */
    boolean search(String searchTerm, int calorie, ArrayList<Allergen> allergens, boolean vegetarian) {
        return containsText(searchTerm) && calorieCheck(calorie) && containsAllergen(allergens) && checkVegatarian(vegetarian);
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImagePath() {
        return imagePath;
    }

    /**
     * Returns 0 when any group reports isTypeSize; otherwise returns the base product price.
     */
    public double getPriceIgnoreSizeType() {
        for (MenuConfiguration c : configurations) {
            if (c.isTypeSize())
                return 0;
        }
        return productPrice;
    }

    public double getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(Double price) {
        this.productPrice = price;
    }

    public String getDescription() {
        return description;
    }

    public ArrayList<MenuConfiguration> getConfigurations() {
        return configurations;
    }

    /**
     * Clears the existing list and refills it rather than swapping it, and a null argument leaves
     * it empty. The argument must be a different list object from this one, because clear() runs
     * before the copy.
     */
    public void setConfigurations(ArrayList<MenuConfiguration> configurations) {
        this.configurations.clear();
        if (configurations != null) {
            this.configurations.addAll(configurations);
        }
    }

    public int getProductID() {
        return productID;
    }

    public void setProductID(int productID) {
        this.productID = productID;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
        // imagePath is rebuilt on every call, overwriting any path set earlier.
        this.imagePath = SystemParametersManager.getInstance().getCdnLocation() + sku + GlobalUtilities.getAssetType() + ".jpg";
    }

    public String getCalories() {
        return calories;
    }

    public int getCaloriesNum() {
        return caloriesNum;
    }

    /**
     * Two items are equal when their productIDs match, even if their names, prices or groups
     * differ. hashCode returns that same id, so hashed collections agree with equals.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MenuItem)) {
            return false;
        }
        MenuItem otherItem = (MenuItem) o;
        return otherItem.getProductID() == this.getProductID();
    }

    @Override
    public int hashCode() {
        return productID;
    }

    public double getDepositFee() {
        return depositFee;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public boolean isRecommended() {
        return isRecommended;
    }

    public void setRecommended(boolean recommended) {
        isRecommended = recommended;
    }

    /**
     * Overwrites this item in place with another item's values, so existing references to this
     * object see the new data. Groups are copied through setConfigurations into this item's own
     * list, while upsellItem is shared.
     */
    public void updateMenuItem(MenuItem menuItem) {
        this.subProductID = menuItem.subProductID;
        this.setProductID(menuItem.productID);
        this.masterProductID = menuItem.masterProductID;
        this.sku = menuItem.sku;
        this.name = menuItem.name;
        this.smallerImagePath = menuItem.smallerImagePath;
        this.imagePath = menuItem.imagePath;
        this.calories = menuItem.calories;
        this.caloriesNum = menuItem.caloriesNum;
        this.setProductPrice(menuItem.productPrice);
        this.depositFee = menuItem.depositFee;
        this.description = menuItem.description;
        this.allergens = menuItem.allergens;
        this.isVegetarian = menuItem.isVegetarian;
        this.detailed = menuItem.detailed;
        this.isRecommended = menuItem.isRecommended;
        this.categoryName = menuItem.categoryName;
        this.type = menuItem.type;
        this.size = menuItem.size;
        this.layout = menuItem.layout;
        this.volume = menuItem.volume;

        this.tagListString = menuItem.tagListString;


        this.freeToppingsCount = menuItem.freeToppingsCount;
        this.userSelected = menuItem.userSelected;

        this.setConfigurations(menuItem.configurations);
        this.upsellItem = menuItem.upsellItem;
        this.sequence = menuItem.sequence;
    }


    public ArrayList<MenuItemUpgrade> getUpgrades() {
        return upgrades;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getSequence() {
        return sequence;
    }

    /**
     * Compares the type case-sensitively with lower-case names. This matches a productSubType
     * lower-cased by the JSON constructor, but a type given through setType in other letter case
     * won't match.
     */
    public boolean isBurgerBuildable() {
        return "burger".equals(getType()) || "wrap".equals(getType()) || "hot dog".equals(getType()) || "bowl".equals(getType());
    }

    public boolean isPizzaBuildable() {
        return "pizza".equals(getType()) || "pasta".equals(getType());
    }

    public boolean containsAPizza() {
        for (MenuConfiguration config : configurations) {
            if (config.hasAPizza()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the item has a pizza group plus at least one other group that is not crust, hidden
     * or topping, or when every group has a pizza. For example, pizza and drink groups give true,
     * but a pizza group with only a crust group gives false, since 1 pizza group is fewer than 2.
     * An item with no groups also returns true, because its 0 pizza groups equal its size of 0.
     */
    public boolean isDeal() {
        boolean isAND = false;
        int countPizza = 0;
        boolean hasPizza = containsAPizza();
        for (MenuConfiguration configuration : configurations) {
            if (!configuration.hasAPizza() && !configuration.isCrust() && !configuration.isHidden() && !configuration.isTopping() && hasPizza) {
                isAND = true;
            }

            if (configuration.hasAPizza()) {
                countPizza++;
            }
        }

        if (isAND || countPizza == getConfigurations().size()) {
            return true;
        }
        return false;
    }

    /**
     * A pizza or pasta item counts as single only when its first group is a size group. Later
     * groups are not checked.
     */
    public boolean isSinglePizza() {
        if (this.isPizzaBuildable()) {
            if (getConfigurations().size() > 0) {
                MenuConfiguration configuration = getConfigurations().get(0);
                return configuration.isSize();
            }
        }
        return false;
    }

    public boolean hasUpgrades() {
        return getUpgrades().size() > 0;
    }

    public boolean hasVariants() {
        for (MenuConfiguration configuration : configurations) {
            if (configuration.isVariant()) {
                return true;
            }
        }
        return false;
    }

    public String getTagList() {
        return tagListString;
    }

    /**
     * Object.clone copies the fields, and the groups then get a new list holding the same
     * elements. upgrades and upsellItem remain shared with the original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        MenuItem menuItem = (MenuItem) super.clone();
        menuItem.configurations = new ArrayList<>(configurations);
        return menuItem;
    }

    public int getMasterProductID() {
        return masterProductID;
    }

    /**
     * Searches recursively through the options of every group at any depth and stops at the first
     * item whose productID matches.
     */
    public boolean hasProductId(int productID) {
        if (this.productID == productID) {
            return true;
        }

        for (MenuConfiguration c : configurations) {
            for (MenuItem freeTopping : c.getOptions()) {
                if (freeTopping.hasProductId(productID)) {
                    return true;
                }
            }
        }
        return false;
    }

    public int getVolume() {
        return volume;
    }

    public boolean hasSizeMenuConfig() {
        for (MenuConfiguration c : getConfigurations()) {
            if (c.isTypeSize())
                return true;
        }
        return false;
    }

    /**
     * Compares type with "Optional" and "Donation", and description with "Utensils" and
     * "condiments", all ignoring case.
     */
    public boolean isNotReorderable() {
        return "Optional".equalsIgnoreCase(type) || "Donation".equalsIgnoreCase(type)
                || "Utensils".equalsIgnoreCase(description) || "condiments".equalsIgnoreCase(description);
    }
}
