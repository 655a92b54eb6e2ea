/*
 * Static setters that write a UserManager and a CardRequestManager straight into the matching
 * fields of a ManageGiftCardActivity, which is why those fields must be visible within the
 * package.
 */
package com.brisavio.caraandroidcore.ui.fragments.settings;

import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.network.model_manager.CardRequestManager;

public final class ManageGiftCardActivity_MembersInjector {
  public static void injectUserManager(ManageGiftCardActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectCardRequestManager(
      ManageGiftCardActivity instance, CardRequestManager cardRequestManager) {
    instance.cardRequestManager = cardRequestManager;
  }
}
