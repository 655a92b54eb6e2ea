package com.brisavio.caraandroidcore.network.request;

import com.brisavio.caraandroidcore.manager.user.CreditCardManager;
import com.brisavio.caraandroidcore.network.APIProcessor;

import dagger.internal.Factory;

public final class AddCreditCardRequest_Factory implements Factory<AddCreditCardRequest> {

  /**
   * Builds the request from already-resolved dependencies, passing them through in constructor
   * order.
   */
  public static AddCreditCardRequest newAddCreditCardRequest(CreditCardManager creditCardManager, SetPrimaryCreditCardRequest setPrimaryCreditCardRequest, APIProcessor apiProcessor){
      return new AddCreditCardRequest(creditCardManager, setPrimaryCreditCardRequest, apiProcessor);
  };
}
