/*
 * A fixed catalog of tenders keyed by numeric tender ID. getAllTenders builds one static
 * SparseArray of every tender on first use and reuses it after that. getAllInApp builds a fresh
 * array holding only the card and meal-card tenders on each call. Both maps are filled by the same
 * two static helpers, so they share the same Tender objects. getConstantTender looks an ID up in
 * the full map and returns null for an ID that has no entry.
 */
package com.brisavio.caraandroidcore.manager.tenders;

import android.util.SparseArray;

import com.brisavio.caraandroidcore.models.Tender;
import com.brisavio.harveys.R;

/**
 * This class stores constants for various tenders
 */
public class TenderConstants {

    // constant tenders
    private static final Tender GIFT_CARD = new Tender(7, R.string.gift_card, Tender.PaymentType.APP, Tender.Availability.BOTH, Tender.Display.NONE);
    private static final Tender SCENE = new Tender(27, R.string.scene, Tender.PaymentType.APP, Tender.Availability.BOTH, Tender.Display.NONE);

    // in person tenders
    private static final Tender PAY_AT_REST = new Tender(91, R.string.pay_at_resturant, Tender.PaymentType.DESINTATION, Tender.Availability.PICKUP, Tender.Display.NONE);

    // in app tenders
    private static final Tender VISA = new Tender(21, R.string.visa, Tender.PaymentType.APP, Tender.Availability.BOTH, Tender.Display.CREDIT_CARD, R.drawable.cio_ic_visa);
    private static final Tender AMEX = new Tender(23, R.string.amex, Tender.PaymentType.APP, Tender.Availability.BOTH, Tender.Display.CREDIT_CARD, R.drawable.cio_ic_amex);
    private static final Tender DISCOVER = new Tender(24, R.string.discover, Tender.PaymentType.APP, Tender.Availability.BOTH, Tender.Display.CREDIT_CARD, R.drawable.cio_ic_discover);
    private static final Tender MASTERCARD = new Tender(22, R.string.mastercard, Tender.PaymentType.APP, Tender.Availability.BOTH, Tender.Display.CREDIT_CARD, R.drawable.cio_ic_mastercard);
    private static final Tender DALHOUSIE = new Tender(46, R.string.dalhousie_meal_card, Tender.PaymentType.APP, Tender.Availability.BOTH, Tender.Display.TEXT_INPUT);
    private static final Tender HOUSE_ACCOUNT = new Tender(47, R.string.house_account, Tender.PaymentType.APP, Tender.Availability.BOTH, Tender.Display.TEXT_INPUT);
    private static final Tender QUEENS_MEAL = new Tender(42, R.string.queens_meal_card, Tender.PaymentType.APP, Tender.Availability.BOTH, Tender.Display.TEXT_INPUT);
    private static final Tender WESTERN = new Tender(40, R.string.western_student_card, Tender.PaymentType.APP, Tender.Availability.BOTH, Tender.Display.TEXT_INPUT);
    private static final Tender GUELPH = new Tender(43, R.string.guelph_student_card, Tender.PaymentType.APP, Tender.Availability.BOTH, Tender.Display.TEXT_INPUT);
    private static final Tender WINDSOR = new Tender(45, R.string.windsor_meal_card, Tender.PaymentType.APP, Tender.Availability.BOTH, Tender.Display.TEXT_INPUT);

    // paid at destination
    private static final Tender CASH = new Tender(1, R.string.cash, Tender.PaymentType.DESINTATION, Tender.Availability.BOTH, Tender.Display.NONE);
    private static final Tender PAY_AT_DOOR = new Tender(90, R.string.pay_at_door, Tender.PaymentType.DESINTATION, Tender.Availability.DELIVERY, Tender.Display.NONE);

    /**
     * Static cache shared by every instance; null until the first getAllTenders call fills it.
     */
    private static SparseArray<Tender> tenders;

    private static SparseArray<Tender> getAllTenders() {
        // Built once; later calls return the same array, including any entries a caller put into
        // it.
        if (tenders == null) {
            tenders = new SparseArray<>();
            // Each key must equal the ID given to that tender's constructor, or lookups by ID
            // return a tender with a different ID.
            tenders.put(7, GIFT_CARD);
            tenders.put(27, SCENE);
            tenders.put(1, CASH);
            tenders.put(91, PAY_AT_REST);
            tenders.put(90, PAY_AT_DOOR);
            getInAppMealCards(tenders);
            getInAppCreditCards(tenders);
        }
        return tenders;
    }

    /**
     * Puts the six meal-card tenders into the given array, replacing any entries with the same
     * keys.
     */
    static void getInAppMealCards(SparseArray<Tender> tenderList) {
        tenderList.put(46, DALHOUSIE);
        tenderList.put(47, HOUSE_ACCOUNT);
        tenderList.put(42, QUEENS_MEAL);
        tenderList.put(45, WINDSOR);
        tenderList.put(40, WESTERN);
        tenderList.put(43, GUELPH);
    }

    /**
     * Puts the four credit-card tenders into the given array, replacing any entries with the same
     * keys.
     */
    static void getInAppCreditCards(SparseArray<Tender> tenderList) {
        tenderList.put(21, VISA);
        tenderList.put(22, MASTERCARD);
        tenderList.put(24, DISCOVER);
        tenderList.put(23, AMEX);
    }

    SparseArray<Tender> getAllInApp() {
        // A new array per call, so changes made by a caller never reach the static cache.
        SparseArray<Tender> tenders = new SparseArray<>();
        getInAppCreditCards(tenders);
        getInAppMealCards(tenders);
        return tenders;
    }

    public Tender getConstantTender(int tenderId) {
        // SparseArray.get returns null when the key is absent, so unknown IDs yield null.
        return getAllTenders().get(tenderId);
    }
}
