/*
 * Builds UpdateCustomerDetailsRequest instances for the dependency injector. It keeps providers
 * for the APIProcessor and SystemParametersManager, and get() asks each provider for a value and
 * constructs a new request object on every call. create() only wraps the two providers into a
 * factory without resolving them.
 */
package com.brisavio.caraandroidcore.network.model_manager;

import com.brisavio.caraandroidcore.data.SystemParametersManager;
import com.brisavio.caraandroidcore.network.APIProcessor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateCustomerDetailsRequest_Factory implements Factory<UpdateCustomerDetailsRequest> {
  private final Provider<APIProcessor> apiProcessorProvider;

  private final Provider<SystemParametersManager> systemParametersManagerProvider;

  public UpdateCustomerDetailsRequest_Factory(Provider<APIProcessor> apiProcessorProvider,
      Provider<SystemParametersManager> systemParametersManagerProvider) {
    this.apiProcessorProvider = apiProcessorProvider;
    this.systemParametersManagerProvider = systemParametersManagerProvider;
  }

  @Override
  public UpdateCustomerDetailsRequest get() {
    // Providers are resolved in constructor-argument order, APIProcessor first.
    return new UpdateCustomerDetailsRequest(apiProcessorProvider.get(), systemParametersManagerProvider.get());
  }

  public static UpdateCustomerDetailsRequest_Factory create(
      Provider<APIProcessor> apiProcessorProvider,
      Provider<SystemParametersManager> systemParametersManagerProvider) {
    return new UpdateCustomerDetailsRequest_Factory(apiProcessorProvider, systemParametersManagerProvider);
  }
}
