/*
 * Holds one row of the payment tender list. The constructor used sets its action: SELECT with a
 * saved card attached, or a given action without a card, and only inline-input rows are meal
 * cards. Equality uses the tender id and name only.
 */
package com.brisavio.caraandroidcore.viewmodel;

import com.brisavio.caraandroidcore.models.CreditCard;

public class UITender {
    private final PaymentAction action;
    private final String name;
    private final int tenderID;
    private boolean isMealCard;
    private CreditCard creditCard;
    private int icon;

    /**
     * Saved-card row: the action is always SELECT and the card logo becomes the icon.
     */
    UITender(String tenderName, int tenderID, int cardLogo, CreditCard creditCard) {
        this.name = tenderName;
        this.tenderID = tenderID;
        this.icon = cardLogo;
        action = PaymentAction.SELECT;
        this.creditCard = creditCard;
        isMealCard = false;
    }

    /**
     * Card-less row: creditCard stays null and icon keeps the int default 0, so hasIcon returns
     * true.
     */
    UITender(String tenderName, PaymentAction paymentAction, int tenderID) {
        this.name = tenderName;
        this.action = paymentAction;
        this.tenderID = tenderID;
        isMealCard = paymentAction == PaymentAction.INLINE_INPUT;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    CreditCard getCreditCard() {
        return creditCard;
    }

    public PaymentAction getAction() {
        return action;
    }

    int getTenderId() {
        return tenderID;
    }

    public boolean hasIcon() {
        return getIcon() != -1;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof UITender)) {
            return false;
        }

        UITender that = (UITender) o;

        // The action, card and icon are not compared, so two rows with the same tender id and name
        // are equal.
        if (this.tenderID != that.tenderID) {
            return false;
        }

        return this.name.equals(that.name);
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, which keeps the hash consistent with equality.
        return 31 * tenderID + (name != null ? name.hashCode() : 0);
    }

    public boolean isCreditCard() {
        return this.creditCard != null;
    }

    public boolean isMealCard() {
        return this.isMealCard;
    }
}
