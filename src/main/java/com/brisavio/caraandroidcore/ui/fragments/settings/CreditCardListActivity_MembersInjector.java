/*
 * Static helpers that each write one injected field of CreditCardListActivity directly, so the
 * class must stay in the activity's package.
 */
package com.brisavio.caraandroidcore.ui.fragments.settings;

import com.brisavio.caraandroidcore.manager.tenders.TenderConstants;
import com.brisavio.caraandroidcore.manager.user.CreditCardManager;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.network.model_manager.UserRequestManager;
import com.brisavio.caraandroidcore.network.request.SetPrimaryCreditCardRequest;

public final class CreditCardListActivity_MembersInjector {
  /**
   * Each helper sets a single field and nothing else, so the five can run in any order.
   */
  public static void injectUserManager(CreditCardListActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectUserRequestManager(
      CreditCardListActivity instance, UserRequestManager userRequestManager) {
    instance.userRequestManager = userRequestManager;
  }

  public static void injectCreditCardManager(
      CreditCardListActivity instance, CreditCardManager creditCardManager) {
    instance.creditCardManager = creditCardManager;
  }

  public static void injectTenderConstants(
      CreditCardListActivity instance, TenderConstants tenderConstants) {
    instance.tenderConstants = tenderConstants;
  }

  public static void injectSetPrimaryCreditCardRequest(
      CreditCardListActivity instance, SetPrimaryCreditCardRequest setPrimaryCreditCardRequest) {
    instance.setPrimaryCreditCardRequest = setPrimaryCreditCardRequest;
  }
}
