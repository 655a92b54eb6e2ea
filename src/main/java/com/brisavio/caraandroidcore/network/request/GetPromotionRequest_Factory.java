package com.brisavio.caraandroidcore.network.request;

import com.brisavio.caraandroidcore.network.APIProcessor;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger Factory that builds a new GetPromotionRequest from its APIProcessor provider on each
 * get(); create is a static shortcut for the constructor.
 */
public final class GetPromotionRequest_Factory implements Factory<GetPromotionRequest> {
  private final Provider<APIProcessor> apiProcessorProvider;

  public GetPromotionRequest_Factory(Provider<APIProcessor> apiProcessorProvider) {
    this.apiProcessorProvider = apiProcessorProvider;
  }

  @Override
  public GetPromotionRequest get() {
    // The provider is asked for an APIProcessor on every call rather than once when the factory is
    // made.
    return new GetPromotionRequest(apiProcessorProvider.get());
  }

  public static GetPromotionRequest_Factory create(Provider<APIProcessor> apiProcessorProvider) {
    return new GetPromotionRequest_Factory(apiProcessorProvider);
  }
}
