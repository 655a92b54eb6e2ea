/*
 * Holds the order setup screen's state as lazily created LiveData and forwards user choices to the
 * repositories. The selected store LiveData, owned by the selected store repository, drives the
 * rest: order type and ready-by become MediatorLiveData that re-ask the order setup repository
 * when the store changes, and changes of type, time or store refresh the future order time text.
 * orderTypeStatus and availableReadyByLiveData exist only after getOrderType and getReadyBy have
 * run; setPickup, setDriveThru, setNow and setLaterDate pass whatever the fields hold, null before
 * then.
 */
package com.brisavio.caraandroidcore.ui.order;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.Nullable;

import com.brisavio.caraandroidcore.general.LocalizedDateHelper;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.models.OrderSetup;
import com.brisavio.caraandroidcore.models.Store;
import com.brisavio.caraandroidcore.models.repositories.OrderSetupRepository;
import com.brisavio.caraandroidcore.models.repositories.SelectedStoreRepository;
import com.brisavio.caraandroidcore.models.repositories.StoreListRepository;

import java.util.Date;

import javax.inject.Inject;

public class OrderSetupViewModel extends ViewModel {
    private final SelectedStoreRepository selectedStoreRepository;
    private final UserManager userManager;
    private final OrderSetupRepository orderSetupRepository;
    private MediatorLiveData<ReadyBy> availableReadyByLiveData;
    private MutableLiveData<OrderTypeStatus> orderTypeStatus;
    private MutableLiveData<String> futureOrderTime;
    private final StoreListRepository storeListRepository;
    private MutableLiveData<StoreListWrapper> storeListLD;

    @Inject
    OrderSetupViewModel(StoreListRepository a_storeListRepository, OrderSetupRepository a_orderSetupRepository, UserManager a_userManager, SelectedStoreRepository selectedStore) {

        this.storeListRepository = a_storeListRepository;
        this.orderSetupRepository = a_orderSetupRepository;
        this.userManager = a_userManager;
        this.selectedStoreRepository = selectedStore;

        // Called here so a selected store lacking details starts loading them as soon as the model
        // is built.
        getSelectedStore();
    }

    /**
     * The list is requested only on the first call; later calls return the same LiveData, which
     * the repository fills.
     */
    LiveData<StoreListWrapper> getShortStoresList() {
        if (storeListLD == null) {
            storeListLD = new MutableLiveData();
            storeListRepository.getShortStoreList(storeListLD);
        }


        return storeListLD;
    }

    MutableLiveData<Store> getSelectedStore() {

        // A default store, or one already detailed, skips the detail request; otherwise the
        // details are requested with the selected store LiveData as the target.
        Store s = selectedStoreRepository.getSelectedStore();
        if (!s.isDefault() && !s.isDetailed())
            storeListRepository.getStoreDetails(s, selectedStoreRepository.getSelectedStoreLD(), null);
        return selectedStoreRepository.getSelectedStoreLD();

    }

    void setSelectedStore(Store newStore) {
        selectedStoreRepository.setSelectedStore(newStore);
        // postValue delivers on the main thread later, so observers see the new store only after
        // this method returns; going through getSelectedStore may also start loading details.
        getSelectedStore().postValue(newStore);
    }

    void setSelectedStoreExternal(Store newStore) {
        // setValue updates synchronously and must run on the main thread; the store is then merged
        // into the store list and re-sorted before the same value is posted again.
        selectedStoreRepository.getSelectedStoreLD().setValue(newStore);
        storeListRepository.addToListAndReSort(newStore);
        getSelectedStore().postValue(newStore);
    }

    public boolean isGuest() {
        return userManager.getUser().isGuest();
    }




    void setPickup() {
        orderSetupRepository.setPickup(orderTypeStatus, availableReadyByLiveData);
        updateFutureOrderDisplayTime();
    }

    void setDriveThru() {
        orderSetupRepository.setDriveThru(orderTypeStatus, availableReadyByLiveData);
        updateFutureOrderDisplayTime();

    }

    void saveChanges() {
        orderSetupRepository.saveChanges();
    }


    public LiveData<OrderTypeStatus> getOrderType() {
        if (orderTypeStatus == null) {
            orderTypeStatus = new MediatorLiveData<>();
            // The field is typed as MutableLiveData, so the cast is needed to call addSource.
            MediatorLiveData mediatorLiveData = (MediatorLiveData) orderTypeStatus;
            mediatorLiveData.addSource(getSelectedStore(), new Observer<Store>() {
                @Override
                public void onChanged(@Nullable Store store) {
                    // Order type is only recomputed once the store carries its details.
                    if (store.isDetailed()) {
                        orderSetupRepository.updateOrderType(orderTypeStatus);

                    }
                }
            });


        }

        return orderTypeStatus;
    }

    MutableLiveData<ReadyBy> getReadyBy() {
        if (availableReadyByLiveData == null) {
            availableReadyByLiveData = new MediatorLiveData<>();
            MediatorLiveData mediatorLiveData = (MediatorLiveData) availableReadyByLiveData;
            mediatorLiveData.addSource(getSelectedStore(), new Observer<Store>() {
                @Override
                public void onChanged(@Nullable Store store) {
                    orderSetupRepository.updateReadyBy(availableReadyByLiveData);
                    updateFutureOrderDisplayTime();
                }
            });



        }
        // Ready-by is recomputed on every call, not only when the mediator is first created.
        orderSetupRepository.updateReadyBy(availableReadyByLiveData);
        return availableReadyByLiveData;
    }

    MutableLiveData<String> getFutureOrderTime() {
        if (futureOrderTime == null) {
            futureOrderTime = new MutableLiveData<>();
            // This cannot recurse endlessly: the field is already set, so the nested
            // getFutureOrderTime call just returns it.
            updateFutureOrderDisplayTime();
        }


        return futureOrderTime;
    }

    private void updateFutureOrderDisplayTime() {

        // Posts null while ready-by is now, otherwise the order date formatted by
        // LocalizedDateHelper.
        if (orderSetupRepository.readyByTimeIsNow()) {
            getFutureOrderTime().postValue(null);
        } else {
            String dateString = LocalizedDateHelper.getFutureOrderDateTimeString(orderSetupRepository.getOrderDate());
            getFutureOrderTime().postValue(dateString);
        }

    }

    void setNow() {
        orderSetupRepository.setNow();
        orderSetupRepository.updateReadyBy(availableReadyByLiveData);
        updateFutureOrderDisplayTime();
    }

    boolean hasChanged() {
        return orderSetupRepository.hasChanged();
    }

    String getChangedDisplayString() {
        return orderSetupRepository.changeOrderSetupChangeDisplayString();
    }

    public OrderSetup getOrderSetup() {
        return orderSetupRepository.getWorkingOrderSetup();
    }

    void setLaterDate(Date a_newLaterDate) {
        orderSetupRepository.setOrderDate(a_newLaterDate);
        orderSetupRepository.updateOrderType(orderTypeStatus);
        updateFutureOrderDisplayTime();
    }

    boolean isSelectedStore(Store a_store) {
        return selectedStoreRepository.is(a_store);

    }

    boolean isValidOrderSetup() {
        return orderSetupRepository.isValid();
    }

    public void updateNowTime() {
        // Refreshes the stored time only when ready-by is already now, so a chosen later date is
        // left as it is.
        if (orderSetupRepository.readyByTimeIsNow()) {
            orderSetupRepository.setNow();
        }
    }
}
