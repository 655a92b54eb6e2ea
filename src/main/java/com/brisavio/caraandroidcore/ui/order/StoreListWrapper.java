/*
 * Carries a list of per-store LiveData for the store list screen; the error constructor leaves
 * that list empty and sets error to 1.
 */
package com.brisavio.caraandroidcore.ui.order;

import android.arch.lifecycle.LiveData;

import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.models.Store;

import java.util.ArrayList;

public class StoreListWrapper {
    public ArrayList<LiveData<Store>> storeList = new ArrayList<>();
    int error;
    public StoreListWrapper() {
    }

    public StoreListWrapper(CARAError a_messageStatus) {
        error = 1;
        a_messageStatus.getLocalizedMessage();
        a_messageStatus.getErrorCode();
    }


}
