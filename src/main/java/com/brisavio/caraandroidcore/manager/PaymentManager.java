/*
 * Reads payment totals from a map of payment options keyed by type. The "scene" entry holds one
 * PaymentOption and the "gift_card" entry holds a list of them. Scene-card presence is delegated
 * to SceneCardManager. The map starts empty, and callers can fill it only through the map that
 * getPaymentOptions returns.
 */
package com.brisavio.caraandroidcore.manager;

import com.brisavio.caraandroidcore.models.order.PaymentOption;

import java.util.ArrayList;
import java.util.HashMap;

@Deprecated
public class PaymentManager {
    private final HashMap<String, Object> paymentOptions = new HashMap<>();
    private final SceneCardManager sceneCardManager;

    public PaymentManager(SceneCardManager sceneCardManager) {
        this.sceneCardManager = sceneCardManager;
    }

    @Deprecated
    public HashMap<String, Object> getPaymentOptions() {
        return paymentOptions;
    }

    public double getSceneAmount() {
        // A missing entry gives 0.0. The cast assumes that the "scene" entry is a PaymentOption.
        if (paymentOptions.containsKey("scene")) {
            PaymentOption sceneCard = (PaymentOption) getCard("scene");
            return sceneCard.getAmount();
        } else {
            return 0.0;
        }
    }

    public double getGiftCardTotal() {
        double total = 0;
        if (paymentOptions.containsKey("gift_card")) {
            // Sums every gift card amount: amounts 5.0 and 7.5 give 12.5, and no entry gives 0.
            ArrayList<PaymentOption> gfs = (ArrayList<PaymentOption>) getCard("gift_card");
            for (PaymentOption gf : gfs) {
                total += gf.getAmount();
            }
        }
        return total;
    }

    /**
     * Asks SceneCardManager about its loaded card rather than this map, so it can be true when
     * there is no "scene" entry.
     */
    public boolean hasSceneCard() {
        return sceneCardManager.hasSceneCard();
    }

    @Deprecated
    private Object getCard(String key) {
        return paymentOptions.get(key);
    }


    public boolean hasGiftCard() {
        return paymentOptions.containsKey("gift_card");
    }
}
