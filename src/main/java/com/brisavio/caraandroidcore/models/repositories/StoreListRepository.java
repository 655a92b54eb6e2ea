/*
 * Builds a short, sorted list of nearby stores and publishes it through LiveData.
 * getShortStoreList saves the target LiveData and defers loadStores on a Handler. loadStores
 * resolves the user location, then getBoxedStoreListForLocation requests the stores inside a box
 * around it, and StoreListFetchedCallback passes the result to prepareStoreList or posts an error
 * wrapper. postStoreList sorts a copy, keeps the first four and wraps each in its own LiveData,
 * which is filled when that store's details request returns. bulkStores and storeListLD are shared
 * across these calls, so getShortStoreList must run before addToListAndReSort, which reposts
 * through the same LiveData.
 */
package com.brisavio.caraandroidcore.models.repositories;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.os.Handler;

import com.brisavio.caraandroidcore.data.OrderHistoryManager;
import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.general.GlobalUtilities;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.location.CaraLocationManager;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.models.Store;
import com.brisavio.caraandroidcore.models.order.Order;
import com.brisavio.caraandroidcore.network.request.GetStoreDetailsRequest;
import com.brisavio.caraandroidcore.network.request.GetStoreListRequest;
import com.brisavio.caraandroidcore.ui.order.StoreListWrapper;
import com.brisavio.caraandroidcore.ui.order.StoreSortByDistance;
import com.brisavio.caraandroidcore.ui.stores.StoreListLocationTracker;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class StoreListRepository {

    /**
     * Used with TOP_LEFT only by getNoneDefaultStore, as a fixed search box in place of one built
     * around the user.
     */
    public static final LatLng BOTTOM_RIGHT = new LatLng(100, -100);

    public static final LatLng TOP_LEFT = new LatLng(0, 0);

    /**
     * Filtered result of the last fetch plus any stores added by addToListAndReSort;
     * prepareStoreList replaces it as a whole.
     */
    private List<Store> bulkStores = new ArrayList<>();

    /**
     * Supplied by the caller of getShortStoreList; every list and error wrapper is posted here, so
     * it stays null until that call.
     */
    private MutableLiveData<StoreListWrapper> storeListLD;

    private StoreListWrapper storeListWrapper;

    private final UserManager userManager;

    /**
     * A single request object serves every store: each call sets its params and then executes it.
     */
    private final GetStoreDetailsRequest getStoreDetails;

    private final OrderHistoryManager orderHistoryManager;

    private final StoreListLocationTracker storeListLocationTracker;

    private final SelectedStoreRepository selectedStoreRepository;

    private final CaraLocationManager caraLoocationManager;

    private final GetStoreListRequest getStoreList;

    /**
     * Package-private, so instances come from StoreListRepository_Factory or from other code in
     * this package.
     */
    StoreListRepository(UserManager userManager,
                        GetStoreDetailsRequest getStoreDetails,
                        OrderHistoryManager orderHistoryManager,
                        StoreListLocationTracker storeListLocationTracker,
                        SelectedStoreRepository selectedStoreRepository,
                        CaraLocationManager caraLocationManager,
                        GetStoreListRequest getStoreList) {
        this.userManager = userManager;
        this.getStoreDetails = getStoreDetails;
        this.orderHistoryManager = orderHistoryManager;
        this.storeListLocationTracker = storeListLocationTracker;
        this.selectedStoreRepository = selectedStoreRepository;
        caraLoocationManager = caraLocationManager;
        this.getStoreList = getStoreList;
    }


    private void loadStores() {
        // Reuses the tracker's last known location when there is one; otherwise it waits for a GPS
        // fix and continues in the callback.
        if (storeListLocationTracker.getUserLatLng() == null) {
            caraLoocationManager.getGpsTracker().getLocation(new CaraCallback<LatLng>() {
                @Override
                public void callback(LatLng args) {
                    getBoxedStoreListForLocation(args);
                }
            });
        } else {
            getBoxedStoreListForLocation(storeListLocationTracker.getUserLatLng());
        }
    }

    private void getBoxedStoreListForLocation(LatLng location) {
        // Stored first so that sorting and distance strings later in the chain use this same
        // location.
        storeListLocationTracker.setUserLocation(location);

        // fromLocation is the north-west corner of the search box and toLocation is the south-east
        // corner.
        LatLng fromLocation = getFromLocation(location);
        LatLng toLocation = getToLocation(location);

        StoreListFetchedCallback callback = new StoreListFetchedCallback();

        // The south-east corner goes first. The anonymous adapter is needed because the request
        // takes an APICallback of ArrayList, while StoreListFetchedCallback takes a List.
        getNewStoreList(toLocation, fromLocation, new APICallback<ArrayList<Store>>() {
            @Override
            public void success(ArrayList<Store> result) {
                callback.success(result);
            }

            @Override
            public void failure(CARAError error) {
                callback.failure(error);
            }
        });

    }

    /**
     * Copies at most the first four stores; for a list of zero to three stores subList throws, and
     * the full copy is returned as it was.
     */
    private ArrayList<Store> getShortList(List<Store> stores) {
        ArrayList<Store> shortStoreList = new ArrayList<>(stores);

        try {
            shortStoreList = new ArrayList<>(shortStoreList.subList(0, 4));
        } catch (IndexOutOfBoundsException ignored) {
        }

        return shortStoreList;
    }

    /**
     * Latitude moves north by d in degrees, and longitude moves west by d divided by cos(latitude)
     * because meridians converge; at latitude 60° cos is 0.5, so the longitude shift is twice the
     * latitude shift.
     */
    private LatLng getFromLocation(LatLng loc) {
        // 50 km as an angle in radians on the earth's surface
        double d = 0.007848061528802385;

        double fromLatLon = loc.longitude - Math.toDegrees(d / Math.cos(Math.toRadians(loc.latitude)));

        double fromLatLat = loc.latitude + Math.toDegrees(d);

        return new LatLng(fromLatLat, fromLatLon);
    }

    /**
     * Mirror of getFromLocation, so the two corners bound a box centred on loc.
     */
    private LatLng getToLocation(LatLng loc) {
        // 50 km as an angle in radians on the earth's surface
        double d = 0.007848061528802385;

        double toLatLon = loc.longitude + Math.toDegrees(d / Math.cos(Math.toRadians(loc.latitude)));

        double toLatLat = loc.latitude - Math.toDegrees(d);

        return new LatLng(toLatLat, toLatLon);
    }

    /**
     * Keeps the stores that pass isStoreValid and marks the user's primary store by store number,
     * on the Store object itself. userManager.getPrimaryStore() must not return null.
     */
    private List<Store> filterStores(List<Store> storeList) {
        int primaryStoreId = userManager.getPrimaryStore().getStoreNumber();

        List<Store> validStoreList = new ArrayList<>();

        for (Store store : storeList) {
            if (isStoreValid(store)) {
                validStoreList.add(store);
            }

            if (store.getStoreNumber() == primaryStoreId) {
                store.setPrimary(true);
            }
        }

        return validStoreList;
    }

    private ArrayList<LiveData<Store>> getDetails(List<Store> stores) {
        ArrayList<LiveData<Store>> storesWithDetails = new ArrayList<>();
        // Iterates a copy because details callbacks may replace entries in stores while this loop
        // is still running.
        for (final Store store : new ArrayList<>(stores)) {
            // One LiveData per store, in shortlist order, so each entry can be shown as soon as
            // its own details arrive.
            MutableLiveData<Store> mld = new MutableLiveData<>();
            storesWithDetails.add(mld);
            getStoreDetails(store, mld, stores);
        }
        return storesWithDetails;
    }

    /**
     * On success it flags primary and most-recent on the detailed result, swaps it into listStore
     * at the summary store's index (or appends it when indexOf finds none), fills its distance
     * string and posts it. Failure posts nothing, so that store's LiveData never gets a value.
     */
    public void getStoreDetails(final Store store, final MutableLiveData<Store> liveData, final List<Store> listStore) {
        getStoreDetails.setParams(new APICallback<Store>() {
            @Override
            public void success(Store result) {

                if (userManager.getPrimaryStore().getStoreNumber() == result.getStoreNumber()) {
                    result.setPrimary(true);
                }

                if (getMostRecentStoreNumber() == result.getStoreNumber()) {
                    result.setMostRecent(true);
                }

                if (listStore != null) {
                    int getIndex = listStore.indexOf(store);

                    if (getIndex >= 0 && getIndex < listStore.size()) {
                        listStore.remove(getIndex);
                        listStore.add(getIndex, result);
                    } else {
                        listStore.add(result);
                    }
                }

                updateDistanceString(result);

                if (liveData != null) {
                    liveData.postValue(result);
                }
            }

            @Override
            public void failure(CARAError error) {

            }
        }, store.getStoreNumber());

        getStoreDetails.execute();
    }

    /**
     * Variant that leaves all handling of the result to the caller's callback.
     */
    public void getStoreDetails(Store store, APICallback<Store> callback) {
        getStoreDetails.setParams(callback, store.getStoreNumber());
        getStoreDetails.execute();
    }

    /**
     * Uses the location saved by getBoxedStoreListForLocation; when there is none, the store's
     * distance string is left unchanged.
     */
    private void updateDistanceString(Store store) {
        LatLng userLocation = storeListLocationTracker.getUserLatLng();

        if (userLocation == null) {
            return;
        }

        // The distance is rounded to a whole number before formatting, so 3.6 becomes 4 and the
        // text reads "4.0 km".
        double distance = Math.round(GlobalUtilities.distance(userLocation, store.getAddress().getLocation(), "K"));

        store.setDistanceString(String.format(Locale.CANADA, "%.1f km", distance));
    }

    /**
     * Sorts in place; StoreSortByDistance is given the store of the most recent order, the
     * selected store and the location.
     */
    public void sortList(List<Store> stores, LatLng location) {
        int mostRecentStore = getMostRecentStoreNumber();
        Collections.sort(stores, new StoreSortByDistance(mostRecentStore, selectedStoreRepository.getSelectedStore(), location));
    }

    /**
     * Store number of the latest order, or -7777 when there is no order, which matches only a
     * store carrying that number.
     */
    private int getMostRecentStoreNumber() {
        Order lastOrderBefore = orderHistoryManager.getMostRecentOrder();

        if (lastOrderBefore != null) {
            return lastOrderBefore.getOrderSetup().getStore().getStoreNumber();
        }
        return -7777;
    }

    /**
     * Rejects null stores and the store numbered 9999.
     */
    private boolean isStoreValid(Store store) {
        return store != null && store.getStoreNumber() != 9999;
    }

    private void postStoreList(List<Store> storeList) {
        LatLng userLocation = storeListLocationTracker.getUserLatLng();

        // Sorting a copy keeps bulkStores in its original order for later calls to
        // addToListAndReSort.
        List<Store> sortedStoreList = new ArrayList<>(storeList);

        sortList(sortedStoreList, userLocation);

        List<Store> shortStoreList = getShortList(sortedStoreList);

        ArrayList<LiveData<Store>> storesWithDetails = getDetails(shortStoreList);

        // When the current selection is invalid, the top summary store, taken before its details
        // arrive, becomes the selection; an empty shortlist leaves the selection as it is.
        if (selectedStoreRepository.isInvalid() && !shortStoreList.isEmpty()) {
            selectedStoreRepository.setSelectedStore(shortStoreList.get(0));
        }

        storeListWrapper = new StoreListWrapper();
        storeListWrapper.storeList = storesWithDetails;

        // Posted at once, while the per-store LiveData entries are still empty; postValue allows
        // this from any thread.
        storeListLD.postValue(storeListWrapper);
    }

    /**
     * Saves the target before loading so that both the success path and the failure path can post
     * to it.
     */
    public void getShortStoreList(final MutableLiveData<StoreListWrapper> storeListLD) {
        this.storeListLD = storeListLD;

        // Handler() binds to the calling thread's Looper, so this must be called on a Looper
        // thread; loadStores then runs on a later turn of that loop, not inside this call.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                loadStores();
            }
        });
    }

    /**
     * Adds the store only if no store with the same number is already present, then reposts; the
     * added store shows only if sorting puts it among the first four.
     */
    public void addToListAndReSort(Store store) {
        int storeNumber = store.getStoreNumber();
        boolean foundStore = false;

        for (Store existingStore : bulkStores) {
            if (existingStore.getStoreNumber() == storeNumber) {
                foundStore = true;
                break;
            }
        }

        if (!foundStore) {
            bulkStores.add(store);
        }

        postStoreList(bulkStores);
    }

    private void prepareStoreList(List<Store> storeList) {
        bulkStores = filterStores(storeList);
        postStoreList(bulkStores);
    }

    public void getNewStoreList(LatLng location1, LatLng location2, APICallback<ArrayList<Store>> callback) {
        getStoreList.getStoreListRequest(location1, location2, callback);
    }

    /**
     * Returns the first store found in the fixed TOP_LEFT/BOTTOM_RIGHT box, or
     * Store.defaultStore() when the list is empty or the request fails.
     */
    public void getNoneDefaultStore(final CaraCallback<Store> callback) {
        getNewStoreList(TOP_LEFT, BOTTOM_RIGHT, new APICallback<ArrayList<Store>>() {
            @Override
            public void success(ArrayList<Store> result) {
                if (callback != null) {
                    callback.callback(result.isEmpty() ? Store.defaultStore() : result.get(0));
                }
            }

            @Override
            public void failure(CARAError error) {
                callback.callback(Store.defaultStore());
            }
        });
    }

    /**
     * On success it hands a copy of the list to prepareStoreList; on failure it posts a
     * StoreListWrapper built from the error in place of a list.
     */
    private class StoreListFetchedCallback implements APICallback<List<Store>> {

        StoreListFetchedCallback() {
        }

        @Override
        public void success(final List<Store> storeList) {
            prepareStoreList(new ArrayList<Store>(storeList));
        }

        @Override
        public void failure(CARAError error) {
            storeListWrapper = new StoreListWrapper(error);
            storeListLD.postValue(storeListWrapper);
        }
    }
}
