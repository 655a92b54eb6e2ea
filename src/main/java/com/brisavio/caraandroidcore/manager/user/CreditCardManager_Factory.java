/*
 * Dagger factory that builds a new CreditCardManager on each get(), taking the TenderManager and
 * TenderConstants from their providers at that moment.
 */
package com.brisavio.caraandroidcore.manager.user;

import com.brisavio.caraandroidcore.manager.tenders.TenderConstants;
import com.brisavio.caraandroidcore.manager.tenders.TenderManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreditCardManager_Factory implements Factory<CreditCardManager> {
  private final Provider<TenderManager> tenderManagerProvider;

  private final Provider<TenderConstants> tenderConstantsProvider;

  public CreditCardManager_Factory(
      Provider<TenderManager> tenderManagerProvider,
      Provider<TenderConstants> tenderConstantsProvider) {
    this.tenderManagerProvider = tenderManagerProvider;
    this.tenderConstantsProvider = tenderConstantsProvider;
  }

  @Override
  public CreditCardManager get() {
    return new CreditCardManager(tenderManagerProvider.get(), tenderConstantsProvider.get());
  }

  /**
   * Same as the public constructor: it only stores the providers and resolves nothing until get()
   * is called.
   */
  public static CreditCardManager_Factory create(
      Provider<TenderManager> tenderManagerProvider,
      Provider<TenderConstants> tenderConstantsProvider) {
    return new CreditCardManager_Factory(tenderManagerProvider, tenderConstantsProvider);
  }
}
