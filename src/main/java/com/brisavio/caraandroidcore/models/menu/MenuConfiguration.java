/*
 * Models one configurable group of a menu item, such as a bun or a toppings choice, parsed from
 * JSON into a name, quantity bounds, a lowercase type and a list of MenuItem options. The type
 * string drives the classification checks that decide how the group is shown, and
 * shouldShowStepper also consults SystemParametersManager. Copying works two ways: the copy
 * constructor rebuilds every option through MenuItem's copy constructor, while clone copies only
 * the options list and shares the items.
 */
package com.brisavio.caraandroidcore.models.menu;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.data.SystemParametersManager;
import com.brisavio.harveys.R;

import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p/>
 * A configuration for a menu item, such as toppings, bun etc.
 * <p/>
 */

public class MenuConfiguration implements Cloneable {

    private String name = "";
    /**
     * -1 means no "minqty" was given, so isOptional is true only for an explicit 0.
     */
    private int minQuantity = -1;
    private int maxQuantity;
    private ArrayList<MenuItem> options = new ArrayList<>();
    private String type = "";
    private boolean optionCategory;
    private boolean uiHidden = false;

    /**
     * Each instance, including one made by the copy constructor, gets a fresh random id, whereas
     * clone keeps the original's.
     */
    @SuppressWarnings({"UnusedDeclaration", "unused", "SpellCheckingInspection"}) private String uniqueIdentifier = UUID.randomUUID().toString();

    /**
     * The type is stored as given, not lowercased as in the JSON constructor, and most type checks
     * below compare it exactly.
     */
    @SuppressWarnings("unused") public MenuConfiguration(String name, String type, int max) {
        setName(name);
        this.type = type;
        this.maxQuantity = max;
    }

    /**
     * Missing keys leave the defaults in place. A JSONException is printed and stops parsing, so
     * later keys such as "type" stay unset.
     */
    MenuConfiguration(JSONObject jsonObject) {
        try {
            if (!jsonObject.isNull("name")) {
                setName(jsonObject.getString("name"));
            }

            if (!jsonObject.isNull("minqty")) {
                minQuantity = jsonObject.getInt("minqty");
            }

            if (!jsonObject.isNull("maxqty")) {
                maxQuantity = jsonObject.getInt("maxqty");
            }

            if (!jsonObject.isNull("options")) {

                JSONArray array;

                final Object optionsResult = jsonObject.get("options");

                //its possible that instead of returning a json array in the json we get a json object -- in this case
                //force it into a json array -- otherwise build from the json array
                if (optionsResult instanceof JSONObject) {
                    array = new JSONArray().put(optionsResult);
                }
                else {
                    array = jsonObject.getJSONArray("options");
                }

                // Only the first element is checked for "optionsCategory". An empty array makes
                // this call throw, which ends parsing with no options.
                final JSONObject optionsJSONObject = array.getJSONObject(0);

                // In category form the options come from the nested array inside that first
                // element, and each is built as an option-category item.
                if (!optionsJSONObject.isNull("optionsCategory")) {
                    setOptionCategory(true);
                    final JSONArray nestedMenuItemsJsonArray = optionsJSONObject.getJSONArray("optionsCategory");

                    for (int i = 0; i < nestedMenuItemsJsonArray.length(); i++) {

                        final MenuItem menuItem = MenuItem.buildOptionCategory(nestedMenuItemsJsonArray.getJSONObject(i));
                        options.add(menuItem);
                    }
                }
                else {

                    //each element of the options array is a plain menu item
                    for (int configOptions = 0; configOptions < array.length(); configOptions++) {
                        JSONObject obj = array.getJSONObject(configOptions);
                        MenuItem menuItem = new MenuItem(obj);
                        options.add(menuItem);
                    }

                }
            }

            if (!jsonObject.isNull("type")) {
                // Lowercasing lets the exact-match type checks below work for JSON types in any
                // case, e.g. "Toppings" becomes "toppings".
                type = jsonObject.getString("type").toLowerCase();
            }

        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike clone, each option becomes a new MenuItem, so edits to the copy's options leave the
     * source untouched.
     */
    public MenuConfiguration(MenuConfiguration copy) {
        //default uniqueIdentifier in order to copy a MenuConfiguration
        this.setName(copy.name);
        this.minQuantity = copy.minQuantity;
        this.maxQuantity = copy.maxQuantity;
        final ArrayList<MenuItem> configOptionsCopy = new ArrayList<>();
        for (MenuItem option : copy.getOptions()) {
            MenuItem copyItem = new MenuItem(option);
            configOptionsCopy.add(copyItem);
        }

        this.options = configOptionsCopy;
        this.type = copy.type;
        this.optionCategory = copy.optionCategory;
        this.uiHidden = copy.uiHidden;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<MenuItem> getOptions() {
        return options;
    }

    @SuppressWarnings({"SpellCheckingInspection", "WeakerAccess"})
    public void setOptions(ArrayList<MenuItem> options) {
        this.options = options;
    }

    public int getMinQuantity() {
        return minQuantity;
    }

    public boolean shouldShowStepper() {
        // Needs the stepper parameter on, a range other than exactly 1..1, and either a positive
        // max or the type "variants". Example: min 0, max 3 shows it; min 1, max 1 does not.
        return SystemParametersManager.getInstance().hasShowStepper() && (minQuantity != 1 || maxQuantity != 1) && (maxQuantity > 0 || this.getType().equals("variants"));
    }

    public String getType() {
        return type;
    }

    public boolean isOptional() {
        return getMinQuantity() == 0;
    }

    /**
     * Type, optionCategory and uiHidden are not compared, so two groups differing only in those
     * are equal; hashCode uses the same four fields.
     */
    @SuppressWarnings({"RedundantIfStatement", "SimplifiableIfStatement"}) @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        if (!(o instanceof MenuConfiguration)) { return false; }

        final MenuConfiguration that = (MenuConfiguration) o;

        if (minQuantity != that.minQuantity) { return false; }
        if (maxQuantity != that.maxQuantity) { return false; }
        if (!name.equals(that.name)) { return false; }
        if (!options.equals(that.options)) { return false; }

        return true;
    }

    @Override public int hashCode() {
        int result = name.hashCode();
        result = 31 * result + minQuantity;
        result = 31 * result + maxQuantity;
        result = 31 * result + options.hashCode();
        return result;
    }

    public boolean isABaseOrBun() {
        return isATypeOfBun() || isATypeOfBase();
    }

    @SuppressWarnings("unused") public boolean isATypeOfBun() {
        return this.getType().equals("bun");
    }

    public boolean isVariant() {
        return "variants".equals(getType());
    }

    /**
     * Variants count as toppings here as well as in isVariant.
     */
    public boolean isTopping() {
        return "toppings".equals(this.getType()) || "variants".equals(this.getType());
    }

    public boolean isSize() {
        return this.getType().equals("size");
    }

    @SuppressWarnings("unused") public boolean isHidden() {
        return this.getType().equals("hidden");
    }

    @SuppressWarnings("unused") public boolean isCrust() {
        return this.getType().equals("crust");
    }

    public boolean hasAPizza() {
        // Matches the name, ignoring case, against the app's localized "pizza" string resource.
        return App.getAppContext().getResources().getString(R.string.pizza).equalsIgnoreCase(this.getName());
    }

    @SuppressWarnings("unchecked")
    @Override protected Object clone() throws CloneNotSupportedException {
        MenuConfiguration config = (MenuConfiguration) super.clone();
        config.setOptions((ArrayList<MenuItem>) config.getOptions().clone());
        return config;
    }

    @SuppressWarnings("unused") public boolean isATypeOfBase() {
        return this.getType().equals("base");
    }

    @SuppressWarnings("unused") public boolean isTypeSize() {
        // Unlike isSize, this check ignores case.
        return getType().equalsIgnoreCase("size");
    }

    public boolean isABurgerBuilderTopping() {
        return isABaseOrBun() || isVariant() || isBurgerTopping();
    }

    public boolean isBurgerTopping() {
        String type = getType();
        // Case-insensitive, so "Sauce" matches here even though the other type checks are exact.
        return "toppings".equalsIgnoreCase(type)
               || "premium".equalsIgnoreCase(type)
               || "sauce".equalsIgnoreCase(type)
               || "sauces".equalsIgnoreCase(type);
    }

    @SuppressWarnings("WeakerAccess") public boolean isOptionCategory() {
        return optionCategory;
    }

    private void setOptionCategory(boolean optionCategory) {
        this.optionCategory = optionCategory;
    }

    public void setUiHidden(boolean hideUI) {
        this.uiHidden = hideUI;
    }

    public boolean hideUI() {
        return this.uiHidden;
    }

    @SuppressWarnings({"SpellCheckingInspection", "WeakerAccess"})
    public ArrayList<MenuItem> getFilteredOptions() {
        //create shallow copy of ArrayList. This way items removed from this list won't affect options list
        ArrayList<MenuItem> filteredOptions = new ArrayList<>(getOptions());
        //options whose name is empty shouldn't be shown in the UI
        for (MenuItem item : getOptions()) {
            // Removal goes by equality and drops the first matching element from the copy. The
            // loop iterates the original list, so removing items does not disturb the iteration.
            if (item.getName().isEmpty()) {
                filteredOptions.remove(item);
            }

        }
        return filteredOptions;
    }
}
