/*
 * Picks the phone number to offer for a call center. A number stored through setCallCenterNumber
 * takes precedence; otherwise the number comes from the store behind the given address. The stored
 * number starts empty and stays empty until the setter runs.
 */
package com.brisavio.caraandroidcore.data.analytics;

import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.interfaces.BaseAddress;
import com.brisavio.caraandroidcore.models.DeliveryAddress;
import com.brisavio.caraandroidcore.models.Store;
import com.brisavio.caraandroidcore.models.order.Order;

import javax.inject.Inject;

public class CallCenterNumber {

    private final CurrentOrderManager currentOrderManager;

    private String callCenterNumber = "";

    @Inject
    public CallCenterNumber(CurrentOrderManager currentOrderManager) {
        this.currentOrderManager = currentOrderManager;
    }

    public String getCallCenterNumber(BaseAddress baseAddress) {
        // A null address returns the stored number as it is, which is "" until the setter has been
        // called.
        if (baseAddress == null) return callCenterNumber;


        if (callCenterNumber.isEmpty()) {
            // With no stored number, a DeliveryAddress yields its delivery store's phone, and any
            // other address is cast to Store. Callers therefore need to pass either a
            // DeliveryAddress or a Store here.
            return baseAddress instanceof DeliveryAddress ? ((DeliveryAddress) baseAddress).getDeliveryStore().getPhoneNumber() : ((Store) baseAddress).getPhoneNumber();
        } else {
            Order currentOrder = currentOrderManager.getCurrentOrder();

            if (callCenterNumber.isEmpty() && currentOrder.getOrderSetup().isValid()) {
                return currentOrder.getOrderSetup().getStore().getPhoneNumber();
            }
            // Once a non-empty number has been set, it is returned for every non-null address.
            return callCenterNumber;
        }
    }

    @SuppressWarnings("unused")
    public void setCallCenterNumber(String callCenterNumber) {
        this.callCenterNumber = callCenterNumber;
    }

}
