// Stands in for the Google Places SDK client: answers from the address list in the class-path resource addresses.json.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.AddressComponents;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class PlacesClient {

    private static List<StoredAddress> addresses;

    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        List<AutocompletePrediction> predictions = new ArrayList<>();
        String query = request.getQuery() == null ? "" : request.getQuery().toLowerCase(Locale.ROOT).trim();
        if (query.length() > 0) {
            for (StoredAddress address : getAddresses()) {
                if (address.matches(query)) {
                    predictions.add(new AutocompletePrediction(address.id, address.fullText()));
                }
            }
        }
        return Tasks.forResult(new FindAutocompletePredictionsResponse(predictions));
    }

    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        for (StoredAddress address : getAddresses()) {
            if (address.id.equals(request.getPlaceId())) {
                // Gives only address components, with country fixed to Canada, whatever fields
                // were asked for; the real client returns the requested fields.
                return Tasks.forResult(new FetchPlaceResponse(new Place(new AddressComponents(Arrays.asList(
                        new AddressComponent(address.streetNumber, "street_number"),
                        new AddressComponent(address.streetName, "route"),
                        new AddressComponent(address.city, "locality", "political"),
                        new AddressComponent(address.provinceName, "administrative_area_level_1", "political"),
                        new AddressComponent("Canada", "country", "political"),
                        new AddressComponent(address.postalCode, "postal_code"))))));
            }
        }
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.ERROR, "No place with id " + request.getPlaceId())));
    }

    private static synchronized List<StoredAddress> getAddresses() {
        if (addresses == null) {
            try (InputStream in = PlacesClient.class.getClassLoader().getResourceAsStream("addresses.json")) {
                addresses = Arrays.asList(new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), StoredAddress[].class));
            } catch (Exception e) {
                throw new IllegalStateException("addresses.json could not be read", e);
            }
        }
        return addresses;
    }

    private static class StoredAddress {
        String id;
        String streetNumber;
        String streetName;
        String city;
        String province;
        String provinceName;
        String postalCode;

        String fullText() {
            return streetNumber + " " + streetName + ", " + city + ", " + province + ", Canada";
        }

        /**
         * Each query word, split on whitespace and commas, must occur as a substring of the
         * address text plus postal code, so "main st" matches "12 Main Street"; the real service
         * does its own matching.
         */
        boolean matches(String lowerCaseQuery) {
            String text = (fullText() + " " + postalCode).toLowerCase(Locale.ROOT);
            for (String word : lowerCaseQuery.split("[\\s,]+")) {
                if (word.length() > 0 && !text.contains(word)) {
                    return false;
                }
            }
            return true;
        }
    }
}
