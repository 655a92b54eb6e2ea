/*
 * Dagger factory creating a FlowManager per get(). Since that constructor records itself as the
 * static instance, each get() replaces what FlowManager.getInstance returns.
 */
package com.brisavio.caraandroidcore.data;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlowManager_Factory implements Factory<FlowManager> {
  private final Provider<CurrentOrderManager> currentOrderManagerProvider;

  public FlowManager_Factory(Provider<CurrentOrderManager> currentOrderManagerProvider) {
    this.currentOrderManagerProvider = currentOrderManagerProvider;
  }

  @Override
  public FlowManager get() {
    return new FlowManager(currentOrderManagerProvider.get());
  }

  public static FlowManager_Factory create(Provider<CurrentOrderManager> currentOrderManagerProvider) {
    return new FlowManager_Factory(currentOrderManagerProvider);
  }
}
