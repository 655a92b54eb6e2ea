/*
 * Writes CreditCardAddActivity's seven @Inject dependencies, one static method per field. Each
 * method stores the given object directly into the matching field of the instance. That direct
 * access is why those fields are package-private rather than private. No null check or call order
 * is enforced here. Any field onCreate reads, such as userManager or flowManager, must be set
 * before onCreate runs.
 */
package com.brisavio.caraandroidcore.ui.creditcard;

import com.brisavio.caraandroidcore.data.FlowManager;
import com.brisavio.caraandroidcore.manager.tenders.TenderConstants;
import com.brisavio.caraandroidcore.manager.user.CreditCardManager;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.models.repositories.StoreListRepository;
import com.brisavio.caraandroidcore.network.request.AddCreditCardRequest;
import com.brisavio.caraandroidcore.network.request.DeleteCreditCardRequest;

public final class CreditCardAddActivity_MembersInjector {
  public static void injectFlowManager(CreditCardAddActivity instance, FlowManager flowManager) {
    instance.flowManager = flowManager;
  }

  public static void injectUserManager(CreditCardAddActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectStoreListRepository(
      CreditCardAddActivity instance, StoreListRepository storeListRepository) {
    instance.storeListRepository = storeListRepository;
  }

  public static void injectAddCreditCardRequest(
      CreditCardAddActivity instance, AddCreditCardRequest addCreditCardRequest) {
    instance.addCreditCardRequest = addCreditCardRequest;
  }

  public static void injectTenderConstants(
      CreditCardAddActivity instance, TenderConstants tenderConstants) {
    instance.tenderConstants = tenderConstants;
  }

  public static void injectDeleteCreditCardRequest(
      CreditCardAddActivity instance, DeleteCreditCardRequest deleteCreditCardRequest) {
    instance.deleteCreditCardRequest = deleteCreditCardRequest;
  }

  public static void injectCreditCardManager(
      CreditCardAddActivity instance, CreditCardManager creditCardManager) {
    instance.creditCardManager = creditCardManager;
  }
}
