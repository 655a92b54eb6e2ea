/*
 * Keeps the signed-in customer's scene card in memory and answers questions about it. onLogin
 * fetches the card and stores the result, falling back to the no-card marker on failure. In
 * setSceneCardRequest, the set-card request's success callback fetches the card's balance and
 * stores a SceneCard built from the number and the balance. The other methods read the stored
 * card, so they report no card until one of these callbacks has stored one.
 */
package com.brisavio.caraandroidcore.manager;

import com.brisavio.caraandroidcore.data.OldAnalyticsManager;
import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.general.Logger;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.models.Card;
import com.brisavio.caraandroidcore.models.SceneCard;
import com.brisavio.caraandroidcore.network.request.GetSceneCardBalanceRequest;
import com.brisavio.caraandroidcore.network.request.GetSceneCardRequest;
import com.brisavio.caraandroidcore.network.request.SetSceneCardRequest;

import java.util.ArrayList;
import java.util.List;

public class SceneCardManager {

    private final GetSceneCardRequest getSceneCardRequest;
    private final GetSceneCardBalanceRequest getSceneCardBalanceRequest;
    private final SetSceneCardRequest setSceneCardRequest;
    private final UserManager userManager;
    /**
     * Starts as Card.noCard(), so reads made before any response arrives never see null.
     */
    private Card sceneCard = Card.noCard();

    public SceneCardManager(GetSceneCardRequest getSceneCardRequest, GetSceneCardBalanceRequest getSceneCardBalanceRequest, SetSceneCardRequest setSceneCardRequest, UserManager userManager) {

        this.getSceneCardRequest = getSceneCardRequest;
        this.getSceneCardBalanceRequest = getSceneCardBalanceRequest;
        this.setSceneCardRequest = setSceneCardRequest;
        this.userManager = userManager;
    }

    public void onLogin(int customerId, String adtoken) {
        // The callbacks overwrite sceneCard only when the response arrives, so reads between
        // execute() and the response return the previous card.
        getSceneCardRequest.setParams(customerId, adtoken, new APICallback<Card>() {
            @Override
            public void success(Card result) {
                sceneCard = result;
            }

            @Override
            public void failure(CARAError error) {
                sceneCard = Card.noCard();
            }
        });
        getSceneCardRequest.execute();
    }

    private Card getSceneCard() {
        return sceneCard;
    }

    public boolean hasSceneCard() {
        // True for any stored card that does not equal Card.NO_CARD.
        return !sceneCard.equals(Card.NO_CARD);
    }

    public String getSceneCardNumber() {
        return getSceneCard().getCardNumber();
    }

    public void setNoCard() {
        sceneCard = Card.NO_CARD;
    }

    public String getSceneCardPoints() {
        return String.valueOf(sceneCard.getBalance());
    }

    public double getSceneCardPointsInt() {
        return sceneCard.getBalance();
    }

    private void setSceneCard(String sceneCardNumber, double getBalance) {
        sceneCard = new SceneCard(sceneCardNumber, getBalance);
    }

    public void setSceneCardRequest(String scanSceneCard, String lastName, APICallback<Void> callback) {
        // The scanned digits get the fixed prefix 604646. That full number is sent in both
        // requests and is the number stored.
        final String cardNumber = "604646" + scanSceneCard;
        setSceneCardRequest.setParams(userManager.getCustomerID(), cardNumber, lastName, new APICallback<Void>() {
            @Override
            public void success(Void result) {
                getSceneCardBalanceRequest.getSceneCardBalanceRequest(cardNumber, lastName, new APICallback<Integer>() {
                    @Override
                    public void success(Integer result) {
                        // The analytics event fires only after both the set and the balance
                        // requests have succeeded.
                        OldAnalyticsManager.trackEvent("Account Preferences", "Update Scene Card", cardNumber);
                        // The balance arrives as an Integer and is stored as a double through
                        // intValue.
                        setSceneCard(cardNumber, result.intValue());
                        callback.success(null);
                    }

                    @Override
                    public void failure(CARAError error) {
                        callback.failure(error);
                    }
                });
            }

            @Override
            public void failure(CARAError error) {
                callback.failure(error);
            }
        });
    }

    public String getSceneCardNoPrefix() {
        // Strips the prefix added in setSceneCardRequest. String.replace removes every occurrence,
        // not just a leading one.
        return getSceneCardNumber().replace("604646", "");
    }

    /**
     * Offers amounts in steps of 10 while more than 10 of the amount remains and the balance is
     * positive. Example: amount 25 and balance 100 give 10 (amount drops to 15), then 20 (amount
     * 5), then the loop stops, so the result is [10, 20]. An amount of 10 or less gives an empty
     * list.
     */
    public List<Integer> getPaymentAmountOptions(double amount) {
        double balance = getSceneCard().getBalance();
        ArrayList<Integer> amounts = new ArrayList<>();

        int starting = 10;
        while (amount > 10 && balance > 0) {
            amounts.add(starting);
            starting += 10;
            amount -= 10;
            balance -= 10;
        }
        Logger.debug("Scene Payment Option Count: " + amounts);
        return amounts;
    }
}
