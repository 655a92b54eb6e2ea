/*
 * Dagger factory that builds a new CaloriesManager on each get(), taking the CurrentOrderManager
 * from the Provider at that moment.
 */
package com.brisavio.caraandroidcore.data;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CaloriesManager_Factory implements Factory<CaloriesManager> {
  private final Provider<CurrentOrderManager> currentOrderManagerProvider;

  public CaloriesManager_Factory(Provider<CurrentOrderManager> currentOrderManagerProvider) {
    this.currentOrderManagerProvider = currentOrderManagerProvider;
  }

  @Override
  public CaloriesManager get() {
    return new CaloriesManager(currentOrderManagerProvider.get());
  }

  public static CaloriesManager_Factory create(
      Provider<CurrentOrderManager> currentOrderManagerProvider) {
    return new CaloriesManager_Factory(currentOrderManagerProvider);
  }

  /**
   * Builds directly from a ready instance without a Provider, which gives callers access to the
   * package-private constructor.
   */
  public static CaloriesManager newCaloriesManager(CurrentOrderManager currentOrderManager) {
    return new CaloriesManager(currentOrderManager);
  }
}
