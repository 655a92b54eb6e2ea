/*
 * Static helpers that assign each dependency to the matching field of an already built
 * PaymentAdapter, one method per field. No method checks for null or enforces a call order, and
 * calling one twice leaves the last value in place.
 */
package com.brisavio.caraandroidcore.ui.payment;

import com.brisavio.caraandroidcore.manager.GiftCardManager;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.network.request.AddGiftCardRequest;
import com.brisavio.caraandroidcore.network.request.GetGiftCardBalanceRequest;
import com.brisavio.caraandroidcore.viewmodel.PaymentViewModel;

public final class PaymentAdapter_MembersInjector {
  public static void injectGetGiftCardBalanceRequest(
      PaymentAdapter instance, GetGiftCardBalanceRequest getGiftCardBalanceRequest) {
    instance.getGiftCardBalanceRequest = getGiftCardBalanceRequest;
  }

  public static void injectUserManager(PaymentAdapter instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectModel(PaymentAdapter instance, PaymentViewModel model) {
    instance.model = model;
  }

  public static void injectGiftCardManager(PaymentAdapter instance, GiftCardManager giftCardManager) {
    instance.giftCardManager = giftCardManager;
  }

  public static void injectChildSelectPaymentViewHolder(
      PaymentAdapter instance, ChildSelectPaymentViewHolder childSelectPaymentViewHolder) {
    instance.childSelectPaymentViewHolder = childSelectPaymentViewHolder;
  }

  /**
   * Takes the holder as Object and casts it on assignment, so an argument of any other type fails
   * here with ClassCastException.
   */
  public static void injectChildGiftCardViewHolder(
      PaymentAdapter instance, Object childGiftCardViewHolder) {
    instance.childGiftCardViewHolder = (ChildGiftCardViewHolder) childGiftCardViewHolder;
  }

  public static void injectAddGiftCardRequest(
      PaymentAdapter instance, AddGiftCardRequest addGiftCardRequest) {
    instance.addGiftCardRequest = addGiftCardRequest;
  }

  public static void injectPaymentCombineManager(
      PaymentAdapter instance, PaymentCombineManager paymentCombineManager) {
    instance.paymentCombineManager = paymentCombineManager;
  }

  /**
   * Uses the same cast-on-assign pattern as the gift card holder, so the argument must be a
   * GroupTotalsHolderView or the cast throws.
   */
  public static void injectGroupTotalsHolderView(
      PaymentAdapter instance, Object groupTotalsHolderView) {
    instance.groupTotalsHolderView = (GroupTotalsHolderView) groupTotalsHolderView;
  }
}
