/*
 * Builds InitiateSessionManager instances from seven providers, one per constructor parameter. The
 * providers are stored at construction and read only inside get. Each call to get therefore asks
 * every provider again and returns a fresh manager with its own navigation flags. create is a
 * static shortcut around the same constructor.
 */
package com.brisavio.caraandroidcore.ui;

import com.brisavio.caraandroidcore.data.SystemParametersManager;
import com.brisavio.caraandroidcore.data.analytics.AnalyticsManager;
import com.brisavio.caraandroidcore.manager.user.LoginManager;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.network.PromotionManager;
import com.brisavio.caraandroidcore.network.request.CreateSessionRequest;
import com.brisavio.caraandroidcore.network.request.SessionIdManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger's Factory extends Provider, so this can be used wherever a Provider of the manager is
 * expected.
 */
public final class InitiateSessionManager_Factory implements Factory<InitiateSessionManager> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<CreateSessionRequest> createSessionRequestProvider;

  private final Provider<PromotionManager> promotionsManagerProvider;

  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<SystemParametersManager> systemParametersManagerProvider;

  private final Provider<SessionIdManager> sessionIdManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public InitiateSessionManager_Factory(Provider<UserManager> userManagerProvider,
      Provider<CreateSessionRequest> createSessionRequestProvider,
      Provider<PromotionManager> promotionsManagerProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<SystemParametersManager> systemParametersManagerProvider,
      Provider<SessionIdManager> sessionIdManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.createSessionRequestProvider = createSessionRequestProvider;
    this.promotionsManagerProvider = promotionsManagerProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.systemParametersManagerProvider = systemParametersManagerProvider;
    this.sessionIdManagerProvider = sessionIdManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public InitiateSessionManager get() {
    // Arguments follow the constructor's parameter order, one get per provider per call, so a
    // change to the constructor's parameters must be mirrored here and in create.
    return new InitiateSessionManager(
        userManagerProvider.get(),
        createSessionRequestProvider.get(),
        promotionsManagerProvider.get(),
        loginManagerProvider.get(),
        systemParametersManagerProvider.get(),
        sessionIdManagerProvider.get(),
        analyticsManagerProvider.get());
  }

  /**
   * Returns a new factory on each call; nothing is cached.
   */
  public static InitiateSessionManager_Factory create(Provider<UserManager> userManagerProvider,
      Provider<CreateSessionRequest> createSessionRequestProvider,
      Provider<PromotionManager> promotionsManagerProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<SystemParametersManager> systemParametersManagerProvider,
      Provider<SessionIdManager> sessionIdManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new InitiateSessionManager_Factory(
        userManagerProvider,
        createSessionRequestProvider,
        promotionsManagerProvider,
        loginManagerProvider,
        systemParametersManagerProvider,
        sessionIdManagerProvider,
        analyticsManagerProvider);
  }
}
