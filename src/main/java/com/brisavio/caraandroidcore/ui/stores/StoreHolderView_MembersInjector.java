/*
 * Sets StoreHolderView's injected Resources and StoreListLocationTracker by writing straight into
 * its package-visible fields, one static method per field.
 */
package com.brisavio.caraandroidcore.ui.stores;

import android.content.res.Resources;

public final class StoreHolderView_MembersInjector {
  public static void injectStoreListLocationTracker(StoreHolderView instance,
      StoreListLocationTracker storeListLocationTracker) {
    instance.storeListLocationTracker = storeListLocationTracker;
  }

  public static void injectResources(StoreHolderView instance, Resources resources) {
    instance.resources = resources;
  }
}
