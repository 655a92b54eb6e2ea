/*
 * Pairs a tender with an amount, readable only through its two getters.
 */
package com.brisavio.caraandroidcore.models.order;

import com.brisavio.caraandroidcore.models.Tender;

public class PaymentOption {
    private Tender tender;
    private double amount;

    public Tender getTender() {
        return tender;
    }

    public double getAmount() {
        return amount;
    }
}
