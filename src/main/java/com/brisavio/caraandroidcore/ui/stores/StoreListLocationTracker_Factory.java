/*
 * Dagger Factory whose get() builds a new StoreListLocationTracker on each call, while create()
 * always returns the same factory instance.
 */
package com.brisavio.caraandroidcore.ui.stores;

import dagger.internal.Factory;

public final class StoreListLocationTracker_Factory implements Factory<StoreListLocationTracker> {
  private static final StoreListLocationTracker_Factory INSTANCE =
      new StoreListLocationTracker_Factory();

  @Override
  public StoreListLocationTracker get() {
    return new StoreListLocationTracker();
  }

  public static StoreListLocationTracker_Factory create() {
    return INSTANCE;
  }
}
