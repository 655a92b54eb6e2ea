/*
 * A Dagger factory for AnalyticsManager. It keeps one provider per constructor argument, and each
 * get call builds a new manager from freshly requested values. create wraps the providers into a
 * factory, and newAnalyticsManager calls the package-private constructor directly with ready
 * instances, giving public access to it.
 */
package com.brisavio.caraandroidcore.data.analytics;

import com.brisavio.caraandroidcore.data.CurrentOrderManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsManager_Factory implements Factory<AnalyticsManager> {
  /**
   * The providers are kept in the constructor's parameter order, which must match
   * AnalyticsManager's, since that order also sets which listener receives each event first.
   */
  private final Provider<FacebookAnalyticsListener> facebookAnalyticsListenerProvider;

  private final Provider<GoogleAnalyticsListener> googleAnalyticsListenerProvider;

  private final Provider<AnswersAnalyticsListener> answersAnalyticsListenerProvider;

  private final Provider<CurrentOrderManager> currentOrderManagerProvider;

  private final Provider<FirebaseAnalyticsManager> firebaseAnalyticsManagerProvider;

  public AnalyticsManager_Factory(
      Provider<FacebookAnalyticsListener> facebookAnalyticsListenerProvider,
      Provider<GoogleAnalyticsListener> googleAnalyticsListenerProvider,
      Provider<AnswersAnalyticsListener> answersAnalyticsListenerProvider,
      Provider<CurrentOrderManager> currentOrderManagerProvider,
      Provider<FirebaseAnalyticsManager> firebaseAnalyticsManagerProvider) {
    this.facebookAnalyticsListenerProvider = facebookAnalyticsListenerProvider;
    this.googleAnalyticsListenerProvider = googleAnalyticsListenerProvider;
    this.answersAnalyticsListenerProvider = answersAnalyticsListenerProvider;
    this.currentOrderManagerProvider = currentOrderManagerProvider;
    this.firebaseAnalyticsManagerProvider = firebaseAnalyticsManagerProvider;
  }

  @Override
  public AnalyticsManager get() {
    // Every get asks each provider again, so whether listeners are shared between managers depends
    // on how those providers are scoped.
    return new AnalyticsManager(
        facebookAnalyticsListenerProvider.get(),
        googleAnalyticsListenerProvider.get(),
        answersAnalyticsListenerProvider.get(),
        currentOrderManagerProvider.get(),
        firebaseAnalyticsManagerProvider.get());
  }

  public static AnalyticsManager_Factory create(
      Provider<FacebookAnalyticsListener> facebookAnalyticsListenerProvider,
      Provider<GoogleAnalyticsListener> googleAnalyticsListenerProvider,
      Provider<AnswersAnalyticsListener> answersAnalyticsListenerProvider,
      Provider<CurrentOrderManager> currentOrderManagerProvider,
      Provider<FirebaseAnalyticsManager> firebaseAnalyticsManagerProvider) {
    return new AnalyticsManager_Factory(
        facebookAnalyticsListenerProvider,
        googleAnalyticsListenerProvider,
        answersAnalyticsListenerProvider,
        currentOrderManagerProvider,
        firebaseAnalyticsManagerProvider);
  }

  /**
   * Skips the providers entirely: the given instances go straight into the constructor in the same
   * order that get uses.
   */
  public static AnalyticsManager newAnalyticsManager(
      FacebookAnalyticsListener facebookAnalyticsListener,
      GoogleAnalyticsListener googleAnalyticsListener,
      AnswersAnalyticsListener answersAnalyticsListener,
      CurrentOrderManager currentOrderManager,
      FirebaseAnalyticsManager firebaseAnalyticsManager) {
    return new AnalyticsManager(
        facebookAnalyticsListener,
        googleAnalyticsListener,
        answersAnalyticsListener,
        currentOrderManager,
        firebaseAnalyticsManager);
  }
}
