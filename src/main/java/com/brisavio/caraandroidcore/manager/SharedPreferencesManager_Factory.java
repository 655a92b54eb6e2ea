/*
 * Dagger factory that builds a SharedPreferencesManager from the context provider's current value
 * on each get(). create() wraps the constructor.
 */
package com.brisavio.caraandroidcore.manager;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedPreferencesManager_Factory implements Factory<SharedPreferencesManager> {
  private final Provider<Context> appContextProvider;

  public SharedPreferencesManager_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public SharedPreferencesManager get() {
    // Each manager opens the same named preferences file from this context, so every instance
    // reads the same stored data.
    return new SharedPreferencesManager(appContextProvider.get());
  }

  public static SharedPreferencesManager_Factory create(Provider<Context> appContextProvider) {
    return new SharedPreferencesManager_Factory(appContextProvider);
  }
}
