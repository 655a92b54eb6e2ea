/*
 * Dagger Factory for TenderManager. Each get call takes the current-order manager and the tender
 * constants from their providers and passes them to a new TenderManager. create only wraps the two
 * providers.
 */
package com.brisavio.caraandroidcore.manager.tenders;

import com.brisavio.caraandroidcore.data.CurrentOrderManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TenderManager_Factory implements Factory<TenderManager> {
  private final Provider<CurrentOrderManager> currentOrderManagerProvider;
  private final Provider<TenderConstants> tenderConstantsProvider;

  public TenderManager_Factory(
      Provider<CurrentOrderManager> currentOrderManagerProvider,
      Provider<TenderConstants> tenderConstantsProvider) {  
    this.currentOrderManagerProvider = currentOrderManagerProvider;
    this.tenderConstantsProvider = tenderConstantsProvider;
  }

  @Override
  public TenderManager get() {  
    // A new TenderManager on every call; the providers decide whether the dependencies are shared.
    return new TenderManager(currentOrderManagerProvider.get(), tenderConstantsProvider.get());
  }

  public static TenderManager_Factory create(
      Provider<CurrentOrderManager> currentOrderManagerProvider,
      Provider<TenderConstants> tenderConstantsProvider) {  
    return new TenderManager_Factory(currentOrderManagerProvider, tenderConstantsProvider);
  }
}
