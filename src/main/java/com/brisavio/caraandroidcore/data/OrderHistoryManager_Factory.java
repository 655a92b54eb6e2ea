/*
 * Builds OrderHistoryManager instances for Dagger injection. Each get call takes a TenderConstants
 * from the provider at that moment and creates a new manager. The static create call wraps a
 * provider in a new factory.
 */
package com.brisavio.caraandroidcore.data;

import com.brisavio.caraandroidcore.manager.tenders.TenderConstants;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderHistoryManager_Factory implements Factory<OrderHistoryManager> {
  private final Provider<TenderConstants> tenderConstantsProvider;

  public OrderHistoryManager_Factory(Provider<TenderConstants> tenderConstantsProvider) {
    this.tenderConstantsProvider = tenderConstantsProvider;
  }

  @Override
  public OrderHistoryManager get() {
    return new OrderHistoryManager(tenderConstantsProvider.get());
  }

  public static OrderHistoryManager_Factory create(Provider<TenderConstants> tenderConstantsProvider) {
    return new OrderHistoryManager_Factory(tenderConstantsProvider);
  }
}
