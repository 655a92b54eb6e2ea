/*
 * Stateless factory shared through INSTANCE; every get() constructs a separate FirebaseInit,
 * carrying no state between uses.
 */
package com.brisavio.caraandroidcore.app.initializers;

import dagger.internal.Factory;

public final class FirebaseInit_Factory implements Factory<FirebaseInit> {
  private static final FirebaseInit_Factory INSTANCE = new FirebaseInit_Factory();

  @Override
  public FirebaseInit get() {
    return new FirebaseInit();
  }

  public static FirebaseInit_Factory create() {
    return INSTANCE;
  }
}
