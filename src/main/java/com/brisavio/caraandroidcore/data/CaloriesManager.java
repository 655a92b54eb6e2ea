/*
 * Decides whether prices and calories are shown, reading the setup of the order held by the
 * injected CurrentOrderManager on each call. Prices need only a valid setup. Calories also need a
 * delivery into, or a pickup from a store in, the province abbreviated "ON".
 */
package com.brisavio.caraandroidcore.data;

import com.brisavio.caraandroidcore.models.DeliveryAddress;
import com.brisavio.caraandroidcore.models.OrderSetup;

public class CaloriesManager {

    private final CurrentOrderManager currentOrderManager;

    CaloriesManager(CurrentOrderManager currentOrderManager) {
        this.currentOrderManager = currentOrderManager;
    }

    public boolean showCalories() {
        boolean orderSetupValid = isOrderSetupValid();
        boolean ontarioDeliveryOrPickup = isOntarioDeliveryOrPickup();
        return orderSetupValid && ontarioDeliveryOrPickup;
    }

    public boolean showPrice() {
        return currentOrderManager.getCurrentOrder().getOrderSetup().isValid();
    }

    private boolean isOrderSetupValid() {
        return currentOrderManager.getCurrentOrder().getOrderSetup().isValid();
    }

    /**
     * Both the delivery address and the store address are read whatever the order type, so both
     * must be non-null for this check to return.
     */
    private boolean isOntarioDeliveryOrPickup() {
        OrderSetup orderSetup = currentOrderManager.getCurrentOrder().getOrderSetup();
        boolean delivery = orderSetup.isDelivery();
        DeliveryAddress deliveryAddress = orderSetup.getDeliveryAddress();
        deliveryAddress.getAddress();
        boolean deliveryInOntario = "ON".equals(deliveryAddress.getProvince().getAbbreviation());

        boolean pickup = orderSetup.isPickup();
        boolean pickupInOntario = "ON".equals(orderSetup.getStore().getAddress().getProvince().getAbbreviation());

        // Example: a pickup whose store province is "ON" gives true even when the delivery address
        // is in another province, because only the pickup branch counts.
        return (delivery && deliveryInOntario) || (pickup && pickupInOntario);
    }
}
