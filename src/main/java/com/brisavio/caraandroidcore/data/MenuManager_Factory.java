/*
 * Dagger factory that creates a new MenuManager on each get(), resolving all five dependencies
 * from their Providers at that call. Because the MenuManager constructor stores itself as the
 * static instance, each get() replaces what MenuManager.getInstance returns. The static
 * newMenuManager builds one straight from instances, which gives access to the package-private
 * constructor without Providers.
 */
package com.brisavio.caraandroidcore.data;

import com.brisavio.caraandroidcore.network.APIProcessor;
import com.brisavio.caraandroidcore.network.requests.GetProductDetailsRequest;
import com.brisavio.caraandroidcore.network.visionmax.VisionMaxRequestManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MenuManager_Factory implements Factory<MenuManager> {
  private final Provider<CurrentOrderManager> currentOrderManagerProvider;

  private final Provider<VisionMaxRequestManager> visionMaxRequestManagerProvider;

  private final Provider<SystemParametersManager> systemParametersManagerProvider;

  private final Provider<APIProcessor> apiProcessorProvider;

  /**
   * Resolved and passed on like the other Providers, so this dependency must be available for
   * get() to succeed.
   */
  private final Provider<GetProductDetailsRequest> getProductDetailsRequestProvider;

  public MenuManager_Factory(
      Provider<CurrentOrderManager> currentOrderManagerProvider,
      Provider<VisionMaxRequestManager> visionMaxRequestManagerProvider,
      Provider<SystemParametersManager> systemParametersManagerProvider,
      Provider<APIProcessor> apiProcessorProvider,
      Provider<GetProductDetailsRequest> getProductDetailsRequestProvider) {
    this.currentOrderManagerProvider = currentOrderManagerProvider;
    this.visionMaxRequestManagerProvider = visionMaxRequestManagerProvider;
    this.systemParametersManagerProvider = systemParametersManagerProvider;
    this.apiProcessorProvider = apiProcessorProvider;
    this.getProductDetailsRequestProvider = getProductDetailsRequestProvider;
  }

  @Override
  public MenuManager get() {
    // Arguments follow the constructor's parameter order: current order manager, request manager,
    // system parameters, API processor, product-details request.
    return new MenuManager(currentOrderManagerProvider.get(), visionMaxRequestManagerProvider.get(), systemParametersManagerProvider.get(), apiProcessorProvider.get(), getProductDetailsRequestProvider.get());
  }

  /**
   * Returns a factory without resolving anything; dependencies are fetched only when get() runs.
   */
  public static MenuManager_Factory create(
      Provider<CurrentOrderManager> currentOrderManagerProvider,
      Provider<VisionMaxRequestManager> visionMaxRequestManagerProvider,
      Provider<SystemParametersManager> systemParametersManagerProvider,
      Provider<APIProcessor> apiProcessorProvider,
      Provider<GetProductDetailsRequest> getProductDetailsRequestProvider) {
    return new MenuManager_Factory(currentOrderManagerProvider, visionMaxRequestManagerProvider, systemParametersManagerProvider, apiProcessorProvider, getProductDetailsRequestProvider);
  }

  /**
   * The caller supplies ready instances with no Providers involved, and each call still replaces
   * the static MenuManager instance.
   */
  public static MenuManager newMenuManager(CurrentOrderManager currentOrderManager,
      VisionMaxRequestManager visionMaxRequestManager,
      SystemParametersManager systemParametersManager, APIProcessor apiProcessor,
      GetProductDetailsRequest getProductDetailsRequest) {
    return new MenuManager(currentOrderManager, visionMaxRequestManager, systemParametersManager, apiProcessor, getProductDetailsRequest);
  }
}
