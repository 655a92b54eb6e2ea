/*
 * Assigns the image path helper to BurgerView's package-visible field, which every image draw
 * depends on.
 */
package com.brisavio.caraandroidcore.ui.menu.product.burger;

import com.brisavio.caraandroidcore.general.ImagePathHelper;

public final class BurgerView_MembersInjector {
  public static void injectImagePathHelper(BurgerView instance, ImagePathHelper imagePathHelper) {
    instance.imagePathHelper = imagePathHelper;
  }
}
