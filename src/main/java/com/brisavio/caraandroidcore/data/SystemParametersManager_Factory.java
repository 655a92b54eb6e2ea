/*
 * Builds SystemParametersManager instances for dependency injection. The factory stores three
 * providers, and each get call pulls one value from each and passes them to the constructor in a
 * fixed order. create is a static shortcut for the constructor and takes the same providers.
 */
package com.brisavio.caraandroidcore.data;

import com.brisavio.caraandroidcore.data.analytics.CallCenterNumber;
import com.brisavio.caraandroidcore.network.APIManager;
import com.brisavio.caraandroidcore.network.APIProcessor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SystemParametersManager_Factory implements Factory<SystemParametersManager> {
  private final Provider<APIManager> apiManagerProvider;

  private final Provider<CallCenterNumber> callCenterNumberProvider;

  private final Provider<APIProcessor> apiProcessorProvider;

  public SystemParametersManager_Factory(
      Provider<APIManager> apiManagerProvider,
      Provider<CallCenterNumber> callCenterNumberProvider,
      Provider<APIProcessor> apiProcessorProvider) {
    this.apiManagerProvider = apiManagerProvider;
    this.callCenterNumberProvider = callCenterNumberProvider;
    this.apiProcessorProvider = apiProcessorProvider;
  }

  @Override
  public SystemParametersManager get() {
    // Every get asks each provider again, so whether the three dependencies are shared or fresh
    // depends on how those providers are scoped. The argument order must match
    // SystemParametersManager's constructor.
    return new SystemParametersManager(
        apiManagerProvider.get(), callCenterNumberProvider.get(), apiProcessorProvider.get());
  }

  public static SystemParametersManager_Factory create(
      Provider<APIManager> apiManagerProvider,
      Provider<CallCenterNumber> callCenterNumberProvider,
      Provider<APIProcessor> apiProcessorProvider) {
    return new SystemParametersManager_Factory(
        apiManagerProvider, callCenterNumberProvider, apiProcessorProvider);
  }
}
