/*
 * Credit balance with an expiry date, mapped by Gson through the annotated field names. The
 * no-argument constructor sets a zero balance expiring at creation time; Gson uses it when
 * present, so JSON fields that are absent keep those defaults.
 */
package com.brisavio.caraandroidcore.models;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public final class Credit {

    @SerializedName("creditBalanceAmount")
    private double creditBalanceAmount;

    @SerializedName("expirationLocalDateTime")
    private Date expirationLocalDateTime;

    public Credit() {
        creditBalanceAmount = 0;
        expirationLocalDateTime = new Date();
    }

    public double getCreditBalanceAmount() {
        return creditBalanceAmount;
    }

    public Date getExpirationLocalDateTime() {
        return expirationLocalDateTime;
    }

    public void setCreditBalance(double creditBalanceAmount) {
        this.creditBalanceAmount = creditBalanceAmount;
    }

    public void setExpiryDate(Date expirationLocalDateTime) {
        this.expirationLocalDateTime = expirationLocalDateTime;
    }


}
