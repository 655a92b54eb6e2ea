/*
 * Stateless factory held as a single INSTANCE; get() constructs a new SalesforceInit, so every
 * caller receives its own initializer object.
 */
package com.brisavio.caraandroidcore.app.initializers;

import dagger.internal.Factory;

public final class SalesforceInit_Factory implements Factory<SalesforceInit> {
  private static final SalesforceInit_Factory INSTANCE = new SalesforceInit_Factory();

  @Override
  public SalesforceInit get() {
    return new SalesforceInit();
  }

  public static SalesforceInit_Factory create() {
    return INSTANCE;
  }
}
