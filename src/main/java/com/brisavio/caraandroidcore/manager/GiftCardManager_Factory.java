/*
 * Dagger Factory that builds a new GiftCardManager on each get(), passing it the
 * GetGiftCardsRequest the provider supplies at that time. Each manager therefore starts with its
 * own empty card list.
 */
package com.brisavio.caraandroidcore.manager;

import com.brisavio.caraandroidcore.network.request.GetGiftCardsRequest;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GiftCardManager_Factory implements Factory<GiftCardManager> {
  private final Provider<GetGiftCardsRequest> getGiftCardsRequestProvider;

  public GiftCardManager_Factory(Provider<GetGiftCardsRequest> getGiftCardsRequestProvider) {
    this.getGiftCardsRequestProvider = getGiftCardsRequestProvider;
  }

  @Override
  public GiftCardManager get() {
    return new GiftCardManager(getGiftCardsRequestProvider.get());
  }

  public static GiftCardManager_Factory create(
      Provider<GetGiftCardsRequest> getGiftCardsRequestProvider) {
    return new GiftCardManager_Factory(getGiftCardsRequestProvider);
  }
}
