/*
 * Dagger factory that builds a new MainPageMultiRequest on each get() from the current order
 * manager, order history request and user manager providers, in constructor order.
 */
package com.brisavio.caraandroidcore.manager.user;

import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.network.request.GetOrderHistoryRequest;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPageMultiRequest_Factory implements Factory<MainPageMultiRequest> {
  private final Provider<CurrentOrderManager> currentOrderManagerProvider;

  private final Provider<GetOrderHistoryRequest> orderHistoryRequestProvider;

  private final Provider<UserManager> userManagerProvider;

  public MainPageMultiRequest_Factory(
      Provider<CurrentOrderManager> currentOrderManagerProvider,
      Provider<GetOrderHistoryRequest> orderHistoryRequestProvider,
      Provider<UserManager> userManagerProvider) {
    this.currentOrderManagerProvider = currentOrderManagerProvider;
    this.orderHistoryRequestProvider = orderHistoryRequestProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public MainPageMultiRequest get() {
    // MainPageMultiRequest's constructor is package-private, so this factory must stay in its
    // package. Each get() returns a separate instance, so their per-run aggregates are not shared.
    return new MainPageMultiRequest(
        currentOrderManagerProvider.get(),
        orderHistoryRequestProvider.get(),
        userManagerProvider.get());
  }

  /**
   * Only wraps the providers; nothing is resolved until get().
   */
  public static MainPageMultiRequest_Factory create(
      Provider<CurrentOrderManager> currentOrderManagerProvider,
      Provider<GetOrderHistoryRequest> orderHistoryRequestProvider,
      Provider<UserManager> userManagerProvider) {
    return new MainPageMultiRequest_Factory(
        currentOrderManagerProvider, orderHistoryRequestProvider, userManagerProvider);
  }
}
