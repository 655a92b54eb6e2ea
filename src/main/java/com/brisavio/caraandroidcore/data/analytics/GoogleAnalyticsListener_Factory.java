/*
 * Dagger factory that builds a GoogleAnalyticsListener from the Context its provider returns.
 */
package com.brisavio.caraandroidcore.data.analytics;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoogleAnalyticsListener_Factory implements Factory<GoogleAnalyticsListener> {
  private final Provider<Context> contextProvider;

  public GoogleAnalyticsListener_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GoogleAnalyticsListener get() {
    // Creates a fresh listener, and so a fresh tracker, on every call, and caches nothing.
    GoogleAnalyticsListener instance = new GoogleAnalyticsListener(contextProvider.get());
    return instance;
  }

  /**
   * Static helper that wraps a context provider in a new factory.
   */
  public static GoogleAnalyticsListener_Factory create(Provider<Context> contextProvider) {
    return new GoogleAnalyticsListener_Factory(contextProvider);
  }
}
