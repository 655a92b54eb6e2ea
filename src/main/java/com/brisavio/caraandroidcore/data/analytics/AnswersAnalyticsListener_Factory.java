/*
 * A Dagger factory that builds a new AnswersAnalyticsListener from the UserManager provider on
 * each get call; create is a static alternative to the constructor.
 */
package com.brisavio.caraandroidcore.data.analytics;

import com.brisavio.caraandroidcore.manager.user.UserManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnswersAnalyticsListener_Factory implements Factory<AnswersAnalyticsListener> {
  private final Provider<UserManager> userManagerProvider;

  public AnswersAnalyticsListener_Factory(Provider<UserManager> userManagerProvider) {
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public AnswersAnalyticsListener get() {
    // Each call returns a separate listener; whether they share one UserManager depends on the
    // provider's scope.
    return new AnswersAnalyticsListener(userManagerProvider.get());
  }

  public static AnswersAnalyticsListener_Factory create(
      Provider<UserManager> userManagerProvider) {
    return new AnswersAnalyticsListener_Factory(userManagerProvider);
  }
}
