/*
 * Writes the given OrderHistoryManager, unchecked, into the package-visible field of an
 * OrdersFragment built elsewhere.
 */
package com.brisavio.caraandroidcore.ui.order_history;

import com.brisavio.caraandroidcore.data.OrderHistoryManager;

public final class OrdersFragment_MembersInjector {
  public static void injectOrderHistoryManager(OrdersFragment instance,
      OrderHistoryManager orderHistoryManager) {
    instance.orderHistoryManager = orderHistoryManager;
  }
}
