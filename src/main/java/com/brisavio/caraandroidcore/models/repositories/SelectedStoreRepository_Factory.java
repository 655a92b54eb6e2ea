/*
 * Dagger factory for SelectedStoreRepository. Each get() builds a new repository from the provided
 * CurrentOrderManager, which seeds its selected store.
 */
package com.brisavio.caraandroidcore.models.repositories;

import com.brisavio.caraandroidcore.data.CurrentOrderManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectedStoreRepository_Factory implements Factory<SelectedStoreRepository> {
  private final Provider<CurrentOrderManager> currentOrderManagerProvider;

  public SelectedStoreRepository_Factory(
      Provider<CurrentOrderManager> currentOrderManagerProvider) {
    this.currentOrderManagerProvider = currentOrderManagerProvider;
  }

  @Override
  public SelectedStoreRepository get() {
    // The order manager must already have a store available here, because the constructor reads it
    // at once.
    return new SelectedStoreRepository(currentOrderManagerProvider.get());
  }

  public static SelectedStoreRepository_Factory create(
      Provider<CurrentOrderManager> currentOrderManagerProvider) {
    return new SelectedStoreRepository_Factory(currentOrderManagerProvider);
  }
}
