/*
 * Dagger factory that constructs a new CurrentOrderManager on each get(), so each instance loads
 * the saved order from the SharedPreferencesManager that the Provider returns at that call.
 */
package com.brisavio.caraandroidcore.data;

import com.brisavio.caraandroidcore.manager.SharedPreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CurrentOrderManager_Factory implements Factory<CurrentOrderManager> {
  private final Provider<SharedPreferencesManager> prefsManagerProvider;

  public CurrentOrderManager_Factory(Provider<SharedPreferencesManager> prefsManagerProvider) {
    this.prefsManagerProvider = prefsManagerProvider;
  }

  @Override
  public CurrentOrderManager get() {
    return new CurrentOrderManager(prefsManagerProvider.get());
  }

  /**
   * Wraps the Provider only; nothing is built until get() is called.
   */
  public static CurrentOrderManager_Factory create(
      Provider<SharedPreferencesManager> prefsManagerProvider) {
    return new CurrentOrderManager_Factory(prefsManagerProvider);
  }
}
