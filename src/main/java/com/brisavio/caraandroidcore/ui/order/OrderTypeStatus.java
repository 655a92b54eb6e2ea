/*
 * Carries order type flags for the UI; pickup counts as selected until setPickupSelected changes
 * it.
 */
package com.brisavio.caraandroidcore.ui.order;

public class OrderTypeStatus {
    public boolean isDelivery;
    public boolean isPickupAvailable;
    public boolean isDriveThruAvailable;

    public boolean isPickupSelected() {
        return isPickupSelected;
    }

    public void setPickupSelected(boolean a_pickupSelection) {
        isPickupSelected = a_pickupSelection;
    }

    private boolean isPickupSelected = true;

}
