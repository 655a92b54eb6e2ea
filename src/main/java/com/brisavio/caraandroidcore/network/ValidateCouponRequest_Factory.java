/*
 * Builds ValidateCouponRequest instances for the dependency injector. get() asks the APIProcessor
 * provider for a value and constructs a new request object on every call, create() wraps a
 * provider, and newValidateCouponRequest() constructs directly from a ready APIProcessor.
 */
package com.brisavio.caraandroidcore.network;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ValidateCouponRequest_Factory implements Factory<ValidateCouponRequest> {
  private final Provider<APIProcessor> apiProcessorProvider;

  public ValidateCouponRequest_Factory(Provider<APIProcessor> apiProcessorProvider) {
    this.apiProcessorProvider = apiProcessorProvider;
  }

  @Override
  public ValidateCouponRequest get() {
    return new ValidateCouponRequest(apiProcessorProvider.get());
  }

  public static ValidateCouponRequest_Factory create(Provider<APIProcessor> apiProcessorProvider) {
    return new ValidateCouponRequest_Factory(apiProcessorProvider);
  }

  public static ValidateCouponRequest newValidateCouponRequest(APIProcessor apiProcessor) {
    return new ValidateCouponRequest(apiProcessor);
  }
}
