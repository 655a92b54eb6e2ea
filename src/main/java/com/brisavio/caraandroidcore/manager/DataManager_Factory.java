/*
 * Dagger Factory for DataManager. Each get() pulls a SharedPreferencesManager, a Context and a
 * CaloriesManager from their providers and passes them to a new DataManager, whose constructor
 * then builds its lookup tables again. The factory keeps no instance, so each get() call
 * constructs another DataManager.
 */
package com.brisavio.caraandroidcore.manager;

import android.content.Context;

import com.brisavio.caraandroidcore.data.CaloriesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataManager_Factory implements Factory<DataManager> {
  private final Provider<SharedPreferencesManager> prefsManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CaloriesManager> caloriesManagerProvider;

  public DataManager_Factory(
      Provider<SharedPreferencesManager> prefsManagerProvider,
      Provider<Context> contextProvider,
      Provider<CaloriesManager> caloriesManagerProvider) {
    this.prefsManagerProvider = prefsManagerProvider;
    this.contextProvider = contextProvider;
    this.caloriesManagerProvider = caloriesManagerProvider;
  }

  @Override
  public DataManager get() {
    // Argument order must match DataManager's constructor: preferences, context, then calories.
    return new DataManager(
        prefsManagerProvider.get(), contextProvider.get(), caloriesManagerProvider.get());
  }

  public static DataManager_Factory create(
      Provider<SharedPreferencesManager> prefsManagerProvider,
      Provider<Context> contextProvider,
      Provider<CaloriesManager> caloriesManagerProvider) {
    return new DataManager_Factory(prefsManagerProvider, contextProvider, caloriesManagerProvider);
  }
}
