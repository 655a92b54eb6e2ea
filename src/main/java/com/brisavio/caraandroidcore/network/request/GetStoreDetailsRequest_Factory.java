/*
 * Dagger Factory that builds a new GetStoreDetailsRequest from the provided APIProcessor on each
 * get(). Besides create, it offers newGetStoreDetailsRequest, which skips the provider and builds
 * directly from an APIProcessor passed in. Both routes reach the package-private constructor from
 * inside the package.
 */
package com.brisavio.caraandroidcore.network.request;

import com.brisavio.caraandroidcore.network.APIProcessor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetStoreDetailsRequest_Factory implements Factory<GetStoreDetailsRequest> {
  private final Provider<APIProcessor> apiProcessorProvider;

  public GetStoreDetailsRequest_Factory(Provider<APIProcessor> apiProcessorProvider) {
    this.apiProcessorProvider = apiProcessorProvider;
  }

  @Override
  public GetStoreDetailsRequest get() {
    return new GetStoreDetailsRequest(apiProcessorProvider.get());
  }

  public static GetStoreDetailsRequest_Factory create(Provider<APIProcessor> apiProcessorProvider) {
    return new GetStoreDetailsRequest_Factory(apiProcessorProvider);
  }

  public static GetStoreDetailsRequest newGetStoreDetailsRequest(APIProcessor apiProcessor) {
    return new GetStoreDetailsRequest(apiProcessor);
  }
}
