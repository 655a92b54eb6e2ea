/*
 * Dagger factory that creates GlobalUtilities with the SystemParametersManager from its provider,
 * a dependency needed only by the instance method orderSetupCopy.
 */
package com.brisavio.caraandroidcore.general;

import com.brisavio.caraandroidcore.data.SystemParametersManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GlobalUtilities_Factory implements Factory<GlobalUtilities> {
  private final Provider<SystemParametersManager> systemParametersManagerProvider;

  public GlobalUtilities_Factory(Provider<SystemParametersManager> systemParametersManagerProvider) {
    this.systemParametersManagerProvider = systemParametersManagerProvider;
  }

  @Override
  public GlobalUtilities get() {
    // Returns a new instance on each call and fetches the manager from the provider each time.
    GlobalUtilities instance = new GlobalUtilities(systemParametersManagerProvider.get());
    return instance;
  }

  /**
   * Static helper that returns a factory bound to the given provider.
   */
  public static GlobalUtilities_Factory create(Provider<SystemParametersManager> systemParametersManagerProvider) {
    return new GlobalUtilities_Factory(systemParametersManagerProvider);
  }
}
