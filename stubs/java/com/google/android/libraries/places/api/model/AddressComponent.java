// Stands in for the Google Places SDK address component.
package com.google.android.libraries.places.api.model;

public final class AddressComponent {

    private final String name;

    public AddressComponent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
