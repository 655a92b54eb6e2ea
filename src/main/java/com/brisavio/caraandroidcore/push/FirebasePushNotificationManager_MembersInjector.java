/*
 * Assigns initiateSessionManager directly, so that field must stay visible within this package.
 */
package com.brisavio.caraandroidcore.push;

import com.brisavio.caraandroidcore.ui.InitiateSessionManager;

public final class FirebasePushNotificationManager_MembersInjector {
  public static void injectInitiateSessionManager(FirebasePushNotificationManager instance,
      InitiateSessionManager initiateSessionManager) {
    instance.initiateSessionManager = initiateSessionManager;
  }
}
