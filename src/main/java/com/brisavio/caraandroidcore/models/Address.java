/*
 * Mutable street address with a copy constructor, display formatting, and an equality check that
 * prefers the server ID and falls back to the formatted street line. Most setters are
 * package-private, so outside code can change only the province, postal code and location.
 */
package com.brisavio.caraandroidcore.models;

import com.google.android.gms.maps.model.LatLng;

public class Address {
	private String addressName;
	/**
	 * Zero means no ID; equals uses IDs only when both sides are above zero.
	 */
	private int addressID = 0;
	private String streetNumber;
	private String streetName;
	private String cityName;
	private String streetUnit;
	private int countryID;
	/**
	 * Starts as an empty Province so getLocality and the copy constructor always have one to read.
	 */
	private Province province = new Province();
	private String postalCode;
	private LatLng location;
	String streetNumberSuffix = "";

	public Address() {

	}

	/**
	 * Province is copied through its own copy constructor so edits to one address's province don't
	 * reach the other; the LatLng and the strings are shared references.
	 */
	public Address(Address toClone) {
		this.addressID = toClone.addressID;
		this.addressName = toClone.addressName;
		this.streetNumber = toClone.streetNumber;
		this.streetName = toClone.streetName;
		this.cityName = toClone.cityName;
		this.streetUnit = toClone.streetUnit;
		this.province = new Province(toClone.province);
		this.countryID = toClone.countryID;
		this.postalCode = toClone.postalCode;
		this.location = toClone.location;
		this.streetNumberSuffix = toClone.streetNumberSuffix;

	}

	/**
	 * Joins unit, number, suffix and name. For example, unit "4", number "12", suffix "A" and name
	 * "Main St" give "4-12 A Main St". Without a name the result keeps a trailing space, as in "12
	 * ". The unit is checked only for null and emptiness, not for the text "null".
	 */
	public String getFullStreetAddress() {
		String fullAddress = "";
		if(streetUnit != null && streetUnit.length() > 0) {
			fullAddress += streetUnit + "-";
		}

		if(isValidAddressText(streetNumber)) {
			fullAddress += streetNumber + " ";
		}

		if(isValidAddressText(streetNumberSuffix)) {
			fullAddress += streetNumberSuffix + " ";
		}

		if(isValidAddressText(streetName)) {
			fullAddress += streetName;
		}

		return fullAddress;
	}

	private boolean isValidAddressText(String addressText) {
		// Rejects null, empty text, and the literal word null once surrounding spaces are trimmed;
		// whitespace-only text still passes.
		return addressText != null && addressText.length() > 0 && !"null".equals(addressText.trim());
	}

	public String getLocality() {
		// Plain concatenation, so a null city, province name or postal code appears as the text
		// null.
		return cityName + ", " + province.getProvinceName() + ", " + postalCode;
	}

	public String getOrderSetupLocality() {
		return cityName + ", " + province.getAbbreviation();
	}

	public String getAddressName() {
		return addressName;
	}

	void setAddressName(String addressName) {
		this.addressName = addressName;
	}

	public int getAddressID() {
		return addressID;
	}

	void setAddressID(int addressID) {
		this.addressID = addressID;
	}

	public String getStreetNumber() {
		return streetNumber;
	}

	void setStreetNumber(String streetNumber) {
		this.streetNumber = streetNumber;
	}

	public String getStreetName() {
		return streetName;
	}

	void setStreetName(String streetName) {
		this.streetName = streetName;
	}

	public String getCityName() {
		return cityName;
	}

	void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getStreetUnit() {
		return streetUnit;
	}

	void setStreetUnit(String streetUnit) {
		this.streetUnit = streetUnit;
	}

	void setCountryID(int countryID) {
		this.countryID = countryID;
	}

	public Province getProvince() {
		return province;
	}

	public void setProvince(String provinceName) {
		this.province = new Province(provinceName);
	}

	public void setProvince(int provinceID) {
		this.province = new Province(provinceID);
	}

	public String getPostalCode() {
		return postalCode;
	}

	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}

	public LatLng getLocation() {
		return location;
	}

	public void setLocation(LatLng location) {
		this.location = location;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof Address))
			return false;

		Address address = (Address) o;
		// When both IDs are greater than zero, only the IDs are compared. Otherwise the formatted
		// street addresses are compared.
		if(address.getAddressID() > 0 && this.getAddressID() > 0) {
            return this.getAddressID() == address.getAddressID();
        } else {
			// For example, an address with ID 0 equals one with ID 7 when both format to the same
			// street line.
			return this.getFullStreetAddress().equals(address.getFullStreetAddress());
		}
	}

	public String getStreetNumberSuffix() {
		return streetNumberSuffix;
	}

	void setStreetNumberSuffix(String streetNumberSuffix) {
		this.streetNumberSuffix = streetNumberSuffix;
	}

	@Override
	public int hashCode() {
		return this.addressID;
	}
}
