/*
 * Builds ProductViewModel instances from three providers, one for each constructor argument. Each
 * get() call asks every provider for a value and constructs a new view model. Whether the
 * repository and managers are shared between view models depends on what the providers return.
 */
package com.brisavio.caraandroidcore.ui.menu.product;

import com.brisavio.caraandroidcore.data.CaloriesManager;
import com.brisavio.caraandroidcore.data.SystemParametersManager;
import com.brisavio.caraandroidcore.models.repositories.ProductConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductViewModel_Factory implements Factory<ProductViewModel> {
  private final Provider<ProductConfigRepository> repositoryProvider;

  private final Provider<CaloriesManager> caloriesManagerProvider;

  private final Provider<SystemParametersManager> systemParametersManagerProvider;

  public ProductViewModel_Factory(
      Provider<ProductConfigRepository> repositoryProvider,
      Provider<CaloriesManager> caloriesManagerProvider,
      Provider<SystemParametersManager> systemParametersManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.caloriesManagerProvider = caloriesManagerProvider;
    this.systemParametersManagerProvider = systemParametersManagerProvider;
  }

  @Override
  public ProductViewModel get() {
    // Providers are read in constructor order: repository, calories manager, then system
    // parameters.
    return new ProductViewModel(
        repositoryProvider.get(),
        caloriesManagerProvider.get(),
        systemParametersManagerProvider.get());
  }

  /**
   * Static creation path equivalent to calling the constructor with the same three providers.
   */
  public static ProductViewModel_Factory create(
      Provider<ProductConfigRepository> repositoryProvider,
      Provider<CaloriesManager> caloriesManagerProvider,
      Provider<SystemParametersManager> systemParametersManagerProvider) {
    return new ProductViewModel_Factory(
        repositoryProvider, caloriesManagerProvider, systemParametersManagerProvider);
  }
}
