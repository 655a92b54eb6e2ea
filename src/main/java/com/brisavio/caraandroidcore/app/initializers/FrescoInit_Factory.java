/*
 * Shared stateless factory; get() makes a new FrescoInit, reaching the package-private class from
 * inside its own package.
 */
package com.brisavio.caraandroidcore.app.initializers;

import dagger.internal.Factory;

public final class FrescoInit_Factory implements Factory<FrescoInit> {
  private static final FrescoInit_Factory INSTANCE = new FrescoInit_Factory();

  @Override
  public FrescoInit get() {
    return new FrescoInit();
  }

  public static FrescoInit_Factory create() {
    return INSTANCE;
  }
}
