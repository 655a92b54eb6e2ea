/*
 * Sets each of StoreDetailActivity's three injected fields by direct assignment, with one static
 * method per field. The fields are package-private, so this class has to stay in the activity's
 * package.
 */
package com.brisavio.caraandroidcore.ui.stores.store_details;

import com.brisavio.caraandroidcore.location.CaraLocationManager;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.network.request.GetStoreDetailsRequest;

public final class StoreDetailActivity_MembersInjector {
  /**
   * Plain assignment with no checks: whatever is passed, null included, is what the activity later
   * reads.
   */
  public static void injectUserManager(StoreDetailActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectGetStoreDetails(
      StoreDetailActivity instance, GetStoreDetailsRequest getStoreDetails) {
    instance.getStoreDetails = getStoreDetails;
  }

  public static void injectCaraLocationManager(
      StoreDetailActivity instance, CaraLocationManager caraLocationManager) {
    instance.caraLocationManager = caraLocationManager;
  }
}
