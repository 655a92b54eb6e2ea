/*
 * A Dagger factory that builds a new CallCenterNumber from the CurrentOrderManager provider on
 * each get call; create wraps a provider into a factory.
 */
package com.brisavio.caraandroidcore.data.analytics;

import com.brisavio.caraandroidcore.data.CurrentOrderManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallCenterNumber_Factory implements Factory<CallCenterNumber> {
  private final Provider<CurrentOrderManager> currentOrderManagerProvider;

  public CallCenterNumber_Factory(Provider<CurrentOrderManager> currentOrderManagerProvider) {
    this.currentOrderManagerProvider = currentOrderManagerProvider;
  }

  @Override
  public CallCenterNumber get() {
    // A new instance per call, so a number set on one instance is not seen by another, unless the
    // caller's scope reuses a single instance.
    return new CallCenterNumber(currentOrderManagerProvider.get());
  }

  public static CallCenterNumber_Factory create(
      Provider<CurrentOrderManager> currentOrderManagerProvider) {
    return new CallCenterNumber_Factory(currentOrderManagerProvider);
  }
}
