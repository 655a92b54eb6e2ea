/*
 * Assigns a SceneCardManager to the package-visible field of a SceneCardStatusGroupView,
 * overwriting any earlier value.
 */
package com.brisavio.caraandroidcore.ui.payment;

import com.brisavio.caraandroidcore.manager.SceneCardManager;

public final class SceneCardStatusGroupView_MembersInjector {
  public static void injectSceneCardManager(
      SceneCardStatusGroupView instance, SceneCardManager sceneCardManager) {
    instance.sceneCardManager = sceneCardManager;
  }
}
