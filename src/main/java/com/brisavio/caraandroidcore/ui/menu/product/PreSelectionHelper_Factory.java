/*
 * Builds PreSelectionHelper instances for Dagger's Factory interface. Each get call asks the
 * stored provider for a SystemParametersManager and returns a new helper, so no instance is cached
 * here; create is a static shortcut for the constructor.
 */
package com.brisavio.caraandroidcore.ui.menu.product;

import com.brisavio.caraandroidcore.data.SystemParametersManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreSelectionHelper_Factory implements Factory<PreSelectionHelper> {
  private final Provider<SystemParametersManager> systemParametersManagerProvider;

  public PreSelectionHelper_Factory(
      Provider<SystemParametersManager> systemParametersManagerProvider) {
    this.systemParametersManagerProvider = systemParametersManagerProvider;
  }

  @Override
  public PreSelectionHelper get() {
    return new PreSelectionHelper(systemParametersManagerProvider.get());
  }

  public static PreSelectionHelper_Factory create(
      Provider<SystemParametersManager> systemParametersManagerProvider) {
    return new PreSelectionHelper_Factory(systemParametersManagerProvider);
  }
}
