/*
 * Assigns each dependency MainActivity needs by writing straight into its fields, one static
 * method per field. The fields are package-private, so this class has to sit in the same package.
 * Each method writes a different field, so the order of the calls does not matter. All the calls
 * must happen before onCreate, which at once uses caraLocationManager, userManager,
 * callCenterNumber and flowManager.
 */
package com.brisavio.caraandroidcore.ui.hamburger_menu;

import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.data.FlowManager;
import com.brisavio.caraandroidcore.data.OrderHistoryManager;
import com.brisavio.caraandroidcore.data.SalesforceManager;
import com.brisavio.caraandroidcore.data.analytics.CallCenterNumber;
import com.brisavio.caraandroidcore.general.Brand;
import com.brisavio.caraandroidcore.location.CaraLocationManager;
import com.brisavio.caraandroidcore.manager.DataManager;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.network.request.GetMenuCategoriesRequest;

public final class MainActivity_MembersInjector {
  public static void injectUserManager(MainActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  /**
   * Used in onResume to clear the first-time flag.
   */
  public static void injectDataManager(MainActivity instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectCallCenterNumber(MainActivity instance, CallCenterNumber callCenterNumber) {
    instance.callCenterNumber = callCenterNumber;
  }

  public static void injectCurrentOrderManager(MainActivity instance,
      CurrentOrderManager currentOrderManager) {
    instance.currentOrderManager = currentOrderManager;
  }

  public static void injectOrderHistoryManager(MainActivity instance,
      OrderHistoryManager orderHistoryManager) {
    instance.orderHistoryManager = orderHistoryManager;
  }

  public static void injectBrand(MainActivity instance, Brand brand) {
    instance.brand = brand;
  }

  /**
   * Used by getMenuRequest on every resume to fetch the menu categories.
   */
  public static void injectGetMenuCategoriesRequest(MainActivity instance,
      GetMenuCategoriesRequest getMenuCategoriesRequest) {
    instance.getMenuCategoriesRequest = getMenuCategoriesRequest;
  }

  /**
   * Turns the deep link keys in the launch intent into menu objects and stores them under new keys
   * for the next screen.
   */
  public static void injectFlowManager(MainActivity instance, FlowManager flowManager) {
    instance.flowManager = flowManager;
  }

  public static void injectCaraLocationManager(MainActivity instance,
      CaraLocationManager caraLocationManager) {
    instance.caraLocationManager = caraLocationManager;
  }

  public static void injectSalesforceManager(MainActivity instance,
      SalesforceManager salesforceManager) {
    instance.salesforceManager = salesforceManager;
  }
}
