/*
 * Adapts a fetched Places API place to the GoogleAddress getters by looking up its address
 * components by type.
 */
package com.brisavio.caraandroidcore.ui.address;

import com.brisavio.caraandroidcore.general.Logger;
import com.brisavio.caraandroidcore.models.GoogleAddress;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.Place;

import java.util.List;

/**
 * Holds a fetched place, logs the names of its address components and reads them as a GoogleAddress.
 */
class PlaceWrapper implements GoogleAddress {
    private final Place place;

    public PlaceWrapper(Place place) {
        this.place = place;
        // The constructor only logs each component's name; a place with no components logs
        // nothing.
        List<AddressComponent> components = place.getAddressComponents().asList();
        for (AddressComponent component : components) {
            Logger.debug(component.getName());
        }

    }

    @Override public String getCity() {
        return component("locality");
    }

    @Override public String getPostalCode() {
        return component("postal_code");
    }

    @Override public String getProvince() {
        return component("administrative_area_level_1");
    }

    @Override public String getFormattedStreetAddress() {
        // Joins two lookups with a space, so a missing number leaves a leading space: no number
        // and route "King St" gives " King St".
        return component("street_number") + " " + component("route");
    }

    /**
     * Returns the name of the first component whose types include the given type, rescanning the
     * list on every call; no match gives an empty string.
     */
    private String component(String type) {
        for (AddressComponent component : place.getAddressComponents().asList()) {
            if (component.getTypes().contains(type)) {
                return component.getName();
            }
        }
        return "";
    }
}
