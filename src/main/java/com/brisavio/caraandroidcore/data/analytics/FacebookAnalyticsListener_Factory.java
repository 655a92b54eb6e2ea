/*
 * A Dagger factory for the dependency-free FacebookAnalyticsListener. create always returns the
 * one shared factory, but each get constructs a new listener and with it a new SDK logger.
 */
package com.brisavio.caraandroidcore.data.analytics;

import dagger.internal.Factory;

public final class FacebookAnalyticsListener_Factory implements Factory<FacebookAnalyticsListener> {
  private static final FacebookAnalyticsListener_Factory INSTANCE = new FacebookAnalyticsListener_Factory();

  @Override
  public FacebookAnalyticsListener get() {
    return new FacebookAnalyticsListener();
  }

  public static FacebookAnalyticsListener_Factory create() {
    return INSTANCE;
  }
}
