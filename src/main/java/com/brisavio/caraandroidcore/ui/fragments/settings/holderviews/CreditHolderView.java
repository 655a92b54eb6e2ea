/*
 * Binds one credit into a list row: the constructor looks up the amount and expiry labels once,
 * and updateUI formats the credit's balance and expiration and writes them into those labels each
 * time the row is bound.
 */
package com.brisavio.caraandroidcore.ui.fragments.settings.holderviews;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brisavio.caraandroidcore.models.Credit;
import com.brisavio.caraandroidcore.ui.custom.RubikLightTextView;
import com.brisavio.harveys.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class CreditHolderView extends RecyclerView.ViewHolder {
    private final RubikLightTextView creditAmountLabel;
    private final RubikLightTextView expiryDateLabel;

    public CreditHolderView(View itemView) {
        super(itemView);
        creditAmountLabel = itemView.findViewById(R.id.credit_amount_label);
        expiryDateLabel = itemView.findViewById(R.id.credit_expiry_label);
    }

    public void updateUI(Credit credit) {
        // The pattern has no fixed decimal places, so trailing zeros are dropped: 10.0 shows as
        // "$10" and 12.5 as "$12.5".
        String creditBalanceAmount = new DecimalFormat("$#.##").format(credit.getCreditBalanceAmount());
        String creditExpirationDate = new SimpleDateFormat("MMMM dd, yyyy", Locale.CANADA).format(credit.getExpirationLocalDateTime());
        creditAmountLabel.setText(creditBalanceAmount);
        expiryDateLabel.setText(creditExpirationDate);
    }
}
