package com.brisavio.caraandroidcore.network.request;

import com.brisavio.caraandroidcore.network.APIProcessor;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger Factory that creates a new GetStoreListRequest on each get() from the APIProcessor its
 * provider supplies at that moment; create is the static form of the constructor.
 */
public final class GetStoreListRequest_Factory implements Factory<GetStoreListRequest> {
  private final Provider<APIProcessor> apiProcessorProvider;

  public GetStoreListRequest_Factory(Provider<APIProcessor> apiProcessorProvider) {
    this.apiProcessorProvider = apiProcessorProvider;
  }

  @Override
  public GetStoreListRequest get() {
    return new GetStoreListRequest(apiProcessorProvider.get());
  }

  public static GetStoreListRequest_Factory create(Provider<APIProcessor> apiProcessorProvider) {
    return new GetStoreListRequest_Factory(apiProcessorProvider);
  }
}
