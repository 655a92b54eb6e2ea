package com.brisavio.caraandroidcore.manager.tenders;

import android.util.SparseArray;

import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.models.Tender;

import java.util.ArrayList;

/**
 * Provides the tenders available for the current store.
 */

public class TenderManager {

    private final CurrentOrderManager currentOrderManager;
    private final TenderConstants tenderConstants;

    TenderManager(CurrentOrderManager currentOrderManager, TenderConstants tenderConstants) {
        this.currentOrderManager = currentOrderManager;
        this.tenderConstants = tenderConstants;
    }

    /**
     * Retrieve tenders that are both supported by the current store and usable in the app.
     *
     * @return ArrayList of Tenders
     */
    public ArrayList<Tender> getInAppTenders() {
        ArrayList<Tender> tenders = new ArrayList<>();
        SparseArray<Tender> allValidTenders = tenderConstants.getAllInApp();
        // Result keeps the store's tender order. IDs that are not in-app tenders, such as cash
        // (1), are dropped.
        for (Integer i : currentOrderManager.getTendersForStore()) {
            if (allValidTenders.get(i) != null) {
                tenders.add(tenderConstants.getConstantTender(i));
            }
        }
        return tenders;
    }

    public boolean isStudentAccount(Tender tender) {
        // IDs 40 to 50 inclusive count as student accounts, which includes the house account (47)
        // along with the meal and student cards.
        return tender.getTenderID() >= 40 && tender.getTenderID() <= 50;
    }
}
