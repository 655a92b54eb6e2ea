/*
 * Dagger factory that passes its SceneCardManager provider's current value to a new PaymentManager
 * on each get(). create() wraps the constructor.
 */
package com.brisavio.caraandroidcore.manager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentManager_Factory implements Factory<PaymentManager> {
  private final Provider<SceneCardManager> sceneCardManagerProvider;

  public PaymentManager_Factory(Provider<SceneCardManager> sceneCardManagerProvider) {
    this.sceneCardManagerProvider = sceneCardManagerProvider;
  }

  @Override
  public PaymentManager get() {
    // Each get() returns a separate PaymentManager with its own empty options map.
    return new PaymentManager(sceneCardManagerProvider.get());
  }

  public static PaymentManager_Factory create(Provider<SceneCardManager> sceneCardManagerProvider) {
    return new PaymentManager_Factory(sceneCardManagerProvider);
  }
}
