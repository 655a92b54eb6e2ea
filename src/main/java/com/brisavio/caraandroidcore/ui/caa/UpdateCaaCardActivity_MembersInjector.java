/*
 * Static setters that fill the three @Inject fields of UpdateCaaCardActivity, one manager each, by
 * assigning the package-private fields directly. onCreate reads userManager, so these setters must
 * run before the activity is created.
 */
package com.brisavio.caraandroidcore.ui.caa;

import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.network.model_manager.CardRequestManager;

public final class UpdateCaaCardActivity_MembersInjector {
  public static void injectUserManager(UpdateCaaCardActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectCardRequestManager(
      UpdateCaaCardActivity instance, CardRequestManager cardRequestManager) {
    instance.cardRequestManager = cardRequestManager;
  }

  public static void injectCurrentOrderManager(
      UpdateCaaCardActivity instance, CurrentOrderManager currentOrderManager) {
    instance.currentOrderManager = currentOrderManager;
  }
}
