/*
 * Builds ConfirmationViewModel from three providers: the orders repository, the store list
 * repository and the location manager. The providers are stored when the factory is made, through
 * the constructor or create, and they are read only when get is called.
 */
package com.brisavio.caraandroidcore.ui.confirmation;

import com.brisavio.caraandroidcore.location.CaraLocationManager;
import com.brisavio.caraandroidcore.models.repositories.StoreListRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The factory keeps providers rather than instances, so each dependency is resolved at
 * construction time.
 */
public final class ConfirmationViewModel_Factory implements Factory<ConfirmationViewModel> {
  private final Provider<OrdersRepository> ordersRepositoryProvider;

  private final Provider<StoreListRepository> storeListRepositoryProvider;

  private final Provider<CaraLocationManager> caraLocationManagerProvider;

  public ConfirmationViewModel_Factory(
      Provider<OrdersRepository> ordersRepositoryProvider,
      Provider<StoreListRepository> storeListRepositoryProvider,
      Provider<CaraLocationManager> caraLocationManagerProvider) {
    this.ordersRepositoryProvider = ordersRepositoryProvider;
    this.storeListRepositoryProvider = storeListRepositoryProvider;
    this.caraLocationManagerProvider = caraLocationManagerProvider;
  }

  @Override
  public ConfirmationViewModel get() {
    return new ConfirmationViewModel(
        ordersRepositoryProvider.get(),
        storeListRepositoryProvider.get(),
        caraLocationManagerProvider.get());
  }

  /**
   * A static alternative to the constructor that takes the same three providers.
   */
  public static ConfirmationViewModel_Factory create(
      Provider<OrdersRepository> ordersRepositoryProvider,
      Provider<StoreListRepository> storeListRepositoryProvider,
      Provider<CaraLocationManager> caraLocationManagerProvider) {
    return new ConfirmationViewModel_Factory(
        ordersRepositoryProvider, storeListRepositoryProvider, caraLocationManagerProvider);
  }
}
