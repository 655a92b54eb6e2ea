// Stands in for the Google Places SDK place.
package com.google.android.libraries.places.api.model;

public final class Place {

    public enum Field {
        ID, NAME, LAT_LNG, ADDRESS_COMPONENTS, ADDRESS
    }

    private final AddressComponents addressComponents;

    public Place(AddressComponents addressComponents) {
        this.addressComponents = addressComponents;
    }

    public AddressComponents getAddressComponents() {
        return addressComponents;
    }
}
