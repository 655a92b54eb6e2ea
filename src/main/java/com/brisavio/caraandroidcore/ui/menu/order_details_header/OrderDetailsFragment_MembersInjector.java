/*
 * Static setters that fill the fragment's three package-visible dependency fields, one field per
 * method. They only assign references, so all three have to run before the fragment builds its
 * view, where updateUI reads currentOrderManager and globalUtilities.
 */
package com.brisavio.caraandroidcore.ui.menu.order_details_header;

import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.general.GlobalUtilities;
import com.brisavio.caraandroidcore.models.repositories.OrderSetupRepository;

public final class OrderDetailsFragment_MembersInjector {
  public static void injectOrderSetupRepository(
      OrderDetailsFragment instance, OrderSetupRepository orderSetupRepository) {
    instance.orderSetupRepository = orderSetupRepository;
  }

  public static void injectCurrentOrderManager(
      OrderDetailsFragment instance, CurrentOrderManager currentOrderManager) {
    instance.currentOrderManager = currentOrderManager;
  }

  public static void injectGlobalUtilities(
      OrderDetailsFragment instance, GlobalUtilities globalUtilities) {
    instance.globalUtilities = globalUtilities;
  }
}
