/*
 * Static setters that each assign one @Inject field of OrderSetupActivity on a given instance. The
 * fields are package-private, which lets these methods in another class write them directly. The
 * values must be in place before onCreate builds the view model from factory, and before the save
 * and close handlers use the managers and brand.
 */
package com.brisavio.caraandroidcore.ui.order;

import android.arch.lifecycle.ViewModelProvider;

import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.data.FlowManager;
import com.brisavio.caraandroidcore.general.Brand;
import com.brisavio.caraandroidcore.manager.OrderUpdateManager;
import com.brisavio.caraandroidcore.ui.stores.StoreListLocationTracker;

public final class OrderSetupActivity_MembersInjector {

  public static void injectBrand(OrderSetupActivity instance, Brand brand) {
    instance.brand = brand;
  }

  public static void injectFactory(
      OrderSetupActivity instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }

  public static void injectOrderUpdateManager(
      OrderSetupActivity instance, OrderUpdateManager orderUpdateManager) {
    instance.orderUpdateManager = orderUpdateManager;
  }

  public static void injectCurrentOrderManager(
      OrderSetupActivity instance, CurrentOrderManager currentOrderManager) {
    instance.currentOrderManager = currentOrderManager;
  }

  public static void injectFlowManager(OrderSetupActivity instance, FlowManager flowManager) {
    instance.flowManager = flowManager;
  }

  public static void injectStoreListLocationTracker(
      OrderSetupActivity instance,
      StoreListLocationTracker storeListLocationTracker) {
    instance.storeListLocationTracker = storeListLocationTracker;
  }
}
