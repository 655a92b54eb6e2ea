/*
 * Static setters that write a CardRequestManager and a GiftCardManager into a MyGiftCardsAdapter's
 * package-visible fields; the adapter's delete flow needs both set before a deletion is confirmed.
 */
package com.brisavio.caraandroidcore.ui.fragments.settings;

import com.brisavio.caraandroidcore.manager.GiftCardManager;
import com.brisavio.caraandroidcore.network.model_manager.CardRequestManager;

public final class MyGiftCardsAdapter_MembersInjector {
  public static void injectCardRequestManager(
      MyGiftCardsAdapter instance, CardRequestManager cardRequestManager) {
    instance.cardRequestManager = cardRequestManager;
  }

  public static void injectGiftCardManager(
      MyGiftCardsAdapter instance, GiftCardManager giftCardManager) {
    instance.giftCardManager = giftCardManager;
  }
}
