/*
 * Dagger Factory whose get() returns a fresh StoreListViewModel, while create() always hands out
 * the same factory instance.
 */
package com.brisavio.caraandroidcore.ui.stores;

import dagger.internal.Factory;

public final class StoreListViewModel_Factory implements Factory<StoreListViewModel> {
  private static final StoreListViewModel_Factory INSTANCE = new StoreListViewModel_Factory();

  @Override
  public StoreListViewModel get() {
    return new StoreListViewModel();
  }

  public static StoreListViewModel_Factory create() {
    return INSTANCE;
  }
}
