/*
 * Dagger factory that builds OrderSetupRepository from five providers. The constructor and the
 * static create method only store the providers. Each get() call asks every provider for a value
 * and builds a new repository, so whether one instance is shared is decided where this factory is
 * used, not here. The providers are passed to the repository constructor in its parameter order.
 */
package com.brisavio.caraandroidcore.models.repositories;

import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.data.SystemParametersManager;
import com.brisavio.caraandroidcore.general.GlobalUtilities;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderSetupRepository_Factory implements Factory<OrderSetupRepository> {
  private final Provider<CurrentOrderManager> currentOrderManagerProvider;

  private final Provider<GlobalUtilities> globalUtilitiesProvider;

  private final Provider<SystemParametersManager> systemParametersManagerProvider;

  private final Provider<TimeManager> timeManagerProvider;

  private final Provider<SelectedStoreRepository> selectedStoreRepositoryProvider;

  public OrderSetupRepository_Factory(
      Provider<CurrentOrderManager> currentOrderManagerProvider,
      Provider<GlobalUtilities> globalUtilitiesProvider,
      Provider<SystemParametersManager> systemParametersManagerProvider,
      Provider<TimeManager> timeManagerProvider,
      Provider<SelectedStoreRepository> selectedStoreRepositoryProvider) {
    this.currentOrderManagerProvider = currentOrderManagerProvider;
    this.globalUtilitiesProvider = globalUtilitiesProvider;
    this.systemParametersManagerProvider = systemParametersManagerProvider;
    this.timeManagerProvider = timeManagerProvider;
    this.selectedStoreRepositoryProvider = selectedStoreRepositoryProvider;
  }

  @Override
  public OrderSetupRepository get() {
    // The values are taken from the providers only now, at each call, not when the factory is
    // built. The argument order matches the OrderSetupRepository constructor, and all five types
    // are distinct, so swapping two arguments fails to compile.
    return new OrderSetupRepository(
        currentOrderManagerProvider.get(),
        globalUtilitiesProvider.get(),
        systemParametersManagerProvider.get(),
        timeManagerProvider.get(),
        selectedStoreRepositoryProvider.get());
  }

  /**
   * Same as calling the constructor, with the providers passed in the same order.
   */
  public static OrderSetupRepository_Factory create(
      Provider<CurrentOrderManager> currentOrderManagerProvider,
      Provider<GlobalUtilities> globalUtilitiesProvider,
      Provider<SystemParametersManager> systemParametersManagerProvider,
      Provider<TimeManager> timeManagerProvider,
      Provider<SelectedStoreRepository> selectedStoreRepositoryProvider) {
    return new OrderSetupRepository_Factory(
        currentOrderManagerProvider,
        globalUtilitiesProvider,
        systemParametersManagerProvider,
        timeManagerProvider,
        selectedStoreRepositoryProvider);
  }
}
