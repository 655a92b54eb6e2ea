/*
 * One shared stateless factory; each get() returns a new FacebookAppInit, reaching its
 * package-private constructor from the same package.
 */
package com.brisavio.caraandroidcore.app.initializers;

import dagger.internal.Factory;

public final class FacebookAppInit_Factory implements Factory<FacebookAppInit> {
  private static final FacebookAppInit_Factory INSTANCE = new FacebookAppInit_Factory();

  @Override
  public FacebookAppInit get() {
    return new FacebookAppInit();
  }

  public static FacebookAppInit_Factory create() {
    return INSTANCE;
  }
}
