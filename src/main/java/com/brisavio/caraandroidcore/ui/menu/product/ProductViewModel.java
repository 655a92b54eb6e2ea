/*
 * Backs the product configuration screen by handing almost every query and change to a
 * ProductConfigRepository. Price and calorie display flags come from a CaloriesManager, and the
 * special-instructions flag comes from SystemParametersManager. Each change to selections posts
 * the current order item to a LiveData that getOrderItemLD creates on first use. That LiveData
 * must be created before any selection is made or removed. getNextSubSelection also builds the
 * next step of a single-option sub-configuration chain for the adapter.
 */
package com.brisavio.caraandroidcore.ui.menu.product;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.brisavio.caraandroidcore.data.CaloriesManager;
import com.brisavio.caraandroidcore.data.SystemParametersManager;
import com.brisavio.caraandroidcore.general.Logger;
import com.brisavio.caraandroidcore.models.Coupon;
import com.brisavio.caraandroidcore.models.menu.MenuConfiguration;
import com.brisavio.caraandroidcore.models.menu.MenuItem;
import com.brisavio.caraandroidcore.models.order.OrderItem;
import com.brisavio.caraandroidcore.models.order.OrderSelection;
import com.brisavio.caraandroidcore.models.repositories.ConfigurationGroup;
import com.brisavio.caraandroidcore.models.repositories.ConfigurationOption;
import com.brisavio.caraandroidcore.models.repositories.MenuConfigurationAbstractor;
import com.brisavio.caraandroidcore.models.repositories.ProductConfigRepository;
import com.brisavio.caraandroidcore.ui.menu.product.burger.BurgerBuilderManager;

import java.util.ArrayList;
import java.util.Collection;

public class ProductViewModel extends ViewModel {

    private final ProductConfigRepository repository;
    private final CaloriesManager caloriesManager;
    private final SystemParametersManager systemParametersManager;
    /**
     * Stays null until setBurgerBuilderManager is called; nothing here creates it.
     */
    private BurgerBuilderManager burgerBuilderManager;
    /**
     * Created only in getOrderItemLD. postOrderItem dereferences it, so makeSelection,
     * removeSelection and makeSubSelection need getOrderItemLD to have been called first.
     */
    private MutableLiveData<OrderItem> orderItemLiveData;

    public ProductViewModel(
            ProductConfigRepository repository,
            CaloriesManager caloriesManager,
            SystemParametersManager systemParametersManager) {
        this.repository = repository;
        this.caloriesManager = caloriesManager;
        this.systemParametersManager = systemParametersManager;
    }

    boolean isBurgerBuildable() {
        return repository.isBurgerBuildable();
    }

    public MutableLiveData<MenuItem> getMenuItem() {
        return repository.getCompleteMenuItem();
    }

    void setMenuItem(MenuItem data) {
        repository.setCompleteMenuItem(data);
    }

    public OrderItem getOrderItem() {
        return repository.getProductOrderItem();
    }

    void setOrderItem(OrderItem data) {
        repository.setProductOrderItem(data);
    }

    public String getTitleName() {
        return repository.getProductTitle();
    }

    public boolean isEdit() {
        return repository.isEdit();
    }

    public void setEdit(boolean canEdit) {
        repository.setEdit(canEdit);
    }

    boolean hasCoupon() {
        return repository.hasCoupon();
    }

    public Coupon getCoupon() {
        return repository.getCoupon();
    }

    public void setCoupon(Coupon data) {
        repository.setCoupon(data);
    }

    boolean showSpecialInstructions() {
        return repository.showSpecialInstructions();
    }

    String getSpecialInstructions() {
        return repository.getSpecialInstructions();
    }

    boolean showQuantityStepper() {
        return repository.showQuantityStepper();
    }

    public int getQuantity() {
        return repository.getQuantity();
    }

    public void setQuantity(Integer data) {
        repository.setQuantity(data);
    }

    boolean hasMadeSelections() {
        return repository.hasMadeSelections();
    }

    boolean isProductValid() {
        return repository.isProductValid();
    }

    double getSubtotal() {
        return repository.getSubTotal();
    }

    boolean isInCurrentOrder() {
        return repository.isInCurrentOrder();
    }

    public String getImagePath() {
        return repository.getImagePath();
    }

    String getDescription() {
        return repository.getDescription();
    }

    double getSingleItemPrice() {
        return repository.getSingleItemPrice();
    }

    int getTotalCalories() {
        return repository.getTotalCalories();
    }

    LiveData<MenuItem> upgradeToCombo() {
        return repository.upgradeToCombo();
    }

    public String getGuid() {
        return repository.getGuid();
    }

    ArrayList<MenuConfigurationAbstractor> getProductDisplayMenuItem() {
        return repository.getProductScreenMenuItem();
    }

    ConfigurationGroup getProductConfigGroup(int position) {
        return repository.getProductConfigGroup(position);
    }

    OrderSelection getGroupOrderSelection(int groupPosition) {
        return repository.getGroupOrderSelection(groupPosition);
    }

    void makeSelection(ConfigurationOption option) {
        repository.makeSelection(option);
        postOrderItem();
    }

    private void postOrderItem() {
        // postValue delivers on the main thread later. If several values are posted before
        // delivery, observers see only the last one.
        orderItemLiveData.postValue(getOrderItem());
    }

    MenuConfiguration getOptionsForGroup(ConfigurationGroup group) {
        return repository.getOptionsForGroup(group);
    }

    ConfigurationOption getChild(ConfigurationGroup group, int childPosition) {
        // The repository takes the child position first and the group position second, the reverse
        // of this method's order.
        return repository.getChild(childPosition, group.groupPosition);
    }

    LiveData<OrderItem> getOrderItemLD() {
        if (orderItemLiveData == null) {
            orderItemLiveData = new MutableLiveData<>();
            // Posts the current order item at once, so the first observer gets a value without
            // waiting for a selection change.
            postOrderItem();
        }
        return orderItemLiveData;
    }

    public void removeSelection(ConfigurationOption option) {
        repository.removeSelection(option);
        postOrderItem();
    }

    ArrayList<OrderSelection> makeSubSelection(OrderSelection groupOrderSelection, MenuItem menuItem) {
        // The new sub-selections go back to the caller, which resolves each one; the order item is
        // reposted after the change.
        ArrayList<OrderSelection> selections = repository.makeSubSelection(groupOrderSelection, menuItem);
        postOrderItem();
        return selections;
    }

    boolean hasValidSelection(int position) {
        return repository.hasValidSelecitonsAt(position);
    }

    public OrderItem getConfigOrderItem(ConfigurationOption option) {
        return repository.getConfigOrderItem(option);
    }

    void clearProduct() {
        repository.clearProduct();
    }

    /**
     * Price and calorie visibility come from caloriesManager, not from the system parameters.
     */
    public boolean showPrice() {
        return caloriesManager.showPrice();
    }

    public boolean showCalories() {
        return caloriesManager.showCalories();
    }

    /**
     * Finds the group's order selection at the option's groupPosition and the option at
     * childPosition in that group's configuration. It takes the option's first sub-configuration,
     * adds it under section key "SECTION0" to the group's first selected order item, and returns
     * the selection stored under that key. If the option has no sub-configurations,
     * subSelect.get(0) throws.
     */
    OrderSelection getNextSubSelection(ConfigurationOption configOption) {
        OrderSelection groupOrderSelection = getGroupOrderSelection(configOption.groupPosition);
        Collection<MenuConfiguration> subconfigs = groupOrderSelection.getMenuConfiguration().getOptions().get(configOption.childPosition).getConfigurations();
        ArrayList<MenuConfiguration> subSelect = new ArrayList<>(subconfigs);
        MenuConfiguration singleOption = subSelect.get(0);
        OrderItem orderItem = groupOrderSelection.getSelection(0);
        String section = "SECTION0";
        orderItem.addSelection(section, null, singleOption);
        Logger.debug("Before show Option: " + getOrderItem().toJSON().toString());
        return orderItem.getSelection(section);
    }

    /**
     * Uses the system-wide setting, unlike showSpecialInstructions, which asks the repository.
     */
    boolean showProductSpecialInstructions() {
        return systemParametersManager.showProductSpecialInstructions();
    }

    public BurgerBuilderManager getBurgerBuilderManager() {
        return burgerBuilderManager;
    }

    public void setBurgerBuilderManager(BurgerBuilderManager burgerBuilderManager) {
        this.burgerBuilderManager = burgerBuilderManager;
    }
}
