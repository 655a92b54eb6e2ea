/*
 * Builds OrderSetupViewModel instances for dependency injection from four providers, one per
 * constructor argument. get asks each provider for a value and passes the values in the
 * constructor's order, and create is a static shortcut for the constructor.
 */
package com.brisavio.caraandroidcore.ui.order;

import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.models.repositories.OrderSetupRepository;
import com.brisavio.caraandroidcore.models.repositories.SelectedStoreRepository;
import com.brisavio.caraandroidcore.models.repositories.StoreListRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderSetupViewModel_Factory implements Factory<OrderSetupViewModel> {
  private final Provider<StoreListRepository> storeListRepositoryProvider;

  private final Provider<OrderSetupRepository> orderSetupRepositoryProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<SelectedStoreRepository> selectedStoreRepositoryProvider;

  public OrderSetupViewModel_Factory(
      Provider<StoreListRepository> storeListRepositoryProvider,
      Provider<OrderSetupRepository> orderSetupRepositoryProvider,
      Provider<UserManager> userManagerProvider,
      Provider<SelectedStoreRepository> selectedStoreRepositoryProvider) {
    this.storeListRepositoryProvider = storeListRepositoryProvider;
    this.orderSetupRepositoryProvider = orderSetupRepositoryProvider;
    this.userManagerProvider = userManagerProvider;
    this.selectedStoreRepositoryProvider = selectedStoreRepositoryProvider;
  }

  /**
   * Each call returns a new view model and asks every provider again, so whether dependencies are
   * shared depends on the providers' own scopes.
   */
  @Override
  public OrderSetupViewModel get() {
    // Arguments go in the constructor's order: store list, order setup, user manager, selected
    // store; since the four types differ, a mismatched order fails to compile.
    return new OrderSetupViewModel(
        storeListRepositoryProvider.get(),
        orderSetupRepositoryProvider.get(),
        userManagerProvider.get(),
        selectedStoreRepositoryProvider.get());
  }

  public static OrderSetupViewModel_Factory create(
      Provider<StoreListRepository> storeListRepositoryProvider,
      Provider<OrderSetupRepository> orderSetupRepositoryProvider,
      Provider<UserManager> userManagerProvider,
      Provider<SelectedStoreRepository> selectedStoreRepositoryProvider) {
    return new OrderSetupViewModel_Factory(
        storeListRepositoryProvider,
        orderSetupRepositoryProvider,
        userManagerProvider,
        selectedStoreRepositoryProvider);
  }
}
