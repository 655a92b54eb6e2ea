/*
 * Dagger factory that builds ImagePathHelper instances around the SystemParametersManager supplied
 * by its provider.
 */
package com.brisavio.caraandroidcore.general;

import com.brisavio.caraandroidcore.data.SystemParametersManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImagePathHelper_Factory implements Factory<ImagePathHelper> {
  private final Provider<SystemParametersManager> systemParametersManagerProvider;

  public ImagePathHelper_Factory(Provider<SystemParametersManager> systemParametersManagerProvider) {
    this.systemParametersManagerProvider = systemParametersManagerProvider;
  }

  @Override
  public ImagePathHelper get() {
    // Builds a new helper on each call and takes the manager from the provider at call time.
    ImagePathHelper instance = new ImagePathHelper(systemParametersManagerProvider.get());
    return instance;
  }

  /**
   * Static helper that returns a factory for the given provider.
   */
  public static ImagePathHelper_Factory create(Provider<SystemParametersManager> systemParametersManagerProvider) {
    return new ImagePathHelper_Factory(systemParametersManagerProvider);
  }
}
