/*
 * Keeps the user's saved credit cards in one list and filters cards and tenders against the in-app
 * tenders that TenderManager reports for an order.
 */
package com.brisavio.caraandroidcore.manager.user;

import com.brisavio.caraandroidcore.manager.tenders.TenderConstants;
import com.brisavio.caraandroidcore.manager.tenders.TenderManager;
import com.brisavio.caraandroidcore.models.CreditCard;
import com.brisavio.caraandroidcore.models.Tender;

import java.util.ArrayList;

public class CreditCardManager {

    /**
     * This one list instance is kept for the object's life: setCreditCards and clearCards change
     * its contents, and getCreditCards hands out this same live list.
     */
    private final ArrayList<CreditCard> creditCards = new ArrayList<>();
    private final TenderManager tenderManager;
    private final TenderConstants tenderConstants;


    public CreditCardManager(TenderManager tenderManager, TenderConstants tenderConstants) {
        this.tenderManager = tenderManager;
        this.tenderConstants = tenderConstants;
    }

    public ArrayList<CreditCard> getCreditCards() {
        return creditCards;
    }

    /**
     * Clearing and then copying keeps the same list instance, so lists already returned by
     * getCreditCards show the new cards.
     */
    void setCreditCards(ArrayList<CreditCard> creditCards){
        this.creditCards.clear();
        this.creditCards.addAll(creditCards);
    }

    public void addCreditCard(CreditCard c){
        creditCards.add(c);
    }

    public void deleteCard(CreditCard creditCard) {
        creditCards.remove(creditCard);
    }

    public boolean hasCards() {
        return creditCards.size() > 0;
    }

    public int size(){
        return creditCards.size();
    }

    public ArrayList<CreditCard> getCreditCardsForOrder() {

        ArrayList<Tender> inAppTenders = tenderManager.getInAppTenders();
        ArrayList<CreditCard> creditCards = new ArrayList<>();

        for(CreditCard creditCard: this.creditCards){
            // A card is kept only if the Tender that TenderConstants maps its tender id to is
            // contained, by equals, in the in-app tenders.
            if(inAppTenders.contains(tenderConstants.getConstantTender(creditCard.getTenderId()))){
                creditCards.add(creditCard);
            }
        }

        return creditCards;

    }

    public ArrayList<Tender> getNonCreditCardsForOrder() {

        ArrayList<Tender> inAppTenders = tenderManager.getInAppTenders();
        ArrayList<Tender> nonCCForOrder = new ArrayList<>();

        // Only in-app tenders that TenderManager marks as student accounts are returned, in the
        // order of the in-app list.
        for(Tender tender: inAppTenders){

            if(tenderManager.isStudentAccount(tender)){
                nonCCForOrder.add(tender);
            }

        }

        return nonCCForOrder;

    }

    public void clearCards() {
        creditCards.clear();
    }
}
