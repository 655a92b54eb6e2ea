/*
 * Dagger factory for SceneCardManager. It stores providers for the three scene-card requests and
 * the UserManager, and each get() builds a new manager from their current values. Every instance
 * from get() starts with no card loaded and keeps its own card state.
 */
package com.brisavio.caraandroidcore.manager;

import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.network.request.GetSceneCardBalanceRequest;
import com.brisavio.caraandroidcore.network.request.GetSceneCardRequest;
import com.brisavio.caraandroidcore.network.request.SetSceneCardRequest;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SceneCardManager_Factory implements Factory<SceneCardManager> {
  private final Provider<GetSceneCardRequest> getSceneCardRequestProvider;

  private final Provider<GetSceneCardBalanceRequest> getSceneCardBalanceRequestProvider;

  private final Provider<SetSceneCardRequest> setSceneCardRequestProvider;

  private final Provider<UserManager> userManagerProvider;

  /**
   * The providers are stored unchanged and are not queried until get() runs.
   */
  public SceneCardManager_Factory(Provider<GetSceneCardRequest> getSceneCardRequestProvider,
      Provider<GetSceneCardBalanceRequest> getSceneCardBalanceRequestProvider,
      Provider<SetSceneCardRequest> setSceneCardRequestProvider,
      Provider<UserManager> userManagerProvider) {
    this.getSceneCardRequestProvider = getSceneCardRequestProvider;
    this.getSceneCardBalanceRequestProvider = getSceneCardBalanceRequestProvider;
    this.setSceneCardRequestProvider = setSceneCardRequestProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public SceneCardManager get() {
    // Provider order matches the constructor: card fetch, balance fetch, card set, then the user
    // manager.
    return new SceneCardManager(getSceneCardRequestProvider.get(), getSceneCardBalanceRequestProvider.get(), setSceneCardRequestProvider.get(), userManagerProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor. It adds no caching.
   */
  public static SceneCardManager_Factory create(
      Provider<GetSceneCardRequest> getSceneCardRequestProvider,
      Provider<GetSceneCardBalanceRequest> getSceneCardBalanceRequestProvider,
      Provider<SetSceneCardRequest> setSceneCardRequestProvider,
      Provider<UserManager> userManagerProvider) {
    return new SceneCardManager_Factory(getSceneCardRequestProvider, getSceneCardBalanceRequestProvider, setSceneCardRequestProvider, userManagerProvider);
  }
}
