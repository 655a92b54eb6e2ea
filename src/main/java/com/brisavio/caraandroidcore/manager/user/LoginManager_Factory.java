/*
 * Dagger factory for LoginManager: it keeps one Provider per constructor argument and, on each
 * get(), asks every provider for an instance and passes them in constructor order to build a new
 * LoginManager.
 */
package com.brisavio.caraandroidcore.manager.user;

import com.brisavio.caraandroidcore.manager.GiftCardManager;
import com.brisavio.caraandroidcore.manager.SceneCardManager;
import com.brisavio.caraandroidcore.network.model_manager.UserRequestManager;
import com.brisavio.caraandroidcore.network.request.LoginRequest;
import com.brisavio.caraandroidcore.ui.cart.CreditsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginManager_Factory implements Factory<LoginManager> {
  /**
   * Providers are stored unresolved; nothing is created until get() runs, so the providers decide
   * whether each dependency is shared or new.
   */
  private final Provider<LoginRequest> loginRequestProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<GiftCardManager> giftCardManagerProvider;

  private final Provider<SceneCardManager> sceneCardManagerProvider;

  private final Provider<MainPageMultiRequest> mainPageMultiRequestProvider;

  private final Provider<CreditsManager> creditsManagerProvider;

  private final Provider<UserRequestManager> userRequestManagerProvider;

  public LoginManager_Factory(
      Provider<LoginRequest> loginRequestProvider,
      Provider<UserManager> userManagerProvider,
      Provider<GiftCardManager> giftCardManagerProvider,
      Provider<SceneCardManager> sceneCardManagerProvider,
      Provider<MainPageMultiRequest> mainPageMultiRequestProvider,
      Provider<CreditsManager> creditsManagerProvider,
      Provider<UserRequestManager> userRequestManagerProvider) {
    this.loginRequestProvider = loginRequestProvider;
    this.userManagerProvider = userManagerProvider;
    this.giftCardManagerProvider = giftCardManagerProvider;
    this.sceneCardManagerProvider = sceneCardManagerProvider;
    this.mainPageMultiRequestProvider = mainPageMultiRequestProvider;
    this.creditsManagerProvider = creditsManagerProvider;
    this.userRequestManagerProvider = userRequestManagerProvider;
  }

  @Override
  public LoginManager get() {
    // The argument order must match the LoginManager constructor: login request, user manager,
    // gift card, scene card, main page request, credits, user request manager. All seven types
    // differ, so a misordered argument fails to compile rather than wiring the wrong object.
    return new LoginManager(
        loginRequestProvider.get(),
        userManagerProvider.get(),
        giftCardManagerProvider.get(),
        sceneCardManagerProvider.get(),
        mainPageMultiRequestProvider.get(),
        creditsManagerProvider.get(),
        userRequestManagerProvider.get());
  }

  /**
   * Takes the same parameters as the constructor and only wraps them in a new factory.
   */
  public static LoginManager_Factory create(
      Provider<LoginRequest> loginRequestProvider,
      Provider<UserManager> userManagerProvider,
      Provider<GiftCardManager> giftCardManagerProvider,
      Provider<SceneCardManager> sceneCardManagerProvider,
      Provider<MainPageMultiRequest> mainPageMultiRequestProvider,
      Provider<CreditsManager> creditsManagerProvider,
      Provider<UserRequestManager> userRequestManagerProvider) {
    return new LoginManager_Factory(
        loginRequestProvider,
        userManagerProvider,
        giftCardManagerProvider,
        sceneCardManagerProvider,
        mainPageMultiRequestProvider,
        creditsManagerProvider,
        userRequestManagerProvider);
  }
}
