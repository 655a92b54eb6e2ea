/*
 * Assigns an ImagePathHelper straight into the package-private imagePathHelper field of a
 * NutritionTagView.
 */
package com.brisavio.caraandroidcore.ui.nutrition_tag;

import com.brisavio.caraandroidcore.general.ImagePathHelper;

public final class NutritionTagView_MembersInjector {
  public static void injectImagePathHelper(NutritionTagView instance,
      ImagePathHelper imagePathHelper) {
    instance.imagePathHelper = imagePathHelper;
  }
}
