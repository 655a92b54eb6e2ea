/*
 * Holds one payment tender and turns it into the JSON body for a payment request. The tender is
 * either a full credit card or just a card number. The card fields are read once, at construction.
 * toJSON builds a top-level object holding the tender ID, the amount rounded to cents and a nested
 * account object.
 */
package com.brisavio.caraandroidcore.manager;

import com.brisavio.caraandroidcore.models.CreditCard;

import org.json.JSONException;
import org.json.JSONObject;

public class Payment {
    private final String cardExpiryYear, jsonCardNumber;
    private final boolean isNew;
    private final String cardExpiryMonth, cardHolderName;
    private final boolean saveCard;
    private final double amount;
    private final int tenderId;

    public Payment(CreditCard card, double amount, int tenderId) {
        this.amount = amount;
        this.tenderId = tenderId;
        this.cardExpiryYear = card.getCardExpiryYear();
        this.jsonCardNumber = card.getJsonCardNumber();
        this.isNew = card.isNew();
        this.cardExpiryMonth = card.getCardExpiryMonth();
        this.cardHolderName = card.getCardHolderName();
        this.saveCard = card.isSaveCard();
    }

    /**
     * Number-only form: expiry and holder name are empty and isNew is false, so toJSON puts only
     * cardAccountNbr in the account object.
     */
    public Payment(String jsonCardNumber, double amount, int tenderId) {
        this.amount = amount;
        this.tenderId = tenderId;
        this.cardExpiryYear = "";
        this.jsonCardNumber = jsonCardNumber;
        this.isNew = false;
        this.cardExpiryMonth = "";
        this.cardHolderName = "";
        this.saveCard = false;
    }

    public JSONObject toJSON() {
        JSONObject json = new JSONObject();
        try {
            json.accumulate("tenderID", tenderId);
            // Rounds to two decimals. Example: 12.3456 scales to 1234.56, Math.round gives 1235,
            // and dividing by 100 gives 12.35.
            json.accumulate("amount", Math.round(amount * 100.00) / 100.00);
            JSONObject account = new JSONObject();
            try {
                account.accumulate("cardAccountNbr", jsonCardNumber);
                // Only a new card sends transType NEW, the holder name and the save flag as Y or
                // N. Stored cards skip all three fields.
                if (isNew) {
                    account.accumulate("transType", "NEW");
                    account.accumulate("cardHolderName", cardHolderName);
                    if (saveCard) {
                        account.accumulate("savePaymentProfileIND", "Y");
                    } else {
                        account.accumulate("savePaymentProfileIND", "N");
                    }
                }
                // Empty expiry fields are left out rather than sent as empty strings.
                if (cardExpiryMonth.length() > 0) {
                    account.accumulate("cardExpiryMonth", cardExpiryMonth);
                }
                if (cardExpiryYear.length() > 0) {
                    account.accumulate("cardExpiryYear", cardExpiryYear);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            json.accumulate("account", account);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public int getTenderId() {
        return tenderId;
    }

    public double getAmount() {
        return amount;
    }
}
