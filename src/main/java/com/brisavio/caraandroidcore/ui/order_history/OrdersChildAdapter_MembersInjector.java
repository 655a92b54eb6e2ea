/*
 * Assigns each dependency of an OrdersChildAdapter directly into its field, with one static method
 * per dependency, so field injection can fill an adapter that was built elsewhere. The methods
 * share no state and need no call order. None of them checks its argument, so whatever value is
 * passed, including null, is written as given.
 */
package com.brisavio.caraandroidcore.ui.order_history;

import com.brisavio.caraandroidcore.data.MenuManager;
import com.brisavio.caraandroidcore.data.OrderHistoryManager;
import com.brisavio.caraandroidcore.data.SystemParametersManager;
import com.brisavio.caraandroidcore.manager.OrderAgainManager;
import com.brisavio.caraandroidcore.manager.PaymentManager;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.models.repositories.DescriptionGenerator;

/**
 * The target fields must stay non-private and in this package, because each method writes them
 * directly instead of going through a setter or a constructor.
 */
public final class OrdersChildAdapter_MembersInjector {
  public static void injectSystemParametersManager(OrdersChildAdapter instance,
      SystemParametersManager systemParametersManager) {
    instance.systemParametersManager = systemParametersManager;
  }

  public static void injectDescriptionGenerator(OrdersChildAdapter instance,
      DescriptionGenerator descriptionGenerator) {
    instance.descriptionGenerator = descriptionGenerator;
  }

  public static void injectUserManager(OrdersChildAdapter instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectOrderHistoryManager(OrdersChildAdapter instance,
      OrderHistoryManager orderHistoryManager) {
    instance.orderHistoryManager = orderHistoryManager;
  }

  public static void injectPaymentManager(OrdersChildAdapter instance,
      PaymentManager paymentManager) {
    instance.paymentManager = paymentManager;
  }

  public static void injectOrderAgainManager(OrdersChildAdapter instance,
      OrderAgainManager orderAgainManager) {
    instance.orderAgainManager = orderAgainManager;
  }

  public static void injectMenuManager(OrdersChildAdapter instance, MenuManager menuManager) {
    instance.menuManager = menuManager;
  }
}
