/*
 * Plain holder for a card's number and balance, with one shared empty instance for the case where
 * there is no card.
 */
package com.brisavio.caraandroidcore.models;

/**
 * A card known by its number, with its balance.
 */
public class Card {
    /**
     * The shared empty card has a null number and a zero balance. noCard returns this same
     * instance on every call, so callers can test for it with ==.
     */
    public static final Card NO_CARD = new Card();

    private String cardNumber;
    private double balance;

    public Card() {
    }

    public Card(String cardNumber, double balance) {
        this.cardNumber = cardNumber;
        this.balance = balance;
    }

    public static Card noCard() {
        return NO_CARD;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }
}
