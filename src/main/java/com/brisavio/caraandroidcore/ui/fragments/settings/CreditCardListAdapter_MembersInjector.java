/*
 * Static helpers that each write one injected field of CreditCardListAdapter directly, so the
 * class must stay in the adapter's package.
 */
package com.brisavio.caraandroidcore.ui.fragments.settings;

import com.brisavio.caraandroidcore.manager.tenders.TenderConstants;
import com.brisavio.caraandroidcore.manager.user.CreditCardManager;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.network.request.DeleteCreditCardRequest;
import com.brisavio.caraandroidcore.network.request.SetPrimaryCreditCardRequest;

public final class CreditCardListAdapter_MembersInjector {
  /**
   * Each helper sets a single field, so the five can run in any order, but all must run before the
   * adapter binds rows.
   */
  public static void injectUserManager(CreditCardListAdapter instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectCreditCardManager(
      CreditCardListAdapter instance, CreditCardManager creditCardManager) {
    instance.creditCardManager = creditCardManager;
  }

  public static void injectTenderConstants(
      CreditCardListAdapter instance, TenderConstants tenderConstants) {
    instance.tenderConstants = tenderConstants;
  }

  public static void injectSetPrimaryCreditCardRequest(
      CreditCardListAdapter instance, SetPrimaryCreditCardRequest setPrimaryCreditCardRequest) {
    instance.setPrimaryCreditCardRequest = setPrimaryCreditCardRequest;
  }

  public static void injectDeleteCreditCardRequest(
      CreditCardListAdapter instance, DeleteCreditCardRequest deleteCreditCardRequest) {
    instance.deleteCreditCardRequest = deleteCreditCardRequest;
  }
}
