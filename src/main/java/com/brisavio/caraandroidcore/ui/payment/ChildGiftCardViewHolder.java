/*
 * Binds one gift card row of the payment list: it shows the card's number and balance and makes
 * the apply button add or remove that card as a payment. Whether the card counts as applied is
 * read from PaymentCombineManager, but the change itself goes to PaymentViewModel. The button's
 * label and listener therefore follow a change only once the row is bound again.
 */
package com.brisavio.caraandroidcore.ui.payment;

import android.view.View;
import android.widget.TextView;

import com.brisavio.caraandroidcore.models.GiftCard;
import com.brisavio.caraandroidcore.viewmodel.PaymentViewModel;
import com.brisavio.harveys.R;

public class ChildGiftCardViewHolder {

    private final PaymentViewModel model;
    private final PaymentCombineManager paymentCombineManager;

    public ChildGiftCardViewHolder(PaymentViewModel model, PaymentCombineManager paymentCombineManager) {
        this.model = model;
        this.paymentCombineManager = paymentCombineManager;
    }

    /**
     * groupPosition is passed to the model as the card index, and convertView must already hold
     * the card number, balance label and apply button views.
     */
    void handleChildGiftCard(int groupPosition, View convertView) {
        GiftCard giftCard = model.getGiftCard(groupPosition);
        TextView cardNumber = (TextView) convertView.findViewById(R.id.card_number);
        cardNumber.setText(giftCard.getCardNumber());

        TextView balanceLabel = (TextView) convertView.findViewById(R.id.balance_label);
        // The balance is shown through String.valueOf, with no price formatting.
        balanceLabel.setText(String.valueOf(giftCard.getBalance()));

        boolean isApplied = paymentCombineManager.isSelected(giftCard);
        TextView apply = (TextView) convertView.findViewById(R.id.apply_button);
        apply.setText(isApplied ? R.string.applied : R.string.apply);
        View.OnClickListener selectUnselectGiftCardPayment = isApplied ?
                new OnUnSelectListner(giftCard) : new OnSelectListener(giftCard);
        apply.setOnClickListener(selectUnselectGiftCardPayment);
    }

    class OnSelectListener implements View.OnClickListener {

        private final GiftCard giftCard;

        public OnSelectListener(GiftCard giftCard) {
            this.giftCard = giftCard;
        }

        @Override
        public void onClick(View v) {
            model.addGiftCardPayment(giftCard);
        }
    }

    private class OnUnSelectListner implements View.OnClickListener {

        private final GiftCard giftCard;

        public OnUnSelectListner(GiftCard giftCard) {
            this.giftCard = giftCard;
        }

        @Override
        public void onClick(View v) {
            model.removeGiftCardPayment(giftCard);
        }
    }
}
