/*
 * Supplies SalesforceManager instances for Dagger: one shared factory, but each get call creates a
 * new manager.
 */
package com.brisavio.caraandroidcore.data;

import dagger.internal.Factory;

public final class SalesforceManager_Factory implements Factory<SalesforceManager> {
  private static final SalesforceManager_Factory INSTANCE = new SalesforceManager_Factory();

  @Override
  public SalesforceManager get() {
    return new SalesforceManager();
  }

  public static SalesforceManager_Factory create() {
    return INSTANCE;
  }
}
