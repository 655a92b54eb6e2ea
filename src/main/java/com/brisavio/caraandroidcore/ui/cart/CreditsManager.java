/*
 * Holds a list of Credit records and sums the balances of those not yet expired. The list object
 * is made once and refilled in place by setCredits, so a reference taken from getCredits sees
 * later updates.
 */
package com.brisavio.caraandroidcore.ui.cart;

import com.brisavio.caraandroidcore.models.Credit;

import java.util.ArrayList;
import java.util.Date;

public class CreditsManager {
    private ArrayList<Credit> credits;

    public CreditsManager() {

        credits = new ArrayList<>();
    }

    public ArrayList<Credit> getCredits() {

        return credits;
    }

    public void setCredits(ArrayList<Credit> newCredits) {
        credits.clear();
        credits.addAll(newCredits);
    }

    public double getCreditAmount() {
        double totalAmount = 0;

        Date currentDateTime = new Date();

        for(Credit credit : credits) {
            // After is strict, so a credit expiring at exactly this moment is left out of the
            // total.
            if(credit.getExpirationLocalDateTime().after(currentDateTime)) {
                totalAmount += credit.getCreditBalanceAmount();
            }
        }

        return totalAmount;
    }

    public boolean hasCredits() {
        // Counts every stored credit, expired ones included, so this can be true while
        // getCreditAmount returns 0.
        return getCredits().size() > 0;
    }

    public void onLogout() {
    }
}
