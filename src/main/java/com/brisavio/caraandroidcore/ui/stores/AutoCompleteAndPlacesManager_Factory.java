/*
 * Supplies AutoCompleteAndPlacesManager instances through Dagger's Factory interface: one shared
 * factory object returns a new manager on each get call, since the manager's constructor takes no
 * arguments.
 */
package com.brisavio.caraandroidcore.ui.stores;

import dagger.internal.Factory;

public final class AutoCompleteAndPlacesManager_Factory implements Factory<AutoCompleteAndPlacesManager> {
  private static final AutoCompleteAndPlacesManager_Factory INSTANCE = new AutoCompleteAndPlacesManager_Factory();

  @Override
  public AutoCompleteAndPlacesManager get() {
    return new AutoCompleteAndPlacesManager();
  }

  public static AutoCompleteAndPlacesManager_Factory create() {
    return INSTANCE;
  }
}
