package com.brisavio.caraandroidcore.ui.address;

import com.brisavio.caraandroidcore.general.Logger;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.Place;

import java.util.List;

/**
 * Holds a fetched place and logs the names of its address components.
 */
class PlaceWrapper {
    private final Place place;

    public PlaceWrapper(Place place) {
        this.place = place;
        // The fetched place must carry address components, so the fetch has to request that field.
        List<AddressComponent> components = place.getAddressComponents().asList();
        for (AddressComponent component : components) {
            Logger.debug(component.getName());
        }

    }

}
