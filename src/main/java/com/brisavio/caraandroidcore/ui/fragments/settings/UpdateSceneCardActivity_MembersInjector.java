/*
 * Static setters that assign the activity's package-private manager and request fields, one per
 * dependency. They must run before the activity's onCreate, which reads userManager and
 * sceneCardManager right away.
 */
package com.brisavio.caraandroidcore.ui.fragments.settings;

import com.brisavio.caraandroidcore.manager.SceneCardManager;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.network.request.DeleteSceneCardRequest;

public final class UpdateSceneCardActivity_MembersInjector {

  /**
   * Plain field assignment with no check, so passing null leaves the field null.
   */
  public static void injectUserManager(UpdateSceneCardActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectSceneCardManager(UpdateSceneCardActivity instance, SceneCardManager sceneCardManager) {
    instance.sceneCardManager = sceneCardManager;
  }

  public static void injectDeleteSceneCardRequest(UpdateSceneCardActivity instance, DeleteSceneCardRequest deleteSceneCardRequest) {
    instance.deleteSceneCardRequest = deleteSceneCardRequest;
  }
}
