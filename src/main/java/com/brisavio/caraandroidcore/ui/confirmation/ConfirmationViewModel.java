/*
 * Holds the confirmation screen's data: the detailed order and the user's location, each as a
 * lazily created LiveData. getOrder first refreshes the order's store details and then asks the
 * orders repository to fill the order LiveData. getLocation starts a single GPS request and posts
 * the result. Because both LiveData objects are created once and cached, later calls return the
 * same stream.
 */
package com.brisavio.caraandroidcore.ui.confirmation;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.location.CaraLocationManager;
import com.brisavio.caraandroidcore.models.Store;
import com.brisavio.caraandroidcore.models.order.Order;
import com.brisavio.caraandroidcore.models.repositories.StoreListRepository;
import com.brisavio.caraandroidcore.ui.base.BaseActivity;
import com.google.android.gms.maps.model.LatLng;

public class ConfirmationViewModel extends ViewModel {

    private MutableLiveData<UIOrder> orderLd;
    private final OrdersRepository ordersRepository;
    private final StoreListRepository storeListRepository;
    private CaraLocationManager caraLocationManager;
    private MutableLiveData<LatLng> userLocationLD;

    public ConfirmationViewModel(OrdersRepository ordersRepository,
                                 StoreListRepository storeListRepository,
                                 CaraLocationManager caraLocationManager) {
        this.ordersRepository = ordersRepository;
        this.storeListRepository = storeListRepository;
        this.caraLocationManager = caraLocationManager;
    }

    /**
     * Only the first call starts loading, and it uses that call's inProgressOrder. Later calls
     * return the same LiveData and ignore their argument.
     */
    MutableLiveData<UIOrder> getOrder(final Order inProgressOrder) {

        if (orderLd == null) {
            orderLd = new MutableLiveData<>();

            storeListRepository.getStoreDetails(inProgressOrder.getOrderSetup().getStore(), new APICallback<Store>() {
                @Override
                public void success(Store store) {
                    // The store is swapped in on the order before the detail request, so the
                    // detail sees the fully loaded store.
                    inProgressOrder.getOrderSetup().setStore(store);
                    ordersRepository.getOrderDetail(inProgressOrder, orderLd);
                }

                @Override
                public void failure(CARAError error) {
                    // When the store lookup fails, the order detail is still requested, using the
                    // store the order already had.
                    ordersRepository.getOrderDetail(inProgressOrder, orderLd);
                }
            });


        }
        return orderLd;
    }

    /**
     * Asks the GPS tracker for one location and publishes it. postValue allows the callback to
     * arrive on any thread.
     */
    void updateLocation(final BaseActivity context) {
        caraLocationManager.getGpsTracker().getLocation(new CaraCallback<LatLng>() {
            @Override
            public void callback(LatLng latLng) {
                getLocation(context).postValue(latLng);
            }
        });
    }

    public MutableLiveData<LatLng> getLocation(BaseActivity context) {
        if (userLocationLD == null) {
            // The field is assigned before updateLocation runs. If the tracker answered
            // synchronously, the nested getLocation call then returns this same LiveData instead
            // of creating another one and starting a fresh request.
            userLocationLD = new MutableLiveData<>();
            updateLocation(context);
        }
        return userLocationLD;
    }


}
