/*
 * Static setters that write each dependency into a MyProfileAdapter's package-visible @Inject
 * fields, one method per field. Each one only assigns the value it is given, with no checks, so
 * passing null leaves that field null. The class lives in the adapter's package because the fields
 * it writes are not private. All six fields are read in onBindViewHolder, so every setter must run
 * before the adapter binds a row.
 */
package com.brisavio.caraandroidcore.ui.fragments.settings;

import com.brisavio.caraandroidcore.data.SystemParametersManager;
import com.brisavio.caraandroidcore.manager.SceneCardManager;
import com.brisavio.caraandroidcore.manager.tenders.TenderConstants;
import com.brisavio.caraandroidcore.manager.user.CreditCardManager;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.network.model_manager.UserRequestManager;

/**
 * Holds no state of its own. Every method takes the target adapter as its first argument.
 */
public final class MyProfileAdapter_MembersInjector {
  public static void injectUserRequestManager(MyProfileAdapter instance,
      UserRequestManager userRequestManager) {
    instance.userRequestManager = userRequestManager;
  }

  public static void injectUserManager(MyProfileAdapter instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectSystemParametersManager(MyProfileAdapter instance,
      SystemParametersManager systemParametersManager) {
    instance.systemParametersManager = systemParametersManager;
  }

  public static void injectCreditCardManager(MyProfileAdapter instance,
      CreditCardManager creditCardManager) {
    instance.creditCardManager = creditCardManager;
  }

  public static void injectTenderConstants(MyProfileAdapter instance,
      TenderConstants tenderConstants) {
    instance.tenderConstants = tenderConstants;
  }

  public static void injectSceneCardManager(MyProfileAdapter instance,
      SceneCardManager sceneCardManager) {
    instance.sceneCardManager = sceneCardManager;
  }
}
