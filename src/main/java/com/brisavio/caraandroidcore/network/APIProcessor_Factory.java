/*
 * Dagger factory that builds a new APIProcessor on each get() from its APIManager and
 * SessionIdManager providers; create is the static way to make the factory.
 */
package com.brisavio.caraandroidcore.network;

import com.brisavio.caraandroidcore.network.request.SessionIdManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class APIProcessor_Factory implements Factory<APIProcessor> {
  private final Provider<APIManager> apiManagerProvider;

  private final Provider<SessionIdManager> sessionIdManagerProvider;

  public APIProcessor_Factory(
      Provider<APIManager> apiManagerProvider,
      Provider<SessionIdManager> sessionIdManagerProvider) {
    this.apiManagerProvider = apiManagerProvider;
    this.sessionIdManagerProvider = sessionIdManagerProvider;
  }

  @Override
  public APIProcessor get() {
    return new APIProcessor(apiManagerProvider.get(), sessionIdManagerProvider.get());
  }

  public static APIProcessor_Factory create(
      Provider<APIManager> apiManagerProvider,
      Provider<SessionIdManager> sessionIdManagerProvider) {
    return new APIProcessor_Factory(apiManagerProvider, sessionIdManagerProvider);
  }
}
