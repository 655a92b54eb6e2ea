/*
 * Builds PaymentCombineManager instances for Dagger, taking a SceneCardManager from the provider
 * each time get() runs.
 */
package com.brisavio.caraandroidcore.ui.payment;

import com.brisavio.caraandroidcore.manager.SceneCardManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentCombineManager_Factory implements Factory<PaymentCombineManager> {
  private final Provider<SceneCardManager> sceneCardManagerProvider;

  public PaymentCombineManager_Factory(Provider<SceneCardManager> sceneCardManagerProvider) {
    this.sceneCardManagerProvider = sceneCardManagerProvider;
  }

  @Override
  public PaymentCombineManager get() {
    // Each call constructs a new manager with its own empty gift card list and a scene amount of
    // zero.
    return new PaymentCombineManager(sceneCardManagerProvider.get());
  }

  public static PaymentCombineManager_Factory create(
      Provider<SceneCardManager> sceneCardManagerProvider) {
    return new PaymentCombineManager_Factory(sceneCardManagerProvider);
  }
}
