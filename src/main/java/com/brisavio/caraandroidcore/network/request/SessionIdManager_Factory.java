/*
 * Dagger factory whose one shared instance returns a fresh SessionIdManager, with an empty session
 * id, on every get() call.
 */
package com.brisavio.caraandroidcore.network.request;

import dagger.internal.Factory;

public final class SessionIdManager_Factory implements Factory<SessionIdManager> {
  private static final SessionIdManager_Factory INSTANCE = new SessionIdManager_Factory();

  @Override
  public SessionIdManager get() {
    return new SessionIdManager();
  }

  public static SessionIdManager_Factory create() {
    return INSTANCE;
  }
}
