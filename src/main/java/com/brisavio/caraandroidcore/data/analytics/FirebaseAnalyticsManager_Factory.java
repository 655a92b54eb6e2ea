/*
 * Dagger factory that builds a FirebaseAnalyticsManager from the App supplied by its provider.
 */
package com.brisavio.caraandroidcore.data.analytics;

import com.brisavio.caraandroidcore.App;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseAnalyticsManager_Factory implements Factory<FirebaseAnalyticsManager> {
  private final Provider<App> appProvider;

  public FirebaseAnalyticsManager_Factory(Provider<App> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public FirebaseAnalyticsManager get() {
    // Each call builds a new manager and pulls the App from the provider at that moment, and this
    // factory caches no instance.
    FirebaseAnalyticsManager instance = new FirebaseAnalyticsManager(appProvider.get());
    return instance;
  }

  /**
   * Static entry point that wraps the given provider in a new factory.
   */
  public static FirebaseAnalyticsManager_Factory create(Provider<App> appProvider) {
    return new FirebaseAnalyticsManager_Factory(appProvider);
  }
}
