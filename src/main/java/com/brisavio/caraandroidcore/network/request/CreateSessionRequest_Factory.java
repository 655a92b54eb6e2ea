/*
 * Dagger factory for CreateSessionRequest over providers for the API processor, session id manager
 * and analytics manager. get() resolves the three providers each time and returns a new request
 * object. create() is the static way to obtain the factory.
 */
package com.brisavio.caraandroidcore.network.request;

import com.brisavio.caraandroidcore.data.analytics.AnalyticsManager;
import com.brisavio.caraandroidcore.network.APIProcessor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateSessionRequest_Factory implements Factory<CreateSessionRequest> {
  private final Provider<APIProcessor> apiProcessorProvider;

  private final Provider<SessionIdManager> sessionIdManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public CreateSessionRequest_Factory(Provider<APIProcessor> apiProcessorProvider,
      Provider<SessionIdManager> sessionIdManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.apiProcessorProvider = apiProcessorProvider;
    this.sessionIdManagerProvider = sessionIdManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public CreateSessionRequest get() {
    // Order must follow the constructor: API processor, session id manager, analytics manager.
    return new CreateSessionRequest(apiProcessorProvider.get(), sessionIdManagerProvider.get(), analyticsManagerProvider.get());
  }

  public static CreateSessionRequest_Factory create(Provider<APIProcessor> apiProcessorProvider,
      Provider<SessionIdManager> sessionIdManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new CreateSessionRequest_Factory(apiProcessorProvider, sessionIdManagerProvider, analyticsManagerProvider);
  }
}
