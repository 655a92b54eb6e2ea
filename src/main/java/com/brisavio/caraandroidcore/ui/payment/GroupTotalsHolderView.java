/*
 * Builds the totals block of the payment screen. The item total, tax and order total are always
 * shown, followed by balance, scene, gift card, tip, credit and discount rows that appear only
 * when they apply. Plain totals and the balance come from PaymentViewModel as ready text. The
 * scene and gift card sums come from PaymentCombineManager as doubles and are formatted here. Each
 * optional row pairs a label with a value, and both are shown or hidden together.
 */
package com.brisavio.caraandroidcore.ui.payment;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brisavio.caraandroidcore.general.Constants;
import com.brisavio.caraandroidcore.viewmodel.PaymentViewModel;
import com.brisavio.harveys.R;

public class GroupTotalsHolderView {
        private final PaymentViewModel model;
        private final PaymentCombineManager paymentCombineManager;
        private final Resources resources;

        GroupTotalsHolderView(PaymentViewModel model, PaymentCombineManager
                                      paymentCombineManager, Resources resources) {
            this.model = model;
            this.paymentCombineManager = paymentCombineManager;
            this.resources = resources;
        }

        /**
         * Inflates a new view on every call instead of reusing one, so the returned layout
         * reflects the model at the moment of the call.
         */
        View handleGroupTotals( ViewGroup parent, LayoutInflater inflater) {
            View v = inflater.inflate(R.layout.payment_group_totals_item, parent, false);
            TextView itemTotal = (TextView) v.findViewById(R.id.item_total_value);
            itemTotal.setText(model.getItemTotalValue());

            TextView taxValue = (TextView) v.findViewById(R.id.tax_value);
            taxValue.setText(model.getTaxValue());

            TextView total = (TextView) v.findViewById(R.id.order_total_value);
            total.setText(model.getOrderTotalValue());

            handleBalanceValue(v);
            handleSceneValue(v);
            handleGiftCardValue(v);
            handleTipValue(v);
            handleCreditValue(v);
            handleDiscountValue(v);

            return v;
        }

    /**
     * Example: if hasDiscounts is true and the amount is 3.5, both views become visible and 3.5 is
     * formatted with the no-plus price format; if it is false, both are hidden and the value's
     * text is left untouched.
     */
    private void handleDiscountValue(View v) {
        TextView discountLabel = (TextView) v.findViewById(R.id.discount_label);
        TextView discountValue = (TextView) v.findViewById(R.id.discount_value);

        boolean hasDiscountAmount = model.hasDiscounts();

        discountLabel.setVisibility(hasDiscountAmount ? View.VISIBLE : View.GONE);
        discountValue.setVisibility(hasDiscountAmount ? View.VISIBLE : View.GONE);
        if (hasDiscountAmount)
            discountValue.setText(Constants.getPriceNumberFormatNoPlus().format(model.getDiscountAmount()));
    }

    /**
     * Follows the same show-or-hide rule as discounts, driven by hasCredits and getCreditAmount.
     */
    private void handleCreditValue( View v) {
            boolean credited = model.hasCredits();
            TextView creditLabel = (TextView) v.findViewById(R.id.credit_label);
            TextView creditValue = (TextView) v.findViewById(R.id.credit_value);
            creditLabel.setVisibility(credited ? View.VISIBLE : View.GONE);
            creditValue.setVisibility(credited ? View.VISIBLE : View.GONE);
            if (credited)
                creditValue.setText(Constants.getPriceNumberFormatNoPlus().format(model.getCreditAmount()));
        }

        /**
         * Follows the same rule, driven by hasTipValue and getTipAmount.
         */
        private void handleTipValue( View v) {
            boolean hasTipValue = model.hasTipValue();
            TextView tipLabel = (TextView) v.findViewById(R.id.tip_label);
            TextView tipValue = (TextView) v.findViewById(R.id.tip_value);
            tipLabel.setVisibility(hasTipValue? View.VISIBLE : View.GONE);
            tipValue.setVisibility(hasTipValue? View.VISIBLE : View.GONE);
            if (hasTipValue)
                tipValue.setText(Constants.getPriceNumberFormatNoPlus().format(model.getTipAmount()));
        }

        /**
         * Unlike the rows driven by the model, both the flag and the amount come from
         * PaymentCombineManager, so gift cards applied there appear here.
         */
        private void handleGiftCardValue( View v) {
            boolean has = paymentCombineManager.hasGiftCardRedemption();
            TextView giftLabel = (TextView) v.findViewById(R.id.gift_label);
            TextView giftValue = (TextView) v.findViewById(R.id.gift_value);
            giftLabel.setVisibility(has? View.VISIBLE : View.GONE);
            giftValue.setVisibility(has? View.VISIBLE : View.GONE);

            if (has) {
                double giftMount = paymentCombineManager.getGiftCardRedemptionAmount();
                giftValue.setText(Constants.getPriceNumberFormatNoPlus().format(giftMount));
            }
        }

        /**
         * When there is a balance but no custom label, the outstanding string resource is shown
         * and the label is not selected. A custom label is shown with selected set to true. The
         * value is model text and is not formatted here.
         */
        private void handleBalanceValue( View v ) {
            boolean hasBalanceValue = model.hasBalanceValue();
            TextView balanceValue = (TextView) v.findViewById(R.id.balance_value);
            TextView balanceLabel = (TextView) v.findViewById(R.id.balance_label);
            balanceValue.setVisibility(hasBalanceValue ? View.VISIBLE : View.GONE);
            balanceLabel.setVisibility(hasBalanceValue ? View.VISIBLE : View.GONE);
            if (hasBalanceValue) {
                String label = model.getBalanceLabel();
                if (label == null) {
                    balanceLabel.setText(resources.getString(R.string.outstanding));
                    balanceLabel.setSelected(false);
                } else {
                    balanceLabel.setText(label);
                    balanceLabel.setSelected(true);
                }
                balanceValue.setText(model.getBalanceValue());
            }
        }

        /**
         * Follows the gift card pattern, reading both the flag and the amount from
         * PaymentCombineManager.
         */
        private void handleSceneValue( View v) {
            boolean has = paymentCombineManager.hasSceneRedemption();
            TextView sceneLabel = (TextView) v.findViewById(R.id.scene_label);
            TextView scene_value = (TextView) v.findViewById(R.id.scene_value);
            sceneLabel.setVisibility(has ? View.VISIBLE : View.GONE);
            scene_value.setVisibility(has ? View.VISIBLE : View.GONE);
            if (has) {
                double sceneAmmount = paymentCombineManager.getSceneRedemptionAmount();
                scene_value.setText(Constants.getPriceNumberFormatNoPlus().format(sceneAmmount));
            }
        }
    }
