/*
 * Dagger factory that constructs the push service, then sets its InitiateSessionManager field
 * through the members injector.
 */
package com.brisavio.caraandroidcore.push;

import com.brisavio.caraandroidcore.ui.InitiateSessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebasePushNotificationManager_Factory implements Factory<FirebasePushNotificationManager> {
  private final Provider<InitiateSessionManager> initiateSessionManagerProvider;

  public FirebasePushNotificationManager_Factory(Provider<InitiateSessionManager> initiateSessionManagerProvider) {
    this.initiateSessionManagerProvider = initiateSessionManagerProvider;
  }

  @Override
  public FirebasePushNotificationManager get() {
    // The constructor already injects from App's component, so the field is set once there and
    // then overwritten with the provider's instance.
    FirebasePushNotificationManager instance = new FirebasePushNotificationManager();
    FirebasePushNotificationManager_MembersInjector.injectInitiateSessionManager(instance, initiateSessionManagerProvider.get());
    return instance;
  }

  /**
   * Only wraps the provider; nothing is resolved until get().
   */
  public static FirebasePushNotificationManager_Factory create(Provider<InitiateSessionManager> initiateSessionManagerProvider) {
    return new FirebasePushNotificationManager_Factory(initiateSessionManagerProvider);
  }
}
