/*
 * Assigns the StoreListLocationTracker straight into a StoreDetailCell's package-private field,
 * which the cell reads for its distance label.
 */
package com.brisavio.caraandroidcore.ui.stores.store_details;

import com.brisavio.caraandroidcore.ui.stores.StoreListLocationTracker;

public final class StoreDetailCell_MembersInjector {
  public static void injectStoreListLocationTracker(StoreDetailCell instance,
      StoreListLocationTracker storeListLocationTracker) {
    instance.storeListLocationTracker = storeListLocationTracker;
  }
}
