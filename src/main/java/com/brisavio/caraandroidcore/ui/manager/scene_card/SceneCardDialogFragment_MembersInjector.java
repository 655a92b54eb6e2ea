/*
 * Assigns the injected SceneCardManager straight into the fragment's package-visible field from
 * the supplied instance.
 */
package com.brisavio.caraandroidcore.ui.manager.scene_card;

import com.brisavio.caraandroidcore.manager.SceneCardManager;

public final class SceneCardDialogFragment_MembersInjector  {




  public static void injectSceneCardManager(SceneCardDialogFragment instance, SceneCardManager sceneCardManagerProvider) {
    instance.sceneCardManager = sceneCardManagerProvider;
  }
}
