/*
 * Immutable pair of an address type's numeric ID and its label; the constructor takes the ID first
 * and the label second.
 */
package com.brisavio.caraandroidcore.models;

public class AddressType {
	private final String addressType;
	private final int addressTypeID;

    public AddressType(int addressTypeID, String addressType) {
        this.addressType = addressType;
        this.addressTypeID = addressTypeID;
    }

	public int getAddressTypeID() {
		return addressTypeID;
	}

	public String getAddressType() {
		return addressType;
	}
}
