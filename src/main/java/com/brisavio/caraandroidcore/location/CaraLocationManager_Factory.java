/*
 * Dagger Factory that builds a new CaraLocationManager on every get(), taking a GPSTracker from
 * the supplied provider each time. create() is a static shortcut for the constructor.
 */
package com.brisavio.caraandroidcore.location;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CaraLocationManager_Factory implements Factory<CaraLocationManager> {
  private final Provider<GPSTracker> gpsTrackerProvider;

  public CaraLocationManager_Factory(Provider<GPSTracker> gpsTrackerProvider) {
    this.gpsTrackerProvider = gpsTrackerProvider;
  }

  @Override
  public CaraLocationManager get() {
    return new CaraLocationManager(gpsTrackerProvider.get());
  }

  public static CaraLocationManager_Factory create(Provider<GPSTracker> gpsTrackerProvider) {
    return new CaraLocationManager_Factory(gpsTrackerProvider);
  }
}
