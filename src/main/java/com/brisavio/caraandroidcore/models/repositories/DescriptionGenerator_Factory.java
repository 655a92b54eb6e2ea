/*
 * Dagger factory that builds DescriptionGenerator instances from a CurrentOrderManager provider
 * and a CaloriesManager provider.
 */
package com.brisavio.caraandroidcore.models.repositories;

import com.brisavio.caraandroidcore.data.CaloriesManager;
import com.brisavio.caraandroidcore.data.CurrentOrderManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DescriptionGenerator_Factory implements Factory<DescriptionGenerator> {
  private final Provider<CurrentOrderManager> currentOrderManagerProvider;
  private final Provider<CaloriesManager> caloriesManagerProvider;

  public DescriptionGenerator_Factory(
      Provider<CurrentOrderManager> currentOrderManagerProvider,
      Provider<CaloriesManager> caloriesManagerProvider) {
    this.currentOrderManagerProvider = currentOrderManagerProvider;
    this.caloriesManagerProvider = caloriesManagerProvider;
  }

  @Override
  public DescriptionGenerator get() {
    // Each call asks both providers for their current instances and returns a new
    // DescriptionGenerator.
    return new DescriptionGenerator(
        currentOrderManagerProvider.get(), caloriesManagerProvider.get());
  }

  /**
   * Static entry point, equivalent to calling the constructor with the same providers.
   */
  public static DescriptionGenerator_Factory create(
      Provider<CurrentOrderManager> currentOrderManagerProvider,
      Provider<CaloriesManager> caloriesManagerProvider) {
    return new DescriptionGenerator_Factory(currentOrderManagerProvider, caloriesManagerProvider);
  }
}
