/*
 * Dagger Factory that constructs a fresh GPSTracker on each get(), using the Context taken from
 * the provider at that moment. create() simply wraps the constructor.
 */
package com.brisavio.caraandroidcore.location;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GPSTracker_Factory implements Factory<GPSTracker> {
  private final Provider<Context> contextProvider;

  public GPSTracker_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GPSTracker get() {
    return new GPSTracker(contextProvider.get());
  }

  public static GPSTracker_Factory create(Provider<Context> contextProvider) {
    return new GPSTracker_Factory(contextProvider);
  }
}
