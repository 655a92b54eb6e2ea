/*
 * Creates StoreListRepository instances for Dagger through its Factory interface. The constructor,
 * or the static create, receives one Provider for each repository dependency. get() takes one
 * value from each provider, in the order of the repository constructor's parameters, and passes
 * them to that package-private constructor. Each get() builds a new repository; whether an
 * instance is reused is decided by whatever holds this factory.
 */
package com.brisavio.caraandroidcore.models.repositories;

import com.brisavio.caraandroidcore.data.OrderHistoryManager;
import com.brisavio.caraandroidcore.location.CaraLocationManager;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.network.request.GetStoreDetailsRequest;
import com.brisavio.caraandroidcore.network.request.GetStoreListRequest;
import com.brisavio.caraandroidcore.ui.stores.StoreListLocationTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoreListRepository_Factory implements Factory<StoreListRepository> {
  /**
   * The factory keeps providers, not values, so each dependency is resolved at every get() call
   * rather than when the factory is built.
   */
  private final Provider<UserManager> userManagerProvider;

  private final Provider<GetStoreDetailsRequest> getStoreDetailsProvider;

  private final Provider<OrderHistoryManager> orderHistoryManagerProvider;

  private final Provider<StoreListLocationTracker> storeListLocationTrackerProvider;

  private final Provider<SelectedStoreRepository> selectedStoreRepositoryProvider;

  private final Provider<CaraLocationManager> caraLoocationManagerProvider;

  private final Provider<GetStoreListRequest> getStoreListProvider;

  public StoreListRepository_Factory(Provider<UserManager> userManagerProvider,
      Provider<GetStoreDetailsRequest> getStoreDetailsProvider,
      Provider<OrderHistoryManager> orderHistoryManagerProvider,
      Provider<StoreListLocationTracker> storeListLocationTrackerProvider,
      Provider<SelectedStoreRepository> selectedStoreRepositoryProvider,
      Provider<CaraLocationManager> caraLoocationManagerProvider,
      Provider<GetStoreListRequest> getStoreListProvider) {
    this.userManagerProvider = userManagerProvider;
    this.getStoreDetailsProvider = getStoreDetailsProvider;
    this.orderHistoryManagerProvider = orderHistoryManagerProvider;
    this.storeListLocationTrackerProvider = storeListLocationTrackerProvider;
    this.selectedStoreRepositoryProvider = selectedStoreRepositoryProvider;
    this.caraLoocationManagerProvider = caraLoocationManagerProvider;
    this.getStoreListProvider = getStoreListProvider;
  }

  @Override
  public StoreListRepository get() {
    // This works only from the repository's own package, because its constructor has no access
    // modifier.
    return new StoreListRepository(userManagerProvider.get(), getStoreDetailsProvider.get(), orderHistoryManagerProvider.get(), storeListLocationTrackerProvider.get(), selectedStoreRepositoryProvider.get(), caraLoocationManagerProvider.get(), getStoreListProvider.get());
  }

  /**
   * Static shortcut that does the same as calling the constructor with the same providers.
   */
  public static StoreListRepository_Factory create(
      Provider<UserManager> userManagerProvider,
      Provider<GetStoreDetailsRequest> getStoreDetailsProvider,
      Provider<OrderHistoryManager> orderHistoryManagerProvider,
      Provider<StoreListLocationTracker> storeListLocationTrackerProvider,
      Provider<SelectedStoreRepository> selectedStoreRepositoryProvider,
      Provider<CaraLocationManager> caraLoocationManagerProvider,
      Provider<GetStoreListRequest> getStoreListProvider) {
    return new StoreListRepository_Factory(userManagerProvider, getStoreDetailsProvider, orderHistoryManagerProvider, storeListLocationTrackerProvider, selectedStoreRepositoryProvider, caraLoocationManagerProvider, getStoreListProvider);
  }
}
