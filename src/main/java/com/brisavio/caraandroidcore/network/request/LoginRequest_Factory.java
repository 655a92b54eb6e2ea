/*
 * Dagger factory that builds a new LoginRequest on each get(), taking one instance from each of
 * the three providers in constructor order. create() is a static entry point that wraps the
 * providers; the factory holds no other state.
 */
package com.brisavio.caraandroidcore.network.request;

import com.brisavio.caraandroidcore.data.SalesforceManager;
import com.brisavio.caraandroidcore.network.APIProcessor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginRequest_Factory implements Factory<LoginRequest> {
  private final Provider<APIProcessor> apiProcessorProvider;

  private final Provider<SessionIdManager> sessionIdManagerProvider;

  private final Provider<SalesforceManager> salesforceManagerProvider;

  public LoginRequest_Factory(
      Provider<APIProcessor> apiProcessorProvider,
      Provider<SessionIdManager> sessionIdManagerProvider,
      Provider<SalesforceManager> salesforceManagerProvider) {
    this.apiProcessorProvider = apiProcessorProvider;
    this.sessionIdManagerProvider = sessionIdManagerProvider;
    this.salesforceManagerProvider = salesforceManagerProvider;
  }

  @Override
  public LoginRequest get() {
    // The providers are asked again on every call, so whether instances are shared depends on how
    // each provider is scoped, not on this factory.
    return new LoginRequest(
        apiProcessorProvider.get(), sessionIdManagerProvider.get(), salesforceManagerProvider.get());
  }

  public static LoginRequest_Factory create(
      Provider<APIProcessor> apiProcessorProvider,
      Provider<SessionIdManager> sessionIdManagerProvider,
      Provider<SalesforceManager> salesforceManagerProvider) {
    return new LoginRequest_Factory(
        apiProcessorProvider, sessionIdManagerProvider, salesforceManagerProvider);
  }
}
