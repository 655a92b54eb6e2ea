package com.brisavio.caraandroidcore.ui.stores;

import android.arch.lifecycle.ViewModel;

import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.general.Logger;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.models.Store;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * This is a view model class for the Stores View Fragment. The main concept of this class is that is allows it's fragments to persist data through configuration changes.
 **/

public class StoreListViewModel extends ViewModel {

    /**
     * Controls what tapping a store does. True opens store details, and false returns the store as
     * the picker result.
     */
    private boolean showStoreDetails;

    public boolean isShowStoreDetails() {
        return showStoreDetails;
    }

    public void setShowStoreDetails(boolean showStoreDetails) {
        this.showStoreDetails = showStoreDetails;

    }

    /**
     * Only the two bounds are sent to the repository. cameraCenterPoint is used only for logging
     * but must not be null. Results and errors are forwarded unchanged to apiCallback.
     */
    public void getStoreRequest(final LatLng southEastBoundPoint, final LatLng northWestBoundPoint, final LatLng cameraCenterPoint, final StoreActivity caller, final APICallback<List<Store>> apiCallback) {
        Logger.debug("Getting Store List for: " + cameraCenterPoint.toString());
        caller.storeListRepository.getNewStoreList(southEastBoundPoint, northWestBoundPoint, new APICallback<ArrayList<Store>>() {
            @Override
            public void success(ArrayList<Store> results) {
                apiCallback.success(results);
            }

            @Override
            public void failure(CARAError error) {
                apiCallback.failure(error);
            }
        });
    }
}
