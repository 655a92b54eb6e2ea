/*
 * Immutable description of a payment tender: its ID, a string resource for its name, a payment
 * type and a card logo resource. Equality and hashing use only the tender ID, and the helper
 * methods classify the payment type.
 */
package com.brisavio.caraandroidcore.models;

/**
 * Tender Model
 * */
public final class Tender {
    private final int tenderID;
    private final int tenderStringRes;
    private final PaymentType paymentType;
    private final int cardLogo;

    public Tender(int tenderID, int tenderNameStringRes, PaymentType paymentType, Availability availability, Display display, int cardLogo) {
        this.tenderID = tenderID;
        this.tenderStringRes = tenderNameStringRes;
        this.paymentType = paymentType;
        this.cardLogo = cardLogo;
    }

    public Tender(int tenderID, int tenderNameStringRes, PaymentType paymentType, Availability availability, Display display) {
        this.tenderID = tenderID;
        tenderStringRes = tenderNameStringRes;
        this.paymentType = paymentType;
        // The shorter constructor leaves no logo, which is stored as 0.
        this.cardLogo = 0;
    }

    public int getTenderID() {
        return tenderID;
    }

    public int getTenderNameStringRes() {
        return tenderStringRes;
    }

    public PaymentType getPaymentType() {
        return paymentType;
    }


    @Override
    public boolean equals(Object obj) {
        // Two tenders with the same ID are equal even if their other fields differ.
        if (obj instanceof Tender) {
            return ((Tender) obj).getTenderID() == tenderID;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return tenderID;
    }

    public int getCardLogo() {
        return cardLogo;
    }

    public boolean isInApp() {
        // BOTH counts as in-app, so a BOTH tender is in-app but not a destination tender.
        return paymentType == PaymentType.APP || paymentType == PaymentType.BOTH;
    }

    public boolean isDestination() {
        return PaymentType.DESINTATION.equals(getPaymentType());
    }

    /**
     * Gives the same result as isInApp, which is true for APP and BOTH.
     */
    public boolean isPostPay() {
        return isInApp();
    }

    public enum PaymentType {
        APP,
        DESINTATION,
        BOTH
    }

    public enum Availability {
        PICKUP("P"),
        DELIVERY("P"),
        BOTH("");

        private final String orderType;

        Availability(String orderType) {
            this.orderType = orderType;
        }
    }

    public enum Display {
        CREDIT_CARD,
        TEXT_INPUT,
        NONE
    }
}
