/*
 * Holds one payment card's details, built either from values the user entered or from a JSON
 * object. The entry constructor keeps the full number and stores a masked copy, while the JSON
 * constructor fills only the keys present and non-null. getJsonCardNumber prefers the full number
 * when one exists. equals and hashCode use the same six fields: type, holder name, masked number,
 * expiry month and year, and CVV. The full number and the primary flag are not among them.
 */
package com.brisavio.caraandroidcore.models;

import com.brisavio.caraandroidcore.general.GlobalUtilities;
import com.brisavio.caraandroidcore.network.model_manager.VmaxHelper;
import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

public final class CreditCard {
    /**
     * This credit card's tender ID.
     */
    @SerializedName("cardType")
    private int cardType = -1;

    /**
     * The card holder's name.
     */
    private String cardHolderName = "";

    /**
     * The card's masked number.
     */
    @SerializedName("maskedCardNumber")
    private String maskedCardNumber = "";

    /**
     * The card's expiration month.
     */
    @SerializedName("cardExpiryMonth")
    private String cardExpiryMonth = "";

    /**
     * The card's expiration year.
     */
    @SerializedName("cardExpiryYear")
    private String cardExpiryYear = "";

    /**
     * The card's CVV or CCV.
     */
    @SerializedName("cardCVVCode")
    private String ccv = "";

    /**
     * The full card number, if one was entered; null otherwise.
     */
    private String cardNumber = null;

    /**
     * Whether or not the card should be saved.
     */
    private boolean saveCard;

    /**
     * False when the card is parsed from JSON.
     */
    private boolean isNew;

    /**
     * Stored as a string and read back through VmaxHelper.getRealBool. It stays null until JSON
     * supplies primaryCard or setPrimary is called.
     */
    @SerializedName("primaryCard")
    private String primary;


    // region constructors
    public CreditCard() {
        cardType = -1;
        maskedCardNumber = "";
        cardExpiryMonth = "";
        cardExpiryYear = "";
        ccv = "";
    }

    /**
     * cardNumber keeps the full number for sending, and maskedCardNumber is derived from it once
     * here. saveCard and isNew stay false, and primary stays null.
     */
    public CreditCard(String cardHolderName,
                      String unmaskedCardNumber,
                      String cardExpiryMonth,
                      String cardExpiryYear,
                      String ccv,
                      int cardType) {
        this.cardType = cardType;
        cardNumber = unmaskedCardNumber;
        maskedCardNumber = GlobalUtilities.maskNumber(unmaskedCardNumber);
        this.cardExpiryMonth = cardExpiryMonth;
        this.cardExpiryYear = cardExpiryYear;
        this.cardHolderName = cardHolderName;
        this.ccv = ccv;
    }

    public CreditCard(JSONObject json) {
        // If a JSONException occurs, keys read before the failing one keep their parsed values and
        // the rest keep their field defaults. cardHolderName is never read from JSON, so it stays
        // "".
        isNew = false;

        try {
            if (!json.isNull("cardType")) {
                String strCardType = json.getString("cardType");
                // An empty cardType maps to -1, the same as the default. For example, "" becomes
                // -1 and "3" becomes 3.
                if (strCardType.length() == 0) {
                    this.cardType = -1;
                } else {
                    this.cardType = Integer.parseInt(strCardType);
                }
            }

            if (!json.isNull("maskedCardNumber")) {
                this.maskedCardNumber = json.getString("maskedCardNumber");
            }

            if (!json.isNull("cardExpiryMonth")) {
                this.cardExpiryMonth = json.getString("cardExpiryMonth");
            }

            if (!json.isNull("cardExpiryYear")) {
                this.cardExpiryYear = json.getString("cardExpiryYear");
            }

            if (!json.isNull("cardCVVCode")) {
                this.ccv = json.getString("cardCVVCode");
            }
            if (!json.isNull("primaryCard")) {
                this.primary = json.getString("primaryCard");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    // endregion constructors

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof CreditCard)) return false;

        CreditCard card = (CreditCard) obj;

        // The masked number is compared, not cardNumber, so the result depends only on these six
        // fields.
        return this.cardType == card.cardType &&
                !(cardHolderName != null ? !cardHolderName.equals(card.cardHolderName) : card.cardHolderName != null) &&
                (maskedCardNumber != null ? maskedCardNumber.equals(card.maskedCardNumber) : card.maskedCardNumber == null) &&
                !(cardExpiryMonth != null ? !cardExpiryMonth.equals(card.cardExpiryMonth) : card.cardExpiryMonth != null) &&
                !(cardExpiryYear != null ? !cardExpiryYear.equals(card.cardExpiryYear) : card.cardExpiryYear != null) &&
                (ccv != null ? ccv.equals(card.ccv) : card.ccv == null);
    }

    @Override
    public int hashCode() {
        // Combines the same six fields that equals compares, so equal cards always get equal hash
        // codes.
        int result = cardType;
        result = 31 * result + (cardHolderName != null ? cardHolderName.hashCode() : 0);
        result = 31 * result + (maskedCardNumber != null ? maskedCardNumber.hashCode() : 0);
        result = 31 * result + (cardExpiryMonth != null ? cardExpiryMonth.hashCode() : 0);
        result = 31 * result + (cardExpiryYear != null ? cardExpiryYear.hashCode() : 0);
        result = 31 * result + (ccv != null ? ccv.hashCode() : 0);
        return result;
    }

    // region accessors / mutators
    public int getTenderId() {
        return cardType;
    }

    /**
     * Returns the card number to send.
     *
     * @return the full card number if one is set,
     *         otherwise the masked card number.
     */
    public String getJsonCardNumber() {
        // A card built from entered values returns its full number. A card parsed from JSON has
        // cardNumber null, so it returns maskedCardNumber.
        if (cardNumber != null) {
            return cardNumber;
        } else {
            return maskedCardNumber;
        }
    }

    public String getMaskedCardNumber() {
        return maskedCardNumber;
    }

    public String getCardExpiryMonth() {
        return cardExpiryMonth;
    }

    public String getCardExpiryYear() {
        return cardExpiryYear;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public String getCcv() {
        return ccv;
    }

    public boolean isSaveCard() {
        return saveCard;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public boolean isPrimary() {
        return VmaxHelper.getRealBool(primary);
    }

    public void setPrimary(boolean primary) {
        // Writes "Y" or "N", the same string form the primaryCard JSON key carries.
        this.primary = primary ? "Y" : "N";
    }
    // endregion accessors / mutators
}
