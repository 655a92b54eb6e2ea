/*
 * Shows stores as pins on a Google map and lets the user pick one. The map is created
 * asynchronously in onCreateView. Stores passed to setMarkers are kept in markers and drawn once
 * onMapReady has a map. When the camera comes to rest after a user gesture, a store request for
 * the visible area, widened by one degree on each side, replaces the pins. Tapping a pin fetches
 * that store's details, fills storeDetailCell and gives it a click listener that opens the detail
 * screen or returns the store, depending on the view model's showStoreDetails flag.
 */
package com.brisavio.caraandroidcore.ui.stores;

import android.Manifest;
import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brisavio.caraandroidcore.data.FlowManager;
import com.brisavio.caraandroidcore.data.OldAnalyticsManager;
import com.brisavio.caraandroidcore.data.OrderHistoryManager;
import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.general.Constants;
import com.brisavio.caraandroidcore.general.Logger;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.models.Store;
import com.brisavio.caraandroidcore.models.order.Order;
import com.brisavio.caraandroidcore.models.repositories.StoreListRepository;
import com.brisavio.caraandroidcore.network.request.GetStoreDetailsRequest;
import com.brisavio.caraandroidcore.ui.stores.store_details.StoreDetailActivity;
import com.brisavio.caraandroidcore.ui.stores.store_details.StoreDetailCell;
import com.brisavio.harveys.R;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import dagger.android.support.DaggerFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment containing all logic for displaying stores on a map
 */

public class StoreMapFragment extends DaggerFragment implements OnMapReadyCallback {

    /**
     * Stores whose pins are drawn, kept so updateMarkers can redraw all of them after
     * googleMap.clear().
     */
    private final List<Store> markers = new ArrayList<>();
    /**
     * Written by the camera-move listener and read by the camera-idle listener, so only
     * gesture-driven moves trigger a new store request.
     */
    private boolean userInitiatedMapMove = false;
    /**
     * Kept so the searched-location pin survives redraws, which clear the whole map.
     */
    private MarkerOptions searchedStoreMarkerOptions = null;

    /**
     * One request object reused for every pin tap; setParams gives it a new callback and store
     * number before each execute.
     */
    GetStoreDetailsRequest getStoreDetails;

    OrderHistoryManager orderHistoryManager;

    StoreListRepository storeListRepository;

    StoreListLocationTracker storeListLocationTracker;

    UserManager userManager;

    ViewModelProvider.Factory factory;
    StoreListViewModel model;

    private SupportMapFragment mMapFragment;
    private GoogleMap googleMap;
    private StoreDetailCell storeDetailCell;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // factory is already set by DaggerFragment's injection on attach; the view model is scoped
        // to this fragment.
        model = ViewModelProviders.of(this, factory).get(StoreListViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.store_map_fragment, container, false);
        // Prevents adding a second map fragment when the view is recreated on the same fragment
        // instance; getMapAsync later calls onMapReady.
        if (mMapFragment == null) {
            mMapFragment = SupportMapFragment.newInstance();
            mMapFragment.getMapAsync(this);

            FragmentTransaction fragmentTransaction =
                    getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.map, mMapFragment);
            fragmentTransaction.commit();
        }

        // Detail panel for the tapped pin, made visible only after a store detail request
        // succeeds.
        storeDetailCell = (StoreDetailCell) view.findViewById(R.id.store_details);

        return view;
    }

    /**
     * Copies the stores into markers; if the map is not ready yet, onMapReady draws them later.
     */
    public void setMarkers(List<Store> pMarkers) {
        markers.clear();
        markers.addAll(pMarkers);
        if (googleMap != null) {
            updateMarkers();
        }
    }

    /**
     * Requires a ready googleMap. Each store pin is tagged with its store number, which the marker
     * click listener reads back. The searched pin is re-added after clear() with
     * SEARCHED_MARKER_ID, so a tap on it is ignored.
     */
    private void updateMarkers() {
        googleMap.clear();
        for (Store store : markers)
        {
            MarkerOptions options = new MarkerOptions().position(store.getAddress().getLocation()).icon(BitmapDescriptorFactory.fromResource(R.drawable.pin));
            Marker marker = googleMap.addMarker(options);
            marker.setTag(store.getStoreNumber());
        }

        if (searchedStoreMarkerOptions != null)
        {
            Marker searchedStoreMarker = googleMap.addMarker(searchedStoreMarkerOptions);
            searchedStoreMarker.setTag(SEARCHED_MARKER_ID);
        }
    }

    /**
     * Tag of the searched-location pin, compared against marker tags on click to tell it apart
     * from store pins.
     */
    private final static int SEARCHED_MARKER_ID = -123432;

    @Override
    public void onMapReady(GoogleMap gMap) {
        this.googleMap = gMap;
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);

        // The my-location layer is turned on only when both fine and coarse location permission
        // are granted; the built-in my-location button stays hidden either way.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            googleMap.setMyLocationEnabled(true);
        }

        // The host must be a StoreActivity, because the camera-idle listener passes it to the
        // store request; any other host throws ClassCastException here.
        final StoreActivity activity = (StoreActivity) getActivity();

        // OnCameraMoveStarted is able to accurately tell who initiated the map movement
        googleMap.setOnCameraMoveStartedListener(new MyOnCameraMoveStartedListener());
        googleMap.setOnCameraIdleListener(new OnCameraIdle(gMap, activity));

        googleMap.setOnMarkerClickListener(new OnMarkerClickListener());

        // Draws any stores that were set before the map was ready.
        updateMarkers();
    }

    /**
     * Ignored until the map exists. Centres on the position at zoom 11; that move is not a
     * gesture, so it sends no store request. When asked, it adds the searched pin and keeps its
     * options so later redraws include it.
     */
    public void onLocationChanged(LatLng userLatLng, boolean shouldDisplayUserLocationMarker) {
        if (userLatLng == null || googleMap == null) {
            return;
        }

        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(userLatLng, 11.0F);
        googleMap.moveCamera(cameraUpdate);

        if (shouldDisplayUserLocationMarker) {
            searchedStoreMarkerOptions = new MarkerOptions().position(userLatLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.store_pin));
            Marker searchedStoreMarker = googleMap.addMarker(searchedStoreMarkerOptions);
            searchedStoreMarker.setTag(SEARCHED_MARKER_ID);
        }
    }

    private void addOnClick(final Store pStore) {
        storeDetailCell.setOnClickListener(new StoreListViewOnClickListener(pStore));
    }

    /**
     * Before the map is ready googleMap is null, and the caught NullPointerException turns the
     * call into a no-op.
     */
    public void moveCameraTo(LatLng latLng) {
        try {
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 11.0F);
            googleMap.moveCamera(cameraUpdate);
        } catch (NullPointerException e) {

        }
    }

    private class MyOnCameraMoveStartedListener implements GoogleMap.OnCameraMoveStartedListener {
        @Override
        public void onCameraMoveStarted(int i) {
            // Only a user gesture sets the flag; moves made by moveCamera report another reason
            // and clear it.
            userInitiatedMapMove = i == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE;
        }
    }

    private class OnMarkerClickListener implements GoogleMap.OnMarkerClickListener {
        @Override
        public boolean onMarkerClick(Marker marker) {
            // The tag is unboxed to int, which relies on each pin carrying an Integer tag as set
            // in updateMarkers and onLocationChanged.
            int storeNumber = (int) marker.getTag();
            if (SEARCHED_MARKER_ID == storeNumber) {
                // Returning true consumes the tap, so the map's default marker behaviour does not
                // run.
                return true;
            }

            // Marker will only ever have the store number as its tag.
            Store pStore = new Store(storeNumber);
            // Requests details for a Store built from the number alone; GetStoreDetailsCallback
            // fills the panel when the reply arrives.
            getStoreDetails.setParams(new GetStoreDetailsCallback(), pStore.getStoreNumber());
            getStoreDetails.execute();

            return true;
        }
    }

    private class OnCameraIdle implements GoogleMap.OnCameraIdleListener {
        private final GoogleMap googleMap;
        private final StoreActivity activity;

        OnCameraIdle(GoogleMap googleMap, StoreActivity activity) {
            this.googleMap = googleMap;
            this.activity = activity;
        }

        @Override
        public void onCameraIdle() {
            // Camera rests after programmatic moves are skipped, so only gestures refresh the
            // pins.
            if (!userInitiatedMapMove) {
                return;
            }

            LatLngBounds bounds = googleMap.getProjection().getVisibleRegion().latLngBounds;
            // Widens the visible region by one degree on each side. Example: latitudes 43.0 to
            // 44.0 and longitudes -80.0 to -79.0 give southEast (42.0, -78.0) and northWest (45.0,
            // -81.0).
            LatLng southEast = new LatLng((double) (bounds.southwest.latitude - 1), (double) (bounds.northeast.longitude + 1));
            LatLng northWest = new LatLng((double) (bounds.northeast.latitude + 1), (double) (bounds.southwest.longitude - 1));

            Logger.debug("Camera Idle Calling Store Request");
            LatLng location = storeListLocationTracker.getUserLatLng();
            // With no known user position, no request is sent and the pins stay as they are.
            if (location == null)
            {
                return;
            }
            model.getStoreRequest(southEast, northWest, location, activity, new APICallback<List<Store>>() {
                @Override
                public void success(final List<Store> response) {
                    // setMarkers touches the map, so the redraw is posted to the UI thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setMarkers(response);
                        }
                    });
                }

                @Override
                public void failure(CARAError error) {
                    // A failed store request closes the whole activity.
                    activity.finish();
                }
            });
        }
    }

    /**
     * Handles the reply to a pin tap. It records the choice in analytics, then on the UI thread
     * shows storeDetailCell and fills it, fetching full details first when the reply is not
     * detailed.
     */
    private class GetStoreDetailsCallback implements APICallback<Store> {

        GetStoreDetailsCallback() {
        }

        @Override
        public void success(final Store response) {
            // add store analytics
            OldAnalyticsManager.trackEvent(
                    "Order Setup",
                    "Selected Pickup address - From Map",
                    response.getAddress().getAddressName()
            );

            // The analytics event above is sent even when the fragment is detached; only the UI
            // update is skipped.
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    storeDetailCell.setVisibility(View.VISIBLE);

                    Order mostRecentOrder = orderHistoryManager.getMostRecentOrder();
                    // Compared by store number; with no recent order there is no flag.
                    boolean isMostRecentStore = mostRecentOrder != null && (mostRecentOrder.getOrderSetup().getStore().getStoreNumber() == response.getStoreNumber());

                    if (!response.isDetailed()) {
                        android.arch.lifecycle.MutableLiveData<Store> storeMutableLiveData = new MutableLiveData<>();
                        boolean finalIsMostRecentStore = isMostRecentStore;
                        // Observes with the activity's lifecycle. After the first non-null store
                        // it fills the panel, binds the click listener and removes itself.
                        storeMutableLiveData.observe(getActivity(), new Observer<Store>() {
                            @Override
                            public void onChanged(Store value) {
                                if (value == null) {
                                    return;
                                }

                                storeDetailCell.updateUI(value, finalIsMostRecentStore, userManager);
                                addOnClick(value);
                                storeMutableLiveData.removeObserver(this);
                            }
                        });

                        storeListRepository.getStoreDetails(response, storeMutableLiveData, null);
                    } else {
                        storeDetailCell.updateUI(response, isMostRecentStore, userManager);
                        addOnClick(response);
                    }
                }
            });
        }

        /**
         * A failed detail request leaves the panel as it was.
         */
        @Override
        public void failure(CARAError error) {
        }
    }


    /**
     * Click handler for the detail panel, bound to the store last shown there.
     */
    public class StoreListViewOnClickListener implements View.OnClickListener
    {

        private final Store store;

        StoreListViewOnClickListener(Store pStore)
        {
            store = pStore;
        }

        @Override
        public void onClick(View v) {
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }

            // True opens StoreDetailActivity, handing the store over through FlowManager along
            // with the user position (0.0 when unknown); false returns the store with
            // CHOOSE_STORE_RESULT and closes the activity.
            if (model.isShowStoreDetails())
            {

                Intent intent = new Intent(activity, StoreDetailActivity.class);
                intent.putExtra("store guid", FlowManager.getInstance().putObject(store));

                if (storeListLocationTracker != null)
                {
                    intent.putExtra("lat", storeListLocationTracker.getLat());
                    intent.putExtra("lng", storeListLocationTracker.getLong());
                }
                activity.startActivity(intent);
            } else
            {
                Intent intent = new Intent();
                intent.putExtra("store guid", FlowManager.getInstance().putObject(store));
                activity.setResult(Constants.CHOOSE_STORE_RESULT, intent);
                activity.finish();
            }
        }
    }

}
