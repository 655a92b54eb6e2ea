/*
 * Dagger factory for OrderUpdateManager. It keeps providers for the Android Resources and the
 * PromotionManager, and each get() builds a new manager from their current values. create() only
 * wraps the constructor.
 */
package com.brisavio.caraandroidcore.manager;

import android.content.res.Resources;

import com.brisavio.caraandroidcore.network.PromotionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderUpdateManager_Factory implements Factory<OrderUpdateManager> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<PromotionManager> promotionManagerProvider;

  public OrderUpdateManager_Factory(Provider<Resources> resourcesProvider,
      Provider<PromotionManager> promotionManagerProvider) {
    this.resourcesProvider = resourcesProvider;
    this.promotionManagerProvider = promotionManagerProvider;
  }

  @Override
  public OrderUpdateManager get() {
    // Resources comes first and PromotionManager second, the order the package-private constructor
    // takes.
    return new OrderUpdateManager(resourcesProvider.get(), promotionManagerProvider.get());
  }

  public static OrderUpdateManager_Factory create(Provider<Resources> resourcesProvider,
      Provider<PromotionManager> promotionManagerProvider) {
    return new OrderUpdateManager_Factory(resourcesProvider, promotionManagerProvider);
  }
}
