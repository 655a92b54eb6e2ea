/*
 * Dagger factory for GetGiftCardsRequest: each get call takes an APIProcessor from the provider
 * and constructs a new instance. The static create method wraps a provider in a new factory.
 */
package com.brisavio.caraandroidcore.network.request;

import com.brisavio.caraandroidcore.network.APIProcessor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetGiftCardsRequest_Factory implements Factory<GetGiftCardsRequest> {
  private final Provider<APIProcessor> apiProcessorProvider;

  public GetGiftCardsRequest_Factory(Provider<APIProcessor> apiProcessorProvider) {
    this.apiProcessorProvider = apiProcessorProvider;
  }

  @Override
  public GetGiftCardsRequest get() {
    return new GetGiftCardsRequest(apiProcessorProvider.get());
  }

  public static GetGiftCardsRequest_Factory create(
      Provider<APIProcessor> apiProcessorProvider) {
    return new GetGiftCardsRequest_Factory(apiProcessorProvider);
  }
}
