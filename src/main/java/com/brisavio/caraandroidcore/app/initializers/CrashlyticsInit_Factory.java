/*
 * Holds no state, so one shared instance serves every caller, while each get() builds a fresh
 * CrashlyticsInit.
 */
package com.brisavio.caraandroidcore.app.initializers;

import dagger.internal.Factory;

public final class CrashlyticsInit_Factory implements Factory<CrashlyticsInit> {
  private static final CrashlyticsInit_Factory INSTANCE = new CrashlyticsInit_Factory();

  @Override
  public CrashlyticsInit get() {
    return new CrashlyticsInit();
  }

  public static CrashlyticsInit_Factory create() {
    return INSTANCE;
  }
}
