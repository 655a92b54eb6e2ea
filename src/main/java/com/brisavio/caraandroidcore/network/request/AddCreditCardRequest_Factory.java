/*
 * Dagger factory for AddCreditCardRequest, holding providers for the card manager, the set-primary
 * request and the API processor. get() resolves all three each time and builds a new request
 * object. create() is the static way to obtain the factory. newAddCreditCardRequest builds an
 * instance directly from ready objects without providers. Being in the same package lets it call
 * the package-private constructor.
 */
package com.brisavio.caraandroidcore.network.request;

import com.brisavio.caraandroidcore.manager.user.CreditCardManager;
import com.brisavio.caraandroidcore.network.APIProcessor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddCreditCardRequest_Factory implements Factory<AddCreditCardRequest> {
  private final Provider<CreditCardManager> creditCardManagerProvider;

  private final Provider<SetPrimaryCreditCardRequest> setPrimaryCreditCardRequestProvider;

  private final Provider<APIProcessor> apiProcessorProvider;

  public AddCreditCardRequest_Factory(Provider<CreditCardManager> creditCardManagerProvider,
      Provider<SetPrimaryCreditCardRequest> setPrimaryCreditCardRequestProvider,
      Provider<APIProcessor> apiProcessorProvider) {
    this.creditCardManagerProvider = creditCardManagerProvider;
    this.setPrimaryCreditCardRequestProvider = setPrimaryCreditCardRequestProvider;
    this.apiProcessorProvider = apiProcessorProvider;
  }

  @Override
  public AddCreditCardRequest get() {
    // Argument order follows the constructor: card manager, set-primary request, API processor.
    return new AddCreditCardRequest(creditCardManagerProvider.get(),
        setPrimaryCreditCardRequestProvider.get(), apiProcessorProvider.get());
  }

  public static AddCreditCardRequest_Factory create(
      Provider<CreditCardManager> creditCardManagerProvider,
      Provider<SetPrimaryCreditCardRequest> setPrimaryCreditCardRequestProvider,
      Provider<APIProcessor> apiProcessorProvider) {
    return new AddCreditCardRequest_Factory(creditCardManagerProvider,
        setPrimaryCreditCardRequestProvider, apiProcessorProvider);
  }

  /**
   * Bypasses providers entirely; the caller supplies already-built dependencies.
   */
  public static AddCreditCardRequest newAddCreditCardRequest(CreditCardManager creditCardManager, SetPrimaryCreditCardRequest setPrimaryCreditCardRequest, APIProcessor apiProcessor){
      return new AddCreditCardRequest(creditCardManager, setPrimaryCreditCardRequest, apiProcessor);
  };
}
