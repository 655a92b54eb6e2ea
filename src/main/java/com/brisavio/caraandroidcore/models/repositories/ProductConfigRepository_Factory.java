/*
 * Dagger factory that builds ProductConfigRepository from six providers, one per constructor
 * argument. Each get() asks every provider for its instance and passes them in the constructor's
 * order, which is brand, description generator, order manager, menu manager, pre-selection helper
 * and product-details request. Any scoping, or reuse of one repository instance, is left to the
 * component that holds this factory.
 */
package com.brisavio.caraandroidcore.models.repositories;

import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.data.MenuManager;
import com.brisavio.caraandroidcore.general.Brand;
import com.brisavio.caraandroidcore.network.requests.GetProductDetailsRequest;
import com.brisavio.caraandroidcore.ui.menu.product.PreSelectionHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductConfigRepository_Factory implements Factory<ProductConfigRepository> {
  private final Provider<Brand> brandProvider;

  private final Provider<DescriptionGenerator> descriptionGeneratorProvider;

  private final Provider<CurrentOrderManager> currentOrderManagerProvider;

  private final Provider<MenuManager> menuManagerProvider;

  private final Provider<PreSelectionHelper> preSelectionHelperProvider;

  private final Provider<GetProductDetailsRequest> getProductDetailsRequestProvider;

  public ProductConfigRepository_Factory(
      Provider<Brand> brandProvider,
      Provider<DescriptionGenerator> descriptionGeneratorProvider,
      Provider<CurrentOrderManager> currentOrderManagerProvider,
      Provider<MenuManager> menuManagerProvider,
      Provider<PreSelectionHelper> preSelectionHelperProvider,
      Provider<GetProductDetailsRequest> getProductDetailsRequestProvider) {
    this.brandProvider = brandProvider;
    this.descriptionGeneratorProvider = descriptionGeneratorProvider;
    this.currentOrderManagerProvider = currentOrderManagerProvider;
    this.menuManagerProvider = menuManagerProvider;
    this.preSelectionHelperProvider = preSelectionHelperProvider;
    this.getProductDetailsRequestProvider = getProductDetailsRequestProvider;
  }

  /**
   * Returns a new repository on every call, and asks each provider anew each time, so whether
   * those dependencies are shared depends on the providers.
   */
  @Override
  public ProductConfigRepository get() {
    return new ProductConfigRepository(
        brandProvider.get(),
        descriptionGeneratorProvider.get(),
        currentOrderManagerProvider.get(),
        menuManagerProvider.get(),
        preSelectionHelperProvider.get(),
        getProductDetailsRequestProvider.get());
  }

  /**
   * Static entry point that only stores the providers; no provider is called until get().
   */
  public static ProductConfigRepository_Factory create(
      Provider<Brand> brandProvider,
      Provider<DescriptionGenerator> descriptionGeneratorProvider,
      Provider<CurrentOrderManager> currentOrderManagerProvider,
      Provider<MenuManager> menuManagerProvider,
      Provider<PreSelectionHelper> preSelectionHelperProvider,
      Provider<GetProductDetailsRequest> getProductDetailsRequestProvider) {
    return new ProductConfigRepository_Factory(
        brandProvider,
        descriptionGeneratorProvider,
        currentOrderManagerProvider,
        menuManagerProvider,
        preSelectionHelperProvider,
        getProductDetailsRequestProvider);
  }
}
