/*
 * Public-field holder for one configuration option's display data: name, image path, price,
 * calories, and its group, child and actual positions. isSelected always starts false. Only
 * isOptionCategory and multiSubConfig are fixed after construction.
 */
package com.brisavio.caraandroidcore.models.repositories;

public class ConfigurationOption {
    public boolean isSelected;
    public int groupPosition, actualPosition, childPosition, caloriesNum;
    public String name, imagePath;
    public final boolean isOptionCategory, multiSubConfig;
    public boolean isBurgerBuildable, singleSubConfig, productshowCals;
    public double price;

    /**
     * The url argument is stored as imagePath and position as actualPosition.
     */
    public ConfigurationOption(String name, int childPosition, int groupPosition, boolean isOptionCategory, double price, String url, int calories, boolean isBurgerBuildable, boolean singleSubConfig, int position, boolean multiSubconfig, boolean productshowCals) {
        this.isSelected = false;
        this.name = name;
        this.childPosition = childPosition;
        this.groupPosition = groupPosition;
        this.isOptionCategory = isOptionCategory;
        this.price = price;
        this.imagePath = url;
        this.caloriesNum = calories;
        this.isBurgerBuildable = isBurgerBuildable;
        this.singleSubConfig = singleSubConfig;
        this.actualPosition = position;
        this.multiSubConfig = multiSubconfig;
        this.productshowCals = productshowCals;
    }
}
