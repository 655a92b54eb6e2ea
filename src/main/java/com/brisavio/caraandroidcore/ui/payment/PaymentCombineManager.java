/*
 * Collects the extra payments for one checkout, a scene points redemption and a list of applied
 * gift cards, and merges them with an optional credit card payment into a list of Payment entries.
 * Each GiftCard stores its own redeemed amount, so removeGiftCard and onNewPaymentSession zero the
 * amount on the card before dropping it from the list. Without that, a card reused later would
 * still carry its old amount.
 */
package com.brisavio.caraandroidcore.ui.payment;

import com.brisavio.caraandroidcore.general.Logger;
import com.brisavio.caraandroidcore.general.Optional;
import com.brisavio.caraandroidcore.manager.Payment;
import com.brisavio.caraandroidcore.manager.SceneCardManager;
import com.brisavio.caraandroidcore.models.GiftCard;

import java.util.ArrayList;
import java.util.List;

public class PaymentCombineManager {
    private final SceneCardManager sceneCardManager;
    private double sceneRedemptionAmount = 0.0;
    private final List<GiftCard> appliedGiftCards = new ArrayList<>();

    public PaymentCombineManager(SceneCardManager sceneCardManager) {
        this.sceneCardManager = sceneCardManager;
    }

    double getSceneRedemptionAmount(){
        return sceneRedemptionAmount;
    }

    void setSceneRedemptionAmount(double sceneRedemptionAmount) {
        Logger.debug("SceneRedemtionAmount Set: " + sceneRedemptionAmount);
        this.sceneRedemptionAmount = sceneRedemptionAmount;
    }

    boolean hasSceneRedemption() {
        return sceneRedemptionAmount > 0;
    }

    public double getTotalAuxPayments() {
        return sceneRedemptionAmount + getGiftCardRedemptionAmount();
    }

    public void onNewPaymentSession() {
        sceneRedemptionAmount = 0;
        for (GiftCard card: appliedGiftCards){
            card.setRedeemedAmount(0);
        }
        appliedGiftCards.clear();
    }

    public boolean isSelected(GiftCard card) {
        return appliedGiftCards.contains(card);
    }

    public void removeGiftCard(GiftCard card) {
        card.setRedeemedAmount(0.0);
        appliedGiftCards.remove(card);
    }

    /**
     * Appends without checking isSelected, so a card added twice is listed and summed twice. The
     * redeemed amount is capped at the balance: a balance of 10.0 with an amount of 15.0 stores
     * 10.0, while an amount of 6.0 stores 6.0.
     */
    public void addGiftCardPayment(GiftCard card, double amount) {
        appliedGiftCards.add(card);
        if (card.getBalance() >= amount){
            card.setRedeemedAmount(amount);
        } else {
            card.setRedeemedAmount(card.getBalance());
        }
    }

    boolean hasGiftCardRedemption() {
        return appliedGiftCards.size() > 0;
    }

    double getGiftCardRedemptionAmount() {
        double amount = 0.0;
        for (GiftCard card: appliedGiftCards){
            amount += card.getRedeemedAmount();
        }
        return amount;
    }

    /**
     * Subtracts only the gift card amounts, not the scene amount: a total of 50.0 with 20.0 on
     * gift cards gives 30.0.
     */
    public double getNonSceneBalance(double totalAmountWithTip) {
        return totalAmountWithTip - getGiftCardRedemptionAmount();
    }

    /**
     * Entries come out in a fixed order: the credit card if present, then scene, then each gift
     * card in the order added. With no card and nothing applied, the list is empty.
     */
    public ArrayList<Payment> getPayment(Optional<Payment> selectedCreditCardPayment) {
        ArrayList<Payment> finalPayment = new ArrayList<>();

        if (selectedCreditCardPayment.isPresent()){
            finalPayment.add(selectedCreditCardPayment.get());
        }

        if (hasSceneRedemption()){
            String sceneCardNumber = sceneCardManager.getSceneCardNumber();
            // 27: scene card payment type
            finalPayment.add(new Payment(sceneCardNumber, sceneRedemptionAmount, 27));
        }

        if (hasGiftCardRedemption()){
            for (GiftCard card: appliedGiftCards){
                // 7: gift card payment type
                finalPayment.add(new Payment(card.getCardNumber(), card.getRedeemedAmount(), 7));
            }
        }
        return finalPayment;
    }
}
