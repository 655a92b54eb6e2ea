package com.brisavio.caraandroidcore.models.repositories;

import android.arch.lifecycle.MutableLiveData;

import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.models.Store;

/**
 * Repository that holds the currently selected Store.
 */
public class SelectedStoreRepository {
    /**
     * Created once, so observers of getSelectedStoreLD() keep receiving later store changes.
     */
    private final MutableLiveData<Store> selectedStoreLD = new MutableLiveData<>();

    public SelectedStoreRepository(CurrentOrderManager currentOrderManager) {
        // postValue applies on the main thread later, so until then getSelectedStore() returns the
        // default store.
        setSelectedStore(currentOrderManager.getStore());
    }

    public boolean is(Store store) {
        // Stores are compared by store number only.
        return getSelectedStore().getStoreNumber() == store.getStoreNumber();
    }

    /**
     * @return The selected Store, or {@link Store#defaultStore()} if none is set.
     */
    public Store getSelectedStore() {
        if (selectedStoreLD.getValue() == null)
            return Store.defaultStore();
        return selectedStoreLD.getValue();
    }


    /**
     * An immediate getSelectedStore() still sees the old value, because postValue is applied
     * asynchronously.
     */
    public void setSelectedStore(Store selectedStore) {
        selectedStoreLD.postValue(selectedStore);
    }


    /**
     * @return true if the selected store has the store number 9999.
     */
    public boolean isInvalid() {
        return getSelectedStore().getStoreNumber() == 9999;
    }

    /**
     * @see #getSelectedStore()
     * <p>
     * LiveData for the Currently Selected store.
     */
    public MutableLiveData<Store> getSelectedStoreLD() {
        return selectedStoreLD;
    }
}
