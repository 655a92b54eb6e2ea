/*
 * Static setters that fill the four @Inject fields of MyGiftCardsActivity (user manager, gift-card
 * manager, and the balance and add-card requests) by direct field assignment. onCreate reads
 * userManager and giftCardManager immediately, so those two must be injected before it runs; the
 * two request objects are used only after the user submits a card.
 */
package com.brisavio.caraandroidcore.ui.fragments.settings;

import com.brisavio.caraandroidcore.manager.GiftCardManager;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.network.request.AddGiftCardRequest;
import com.brisavio.caraandroidcore.network.request.GetGiftCardBalanceRequest;

public final class MyGiftCardsActivity_MembersInjector {
  public static void injectUserManager(MyGiftCardsActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectGiftCardManager(
      MyGiftCardsActivity instance, GiftCardManager giftCardManager) {
    instance.giftCardManager = giftCardManager;
  }

  public static void injectGetGiftCardBalanceRequest(
      MyGiftCardsActivity instance, GetGiftCardBalanceRequest getGiftCardBalanceRequest) {
    instance.getGiftCardBalanceRequest = getGiftCardBalanceRequest;
  }

  public static void injectAddGiftCardRequest(
      MyGiftCardsActivity instance, AddGiftCardRequest addGiftCardRequest) {
    instance.addGiftCardRequest = addGiftCardRequest;
  }
}
