/*
 * Wraps the Google Places client for address search. init reads the API key resource, initializes
 * Places, creates the client and starts a session token. Autocomplete queries, restricted to
 * Canada, run either with the current token or without one, and fetchPlace looks up a place by id
 * with the same token and the FIELDS list. Results reach only the caller's success listener. init
 * must run before any query or fetch, because the client field stays null until then.
 */
package com.brisavio.caraandroidcore.ui.stores;

import android.content.Context;

import com.brisavio.harveys.R;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class AutoCompleteAndPlacesManager {

    private PlacesClient placesClient;
    /**
     * Shared by the with-session predictions and fetchPlace until newSession replaces it.
     */
    private AutocompleteSessionToken token;
    /**
     * Limits a fetched place to its id, name, coordinates, address components and formatted
     * address.
     */
    private static final List<Place.Field> FIELDS = Arrays.asList(
            Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS_COMPONENTS, Place.Field.ADDRESS);

    @Inject
    AutoCompleteAndPlacesManager() {
    }
    public void init(Context context) {
        String apiKey = context.getResources().getString(R.string.google_api_key);
        Places.initialize(context, apiKey);
        placesClient = Places.createClient(context);
        // Every init starts with a fresh session token.
        newSession();
    }

    /**
     * Later session requests and fetches use the new token, so they are grouped apart from earlier
     * ones.
     */
    void newSession() {
        token = AutocompleteSessionToken.newInstance();
    }

    public void fetchPlace(String placeId, OnSuccessListener<FetchPlaceResponse> onSuccessListener) {
        FetchPlaceRequest request = FetchPlaceRequest.builder(placeId, FIELDS)
                .setSessionToken(token)
                .build();
        Task<FetchPlaceResponse> solution = placesClient.fetchPlace(request);
        // Only a success listener is attached, so a failed fetch produces no callback for the
        // caller.
        solution.addOnSuccessListener(onSuccessListener);
    }

    private FindAutocompletePredictionsRequest getFindAutocompletePredictionsRequestWithSession(String searchTerms) {
        return FindAutocompletePredictionsRequest.builder()
                .setCountry("CA")
                .setSessionToken(token)
                .setQuery(searchTerms)
                .build();
    }

    /**
     * Same Canada-only query but with no token, so each request stands alone; StoreActivity's
     * search uses this form.
     */
    private FindAutocompletePredictionsRequest getFindAutocompletePredictionsRequestWithoutSession(String searchTerms) {
        return FindAutocompletePredictionsRequest.builder()
                .setCountry("CA")
                .setQuery(searchTerms)
                .build();
    }

    /**
     * The listener is raw-typed; it is handed a FindAutocompletePredictionsResponse.
     */
    public void findPredictionsWithSession(String searchTerm, OnSuccessListener onSuccessListener) {
        FindAutocompletePredictionsRequest request = getFindAutocompletePredictionsRequestWithSession(searchTerm);
        Task<FindAutocompletePredictionsResponse> solution = placesClient.findAutocompletePredictions(request);
        solution.addOnSuccessListener(onSuccessListener);
    }

    public void findPredictionsWithoutSession(String searchTerm, OnSuccessListener onSuccessListener) {
        FindAutocompletePredictionsRequest request = getFindAutocompletePredictionsRequestWithoutSession(searchTerm);
        Task<FindAutocompletePredictionsResponse> solution = placesClient.findAutocompletePredictions(request);
        solution.addOnSuccessListener(onSuccessListener);
    }
}
