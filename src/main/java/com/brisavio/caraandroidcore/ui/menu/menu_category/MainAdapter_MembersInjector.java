/*
 * Writes each of MainAdapter's four @Inject fields from a supplied dependency, one static method
 * per field, by direct assignment. The fields are package-private, so these setters work only from
 * MainAdapter's own package, where this class sits.
 */
package com.brisavio.caraandroidcore.ui.menu.menu_category;

import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.data.SystemParametersManager;
import com.brisavio.caraandroidcore.network.PromotionManager;
import com.brisavio.caraandroidcore.ui.confirmation.OrdersRepository;

public final class MainAdapter_MembersInjector {
  /**
   * Whatever is passed, null included, is stored as is.
   */
  public static void injectOrdersRepository(
      MainAdapter instance, OrdersRepository ordersRepository) {
    instance.ordersRepository = ordersRepository;
  }

  public static void injectSystemParametersManager(
      MainAdapter instance, SystemParametersManager systemParametersManager) {
    instance.systemParametersManager = systemParametersManager;
  }

  public static void injectPromotionManager(
      MainAdapter instance, PromotionManager promotionManager) {
    instance.promotionManager = promotionManager;
  }

  public static void injectCurrentOrderManager(
      MainAdapter instance, CurrentOrderManager currentOrderManager) {
    instance.currentOrderManager = currentOrderManager;
  }
}
