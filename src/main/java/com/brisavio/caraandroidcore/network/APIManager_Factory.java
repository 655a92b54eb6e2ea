/*
 * Dagger factory that builds a new APIManager on each get() from the current values of its
 * session-id and Context providers; create is the static way to make the factory.
 */
package com.brisavio.caraandroidcore.network;

import android.content.Context;

import com.brisavio.caraandroidcore.network.request.SessionIdManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class APIManager_Factory implements Factory<APIManager> {
  private final Provider<SessionIdManager> sessionIdManagerProvider;

  private final Provider<Context> contextProvider;

  public APIManager_Factory(
      Provider<SessionIdManager> sessionIdManagerProvider, Provider<Context> contextProvider) {
    this.sessionIdManagerProvider = sessionIdManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public APIManager get() {
    return new APIManager(sessionIdManagerProvider.get(), contextProvider.get());
  }

  public static APIManager_Factory create(
      Provider<SessionIdManager> sessionIdManagerProvider, Provider<Context> contextProvider) {
    return new APIManager_Factory(sessionIdManagerProvider, contextProvider);
  }
}
