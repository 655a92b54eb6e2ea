/*
 * Holds the one in-progress order, restores it from SharedPreferencesManager at construction, and
 * saves it after item changes, replacement and reset. A default store is kept alongside, so a new
 * or reset order starts at that store. A store numbered 9999 counts as a placeholder that
 * setDefaultOrderStore replaces. Other classes read the order and its setup through the getters
 * and change it through addItem, removeItem, removeItemAll, setCurrentOrder or resetOrder.
 */
package com.brisavio.caraandroidcore.data;

import com.brisavio.caraandroidcore.general.Optional;
import com.brisavio.caraandroidcore.manager.SharedPreferencesManager;
import com.brisavio.caraandroidcore.models.OrderSetup;
import com.brisavio.caraandroidcore.models.Store;
import com.brisavio.caraandroidcore.models.order.Order;
import com.brisavio.caraandroidcore.models.order.OrderItem;

import java.util.ArrayList;

public class CurrentOrderManager {

    private Order order;
    private final SharedPreferencesManager prefsManager;
    private Store defaultStore;

    public CurrentOrderManager(SharedPreferencesManager prefsManager) {
        this.order = new Order();
        // Set before the saved-order lookup because resetOrder below reads defaultStore to pick
        // the new order's store.
        this.defaultStore = Store.defaultStore();

        // Assigned before resetOrder can run, since resetOrder saves through prefsManager by way
        // of setCurrentOrder.
        this.prefsManager = prefsManager;
        Optional<Order> currentOrder = prefsManager.getCurrentOrder();
        if (currentOrder.isPresent())
            this.order = currentOrder.get();
        else
            resetOrder();
    }

    public Order getCurrentOrder() {
        return order;
    }

    public void setCurrentOrder(Order order) {
        this.order = order;
        this.order.setTipAmount(0.0); // make sure tip amount is reset
        saveCurrentOrder();
    }

    public void setDefaultOrderStore(Store defaultOrderStore) {
        this.defaultStore = defaultOrderStore;
        OrderSetup orderSetup = this.order.getOrderSetup();
        // Only a store numbered 9999 is replaced, so a store the order already names is kept; the
        // new default is still recorded for later resets.
        if (orderSetup.getStore().getStoreNumber() == 9999) {
            orderSetup.setStore(defaultOrderStore);
        }
    }

    public void onLogout() {
        this.defaultStore = Store.defaultStore();
        resetOrder();
    }

    public void resetOrder() {
        Order order = new Order();
        order.getOrderSetup().setStore(defaultStore);
        // Going through setCurrentOrder means the new order also gets its tip zeroed and is saved
        // right away.
        setCurrentOrder(order);
    }

    public void addItem(OrderItem orderItem) {
        this.getCurrentOrder().addItem(orderItem);
        saveCurrentOrder();
    }

    public void removeItem(OrderItem selectedItem) {
        this.getCurrentOrder().removeItem(selectedItem);
        saveCurrentOrder();
    }

    private void saveCurrentOrder() {
        prefsManager.saveCurrentOrder(order);
    }

    public Store getStore() {
        return getCurrentOrder().getOrderSetup().getStore();
    }

    public ArrayList<Integer> getTendersForStore() {
        return getStore().getTenders();
    }

    /**
     * Iterates a copy so removing from the live list doesn't throw
     * ConcurrentModificationException. The removal is saved.
     */
    public void removeItemAll(double productID) {
        ArrayList<OrderItem> orderItems = this.getCurrentOrder().getOrderItems();
        for (OrderItem item : new ArrayList<>(orderItems)) {
            // Matches on exact double equality, and every item with that product ID is removed,
            // not only the first.
            if (item.getItem().getProductID() == productID) {
                orderItems.remove(item);
            }
        }
        saveCurrentOrder();
    }

    public OrderSetup getOrderSetup() {
        return getCurrentOrder().getOrderSetup();
    }
}
