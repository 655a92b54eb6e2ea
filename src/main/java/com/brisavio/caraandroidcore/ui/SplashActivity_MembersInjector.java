/*
 * Static setters that assign each of SplashActivity's three @Inject fields on a given instance.
 * They write the package-private fields directly, so the class must share SplashActivity's
 * package.
 */
package com.brisavio.caraandroidcore.ui;

import com.brisavio.caraandroidcore.push.FirebasePushNotificationManager;

public final class SplashActivity_MembersInjector {
  public static void injectDynamicLinkManager(SplashActivity instance, DynamicLinkManager dynamicLinkManager) {
    instance.dynamicLinkManager = dynamicLinkManager;
  }
  public static void injectInitiateSessionManager(SplashActivity instance, InitiateSessionManager initiateSessionManager) {
    instance.initiateSessionManager = initiateSessionManager;
  }
  public static void injectFirebasePushNotificationManager(SplashActivity instance, FirebasePushNotificationManager firebasePushNotificationManager) {
    instance.firebasePushNotificationManager = firebasePushNotificationManager;
  }
}
