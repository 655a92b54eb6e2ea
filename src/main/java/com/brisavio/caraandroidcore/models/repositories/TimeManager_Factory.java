/*
 * Creates TimeManager instances for Dagger by keeping providers for the system parameters and the
 * brand. Each get() takes one value from each provider and builds a new TimeManager, and create is
 * a static shortcut for the constructor.
 */
package com.brisavio.caraandroidcore.models.repositories;

import com.brisavio.caraandroidcore.data.SystemParametersManager;
import com.brisavio.caraandroidcore.general.Brand;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimeManager_Factory implements Factory<TimeManager> {
  private final Provider<SystemParametersManager> systemParametersManagerProvider;

  private final Provider<Brand> brandProvider;

  public TimeManager_Factory(Provider<SystemParametersManager> systemParametersManagerProvider,
      Provider<Brand> brandProvider) {
    this.systemParametersManagerProvider = systemParametersManagerProvider;
    this.brandProvider = brandProvider;
  }

  @Override
  public TimeManager get() {
    return new TimeManager(systemParametersManagerProvider.get(), brandProvider.get());
  }

  public static TimeManager_Factory create(
      Provider<SystemParametersManager> systemParametersManagerProvider,
      Provider<Brand> brandProvider) {
    return new TimeManager_Factory(systemParametersManagerProvider, brandProvider);
  }
}
