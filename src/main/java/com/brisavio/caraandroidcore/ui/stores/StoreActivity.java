/*
 * Screen for finding stores, with a list page and a map page in a ViewPager switched by a toggle,
 * and an address search in the action bar. A GPS fix, or the coordinates of a chosen search
 * result, goes to onUserLocationChanged. It builds a box of about 50 km around that point and asks
 * the view model for the stores inside, then sorts the result and hands it to both the list and
 * map fragments. Typing three or more characters loads Places predictions into an overlay list.
 * Tapping one geocodes its text and repeats the store lookup at that point with the camera moved.
 */
package com.brisavio.caraandroidcore.ui.stores;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.interfaces.Togglable;
import com.brisavio.caraandroidcore.location.CaraLocationManager;
import com.brisavio.caraandroidcore.models.Store;
import com.brisavio.caraandroidcore.models.repositories.StoreListRepository;
import com.brisavio.caraandroidcore.network.requests.HereGeoCodeRequest;
import com.brisavio.caraandroidcore.ui.custom.Toggle;
import com.brisavio.caraandroidcore.ui.hamburger_menu.BaseAppBarActivity;
import com.brisavio.harveys.R;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class StoreActivity extends BaseAppBarActivity {
    private RecyclerView searchResultsRecyclerView;

    /**
     * Injected fields are package-visible because StoreActivity_MembersInjector assigns them
     * directly.
     */
    @Inject
    ViewModelProvider.Factory factory;

    /**
     * Set by MapListViewPagerAdapter when the pager creates or restores a page; null until then.
     */
    private StoreMapFragment storeMapFragment;
    private StoreListFragment storeListFragment;
    private AddressSearchResultsAdapter searchResultsAdapter;
    private ViewPager viewPager;
    StoreListViewModel model;
    private SearchView searchView;

    @Inject
    AutoCompleteAndPlacesManager autoCompleteAndPlacesManager;

    @Inject
    StoreListRepository storeListRepository;

    @Inject
    StoreListLocationTracker storeListLocationTracker;

    @Inject
    HereGeoCodeRequest hereGeoCodeRequest;

    @Inject
    CaraLocationManager caraLocationManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.store_layout);
        super.onCreate(savedInstanceState);
        showSearchButton(false);
        hideCartButton();
        hideSearchAndCart();
        setTitleGone(true);
        showBackButton();
        getBaseToolBar().getHeaderView().hideRightButton();
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(false);
        // The choose_store extra decides whether the view model shows store details; when the
        // extra is absent the value is false.
        boolean choosingStore = getIntent().getBooleanExtra("choose_store", false);

        model = ViewModelProviders.of(this, factory).get(StoreListViewModel.class);
        model.setShowStoreDetails(choosingStore);
        viewPager = findViewById(R.id.viewPager);
        MapListViewPagerAdapter adapter = new MapListViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);

        // Places must be set up before any search text can arrive from the menu's SearchView.
        autoCompleteAndPlacesManager.init(this);

        Toggle toggle = findViewById(R.id.view_type_toggle);
        searchResultsRecyclerView = findViewById(R.id.search_results);
        // The clicked row's tag holds the prediction's full text; geocoding it leads to
        // OnFetchPlaceResult, which reloads stores around the result.
        searchResultsAdapter = new AddressSearchResultsAdapter(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = (String) view.getTag();
                if (text != null && text.length() > 0) {
                    hereGeoCodeRequest.getLatLong(text, new OnFetchPlaceResult());
                }
                // Focus is dropped from the search field whether or not a lookup was started.
                searchView.clearFocus();
            }
        });
        searchResultsRecyclerView.setAdapter(searchResultsAdapter);
        searchResultsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The left side shows the list page and opens the search field.
        toggle.setLeftToggled(new Togglable() {
            @Override
            public void toggled() {
                viewPager.setCurrentItem(0);
                searchView.setIconified(false);
            }
        });
        toggle.setRightToggled(new Togglable() {
            @Override
            public void toggled() {
                // Page 1 is the map; the camera moves to the last location held by the tracker.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        viewPager.setCurrentItem(1);
                        storeMapFragment.moveCameraTo(storeListLocationTracker.getUserLatLng());
                    }
                });
            }
        });
        // The screen starts on the list page.
        toggle.setLeftOn(true);
        // The loading overlay stays up until the first store request succeeds or fails in
        // onUserLocationChanged.
        showLoadingActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The location is read again on every resume, so stores reload whenever the screen comes
        // back to the front.
        setUserLocationFromGps();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.search_menu, menu);

        final MenuItem searchItem = menu.findItem(R.id.action_search);
        // searchView is assigned only here, so the toggle and row-click listeners that use it
        // depend on the menu having been created.
        searchView = (SearchView) searchItem.getActionView();
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Closing the search hides the predictions overlay; returning false keeps the
                // SearchView's default close handling.
                searchResultsRecyclerView.setVisibility(View.GONE);
                return false;
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Queries shorter than three characters fetch nothing and leave the current
                // predictions as they are.
                if (query != null && query.length() >= 3) {
                    setSearchResults(query);
                }
                searchView.clearFocus();
                // Returning true marks the submit as handled.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                if (query != null && query.length() >= 3) {
                    setSearchResults(query);
                }
                return false;
            }
        });
        // Keeps the search field expanded instead of collapsing it to an icon.
        searchView.setIconifiedByDefault(false);
        searchView.setQueryHint(getString(R.string.search));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The GPS lookup is retried after the user answers a permission prompt, whatever the
        // request code.
        setUserLocationFromGps();
    }

    /**
     * userLatLng positions the map and centres the search box; caraLatLng goes to the store
     * request and is the point the results are sorted against. moveCamera is true only for search
     * results.
     */
    public void onUserLocationChanged(LatLng userLatLng, final LatLng caraLatLng, boolean moveCamera) {
        // The map page may not have been created yet.
        if (storeMapFragment != null) {
            storeMapFragment.onLocationChanged(userLatLng, moveCamera);
        }

        // km
        double radius = 50;
        double latitude = userLatLng.latitude;
        double longitude = userLatLng.longitude;

        // bounding box around the location, results in degrees
        double earthRadius = 6371;
        // Converts 50 km into an angle in radians: 50 / 6371 ≈ 0.007848, which is about 0.4497
        // degrees of latitude.
        double distance = radius / earthRadius;

        // A degree of longitude shrinks with cos(latitude), so the east-west half-width is divided
        // by it. At latitude 45 this gives 0.007848 / 0.7071 ≈ 0.0111 rad ≈ 0.636 degrees, so a
        // point at (45, -75) yields west -75.636, east -74.364, north 45.450 and south 44.550.
        double distanceWest = longitude - Math.toDegrees(distance / Math.cos(Math.toRadians(latitude)));
        double distanceEast = longitude + Math.toDegrees(distance / Math.cos(Math.toRadians(latitude)));
        double distanceNorth = latitude + Math.toDegrees(distance);
        double distanceSouth = latitude - Math.toDegrees(distance);
        // The box is passed to the view model as its south-east and north-west corners.
        LatLng southEast = new LatLng(distanceSouth, distanceEast);
        LatLng northWest = new LatLng(distanceNorth, distanceWest);
        final LatLng finalCaraLatLng = caraLatLng;

        model.getStoreRequest(southEast, northWest, caraLatLng, this, new APICallback<List<Store>>() {
            @Override
            public void success(final List<Store> response) {
                // All view work for the result is posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The list is sorted in place before either fragment sees it, so list
                        // order and map markers come from the same list.
                        storeListRepository.sortList(response, finalCaraLatLng);
                        storeListFragment.setStoreList(response);
                        dismissLoadingActivity();
                        storeMapFragment.setMarkers(response);
                    }
                });
            }

            @Override
            public void failure(CARAError error) {
                // A failed store request closes the screen.
                dismissLoadingActivity();
                finish();
            }
        });
    }

    public void setUserLocationFromGps() {
        caraLocationManager.retreiveLaunchLocation(new CaraCallback<LatLng>() {
            @Override
            public void callback(LatLng response) {
                updateLocation(response);
            }
        });
    }

    /**
     * The tracker holds the user location that StoreHolderView uses for distances and the map
     * toggle uses for camera moves.
     */
    private void updateLocation(LatLng userLocation) {
        storeListLocationTracker.setUserLocation(userLocation);
        LatLng userLatLng = storeListLocationTracker.getUserLatLng();

        // If the tracker has no location, nothing loads and the loading overlay stays up.
        if (userLatLng != null) {
            // A GPS fix is used as both points and does not move the camera.
            onUserLocationChanged(userLatLng, userLatLng, false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setSearchResults(String search) {
        // Each search is a standalone Places request without a session token.
        autoCompleteAndPlacesManager.findPredictionsWithoutSession(search, new FindAutocompletePredictionsResponseOnSuccessListener());
    }

    //Inner Classes
    class MapListViewPagerAdapter extends FragmentPagerAdapter {

        MapListViewPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        /**
         * Creates each fragment at most once and caches it in the activity's fields; any position
         * other than 0 and 1 throws.
         */
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                if (storeListFragment == null) {
                    storeListFragment = new StoreListFragment();
                }
                return storeListFragment;
            } else {
                if (position != 1) {
                    throw new RuntimeException("invalid type");
                }
                if (storeMapFragment == null) {
                    storeMapFragment = new StoreMapFragment();
                }
                return storeMapFragment;
            }

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Restored fragments bypass getItem, so the cached fields are refreshed here.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            if (position == 0) {
                storeListFragment = (StoreListFragment) fragment;
            } else if (position == 1) {
                storeMapFragment = (StoreMapFragment) fragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Two pages: 0 is the list and 1 is the map.
            return 2;
        }
    }

    private class FindAutocompletePredictionsResponseOnSuccessListener implements OnSuccessListener<FindAutocompletePredictionsResponse> {
        @Override
        public void onSuccess(FindAutocompletePredictionsResponse findAutocompletePredictionsResponse) {
            // Shows the overlay and swaps in the new predictions before the redraw is posted.
            searchResultsRecyclerView.setVisibility(View.VISIBLE);
            searchResultsAdapter.setStoreList(findAutocompletePredictionsResponse.getAutocompletePredictions());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    searchResultsAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Receives the coordinates geocoded from a tapped prediction.
     */
    private class OnFetchPlaceResult implements APICallback<LatLng> {
        @Override
        public void success(final LatLng response) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A null result skips the store reload, but the overlay is still hidden.
                    if (response != null) {
                            onUserLocationChanged(response, response, true);
                    }
                    searchResultsRecyclerView.setVisibility(View.GONE);
                }
            });
        }

        /**
         * On failure nothing changes, and the predictions stay visible.
         */
        @Override
        public void failure(CARAError error) {

        }
    }
}
