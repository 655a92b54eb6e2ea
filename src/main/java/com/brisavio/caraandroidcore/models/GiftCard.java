package com.brisavio.caraandroidcore.models;

/**
 * A class for storing details relating to a single gift card.
 */
public final class GiftCard extends Card {

    /** Instance of a gift card with no actual data. **/
    public static final GiftCard NO_GIFT_CARD = new GiftCard();

    /**
     * The amount of credit used on this gift card.
     */
    private double redeemedAmount = 0;

    /**
     * Blank constructor
     */
    public GiftCard(){}

    public GiftCard(String cardNumber, double balance, String productID) {
        this.setCardNumber(cardNumber);
        this.setBalance(balance);
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) return true;
        if (!(o instanceof GiftCard)) return false;
        GiftCard gc = (GiftCard) o;
        // Two gift cards are equal when their card numbers match; balance and redeemed amount are
        // not compared.
        return gc.getCardNumber() == null ? this.getCardNumber() == null
                : gc.getCardNumber().equals(this.getCardNumber());
    }

    @Override
    public int hashCode() {
        return getCardNumber() == null ? 0 : getCardNumber().hashCode();
    }

    public double getRedeemedAmount() {
        return redeemedAmount;
    }

    public void setRedeemedAmount(double redeemedAmount) {
        this.redeemedAmount = redeemedAmount;
    }

}
