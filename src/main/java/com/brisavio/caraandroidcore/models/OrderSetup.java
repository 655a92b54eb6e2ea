package com.brisavio.caraandroidcore.models;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.interfaces.APICallback;

import java.util.Date;

/**
 * Represents the information about how and when the order will be delivered or
 * picked up
 */
public class OrderSetup {

    /**
     * "P" is pickup and "D" is delivery. Any other value makes isPickup and isDelivery both false,
     * which isComplete and isValid reject.
     */
    private String orderType = "P";
    private Store store = new Store();
    private DeliveryAddress deliveryAddress = new DeliveryAddress();
    private Date orderDate = new Date();

    private boolean driveThru;

    /**
     * Default Constructor
     */
    public OrderSetup() {
    }

    /**
     * Copy Constructor
     *
     * @param orderSetup the object being copied
     */
    public OrderSetup(OrderSetup orderSetup) {
        this.orderType = orderSetup.getOrderType();
        this.setStore(new Store(orderSetup.store));
        // The store and delivery address are duplicated, but the order date is the same Date
        // instance as the source's.
        this.deliveryAddress = new DeliveryAddress(orderSetup.
                getDeliveryAddress());
        this.setOrderDate(orderSetup.getOrderDate());
        this.driveThru = orderSetup.driveThru;
    }

    /**
     * @return whether or not required fields are filled to submit or go to the
     *         editor
     */
    public boolean isComplete() {
        // Delivery needs a non-empty street address and a non-default store; pickup needs only the
        // store.
        if (this.isDelivery()) {
            DeliveryAddress address = this.getDeliveryAddress();
            address.getAddress();
            if (address.getFullStreetAddress().length() > 0) {
                return !this.getStore().isDefault();
            }
        } else if (this.isPickup()) {
            return !this.getStore().isDefault();
        }

        return false;
    }

    /**
     * Checks to see if the order type has been set and if the order setup has
     * a valid store
     *
     * @return true if the store is valid and order type is set
     */
    public boolean isStoreValid() {
        // Store numbers below 1 count as unset, as does an empty order type.
        return (this.getStore().getStoreNumber() >= 1)
                && !this.getOrderType().equals("");
    }

    /**
     * Checks to see if the Order Setup is valid
     *
     * @return True if valid
     */
    public boolean isValid() {
        // If we don't have a method for getting there then
        // the setup isn't valid
        if (!isDelivery() && !isPickup()) {
            return false;
        }

        // If our store isn't set then the setup isn't valid
        if (!isStoreValid()) {
            return false;
        }

        // if we are delivering, make sure we will cover the delivery address
        if (this.isDelivery()
                && !this.getDeliveryAddress().getDeliveryStore()
                        .isAvailableForDelivery(orderDate)) {
            return false;
        }

        // if we're picking up, make sure the store is open
        if (this.isPickup() && !this.isDriveThru()
                && !this.getStore().isAvailableForPickup(orderDate)) {
            return false;
        }

        // if we are using the default store
        return !this.isDefault();
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof OrderSetup)) {
            return false;
        }

        OrderSetup orderSetup = (OrderSetup) obj;

        // Compares the store field directly, not getStore, and ignores the delivery address and
        // drive-thru. hashCode uses a subset of these fields, so equal setups hash equal.
        return this.orderType.equals(orderSetup.orderType)
                && this.orderDate.equals(orderSetup.orderDate)
                && this.store.equals(orderSetup.store);
    }

    /**
     * Is the user delivering or not
     *
     * @return true if this is a delivery order
     */
    public boolean isDelivery() {
        return this.getOrderType().equals("D");
    }

    /**
     * Is the user picking up or not
     *
     * @return true if this is a pickup order
     */
    public boolean isPickup() {
        return this.getOrderType().equals("P");
    }

    /**
     * @return the orderType
     */
    public String getOrderType() {
        return orderType;
    }

    /**
     * @param orderType the orderType to set
     */
    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    /**
     * @return the store
     */
    public Store getStore() {
        // for delivery orders, the delivery store takes precedence when it is set
        if(this.isDelivery()) {
            // For delivery, every caller of getStore, such as isValid, isDefault and
            // getAddressString, sees the address's delivery store once it is no longer default.
            if(!deliveryAddress.getDeliveryStore().isDefault()) {
                return deliveryAddress.getDeliveryStore();
            }
        }
        return store;
    }

    /**
     * @param store the store to set
     */
    public void setStore(Store store) {
        this.store = store;
    }

    /**
     * @return the deliveryAddress
     */
    public DeliveryAddress getDeliveryAddress() {
        return deliveryAddress;
    }

    /**
     * @param deliveryAddress the deliveryAddress to set
     */
    public void setDeliveryAddress(DeliveryAddress deliveryAddress) {
        this.deliveryAddress = deliveryAddress;

        // The lookup runs asynchronously. On success it replaces the delivery store, and
        // storeNumber with it, on the address passed in, even if another address has since been
        // set. On failure the current store is kept.
        if ((deliveryAddress.getDeliveryStore().getStoreNumber() > -1)) {
            App.getAppComponent()
                    .providesGetStoreDetailsRequest()
                    .setParams(new APICallback<Store>() {
                @Override
                public void success(Store store) {
                    deliveryAddress.setDeliveryStore(store);
                }

                @Override
                public void failure(CARAError error) {

                }
            }, this.deliveryAddress.getStoreNumber());
        }
    }

    /**
     * @return the orderDate
     */
    public Date getOrderDate() {
        return orderDate;
    }

    /**
     * @param orderDate the orderDate to set
     */
    public void setOrderDate(Date orderDate) {
        this.orderDate = orderDate;
    }

    /**
     * @return whether the order time is now or already passed
     */
    public boolean readyByTimeIsNow() {
        Date now = new Date();
        // An order time exactly equal to now also counts as now.
        return orderDate.before(now) || orderDate.getTime() == now.getTime();
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#hashCode()
     */
   @Override
    public int hashCode() {
        return orderType.hashCode() * 31 + store.hashCode();
    }

    /**
     * Does this contain the default store
     *
     * @return whether or not this is the default store
     */
    public boolean isDefault() {
        // Judged on getStore, so for delivery orders this checks the delivery store once one is
        // set.
        return this.getStore().getStoreNumber() == 9999;
    }

    /**
     * To determine if we are picking up at the drive thru at a store.
     *
     * @return Whether we are picking up at a drive thru.
     */
    public boolean isDriveThru() {
        return driveThru;
    }

    public void setDriveThru(boolean driveThru) {
        this.driveThru = driveThru;
    }

    /**
     * @return the lead time for the associated order type
     */
    public int getLeadTime(Store store) {
        // Drive-thru always uses pickup minutes, even when the order type is delivery. Every other
        // non-pickup order uses delivery minutes.
        return !isPickup() && !isDriveThru() ? store.getDeliveryMinutes()
                : store.getPickUpMinutes();

    }

    /**
     * @return the correct address - pickup or delivery
     */
    public String getAddressString() {
        Store store = getStore();

        // Drive-thru shows the store's address even when the order type is delivery.
        return isPickup() ? store.getAddress().getFullStreetAddress()
                : isDriveThru() ? store.getAddress().getFullStreetAddress()
                        : getDeliveryAddress().getFullStreetAddress();

    }

}
