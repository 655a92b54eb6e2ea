/*
 * Passes in-memory objects between screens. putObject stores an object under a random UUID key,
 * and the getOrderItem variants read a "GUID" string extra and resolve it. Menu items come from
 * the holder, and cart items come from the current order.
 */
package com.brisavio.caraandroidcore.data;

import android.content.Intent;
import android.os.Bundle;

import com.brisavio.caraandroidcore.models.order.Order;
import com.brisavio.caraandroidcore.models.order.OrderItem;

import java.util.HashMap;
import java.util.UUID;

public class FlowManager {

    private static FlowManager ourInstance;
    private final HashMap<String, Object> objectHolder = new HashMap<>();
    private final CurrentOrderManager currentOrderManager;

    public static FlowManager getInstance() {
        return ourInstance;
    }

    public FlowManager(CurrentOrderManager currentOrderManager) {
        this.currentOrderManager = currentOrderManager;
        // The most recently built instance becomes the static one that getInstance returns; before
        // any is built, getInstance returns null.
        ourInstance = this;
    }

    // This will only work for a menu item (not a cart item)
    public OrderItem getOrderItem(Intent intent) {
        String guid = intent.getStringExtra("GUID");
        // Reads without removing, unlike getObject, so the entry stays in the holder; an unknown
        // key gives null.
        return (OrderItem)objectHolder.get(guid);
    }

    // Use for items already in the cart
    public OrderItem getOrderItemFromCart(Intent intent) {
        String guid = intent.getStringExtra("GUID");
        Order order = currentOrderManager.getCurrentOrder();
        OrderItem orderItem = order.findOrderItemWithGuid(guid);
        return orderItem;
    }

    public OrderItem getOrderItem(Bundle extras) {
        String guid = extras.getString("GUID");
        return (OrderItem)getObject(guid);
    }

    public String putObject(Object object) {
        String key = UUID.randomUUID().toString();
        objectHolder.put(key, object);
        return key;
    }

    public Object getObject(String key) {
        if(!objectHolder.containsKey(key)) {
            return null;
        }
        // remove returns the value and drops it, so a key can be read only once here; a second
        // call with the same key returns null.
        return objectHolder.remove(key);
    }
}
