/*
 * Keeps the signed-in user's gift cards in memory, starting empty and filled by the request that
 * onLogin launches. The success callback refills the same list, while failure swaps in a new empty
 * one. A list obtained earlier from getGiftCards therefore sees refreshed cards but not the reset.
 */
package com.brisavio.caraandroidcore.manager;

import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.models.GiftCard;
import com.brisavio.caraandroidcore.network.request.GetGiftCardsRequest;

import java.util.ArrayList;
import java.util.List;

public class GiftCardManager {

    private List<GiftCard> giftCards = new ArrayList<>();

    private final GetGiftCardsRequest getGiftCardsRequest;

    public GiftCardManager(GetGiftCardsRequest getGiftCardsRequest) {
        this.getGiftCardsRequest = getGiftCardsRequest;
    }

    public List<GiftCard> getGiftCards() {
        return this.giftCards;
    }

    private void setGiftCards(List<GiftCard> giftCards) {
        this.giftCards = giftCards;
    }

    public void removeGiftCard(GiftCard giftCard) {
        giftCards.remove(giftCard);
    }

    public void onLogin(int userID) {
        // Params must be set before execute so that the result reaches GiftCardListCallback.
        getGiftCardsRequest.setParams(userID, new GiftCardListCallback());
        getGiftCardsRequest.execute();
    }

    public boolean hasGiftCard() {
        return giftCards.size() > 0;
    }

    /**
     * Out-of-range indexes yield GiftCard.NO_GIFT_CARD: with two cards, index 2 returns it. A
     * negative index still reaches get and throws.
     */
    public GiftCard getGiftCard(int index) {
        if (giftCards.size() > index) {
            return giftCards.get(index);
        } else {
            return GiftCard.NO_GIFT_CARD;
        }
    }

    private class GiftCardListCallback implements APICallback<ArrayList<GiftCard>> {
        @Override
        public void success(ArrayList<GiftCard> object) {
            giftCards.clear();
            giftCards.addAll(object);
        }

        @Override
        public void failure(CARAError error) {
            setGiftCards(new ArrayList<GiftCard>());
        }
    }
}
