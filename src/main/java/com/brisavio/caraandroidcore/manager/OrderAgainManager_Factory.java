/*
 * Builds OrderAgainManager instances for dependency injection with Dagger. The constructor only
 * stores five providers. Each get() call asks every provider for its current value and passes the
 * five values, in a fixed order, to the OrderAgainManager constructor. create() is a static
 * shortcut to the constructor. Whether repeated get() calls share dependencies depends on the
 * providers passed in, not on this class.
 */
package com.brisavio.caraandroidcore.manager;

import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.data.FlowManager;
import com.brisavio.caraandroidcore.models.repositories.StoreListRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds no state besides the providers, so one factory can serve any number of get() calls.
 */
public final class OrderAgainManager_Factory implements Factory<OrderAgainManager> {
  private final Provider<CurrentOrderManager> currentOrderManagerProvider;

  private final Provider<FlowManager> flowManagerProvider;

  private final Provider<ValidateOrderManager> validateOrderManagerProvider;

  /**
   * This provider's value becomes the fourth constructor argument in get(), between the
   * validate-order manager and the order-update manager.
   */
  private final Provider<StoreListRepository> getStoreDetailsRequestProvider;

  private final Provider<OrderUpdateManager> orderUpdateManagerProvider;

  public OrderAgainManager_Factory(
      Provider<CurrentOrderManager> currentOrderManagerProvider,
      Provider<FlowManager> flowManagerProvider,
      Provider<ValidateOrderManager> validateOrderManagerProvider,
      Provider<StoreListRepository> getStoreDetailsRequestProvider,
      Provider<OrderUpdateManager> orderUpdateManagerProvider) {
    this.currentOrderManagerProvider = currentOrderManagerProvider;
    this.flowManagerProvider = flowManagerProvider;
    this.validateOrderManagerProvider = validateOrderManagerProvider;
    this.getStoreDetailsRequestProvider = getStoreDetailsRequestProvider;
    this.orderUpdateManagerProvider = orderUpdateManagerProvider;
  }

  @Override
  public OrderAgainManager get() {
    return new OrderAgainManager(
        currentOrderManagerProvider.get(),
        flowManagerProvider.get(),
        validateOrderManagerProvider.get(),
        getStoreDetailsRequestProvider.get(),
        orderUpdateManagerProvider.get());
  }

  public static OrderAgainManager_Factory create(
      Provider<CurrentOrderManager> currentOrderManagerProvider,
      Provider<FlowManager> flowManagerProvider,
      Provider<ValidateOrderManager> validateOrderManagerProvider,
      Provider<StoreListRepository> getStoreDetailsRequestProvider,
      Provider<OrderUpdateManager> orderUpdateManagerProvider) {
    return new OrderAgainManager_Factory(currentOrderManagerProvider, flowManagerProvider, validateOrderManagerProvider, getStoreDetailsRequestProvider, orderUpdateManagerProvider);
  }
}
