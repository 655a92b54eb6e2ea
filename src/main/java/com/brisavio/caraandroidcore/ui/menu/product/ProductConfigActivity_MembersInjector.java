/*
 * Static setters for the activity's three package-visible dependency fields, one per method.
 * onCreate reads viewModelFactory and flowManager, so these assignments have to happen before it
 * runs.
 */
package com.brisavio.caraandroidcore.ui.menu.product;

import android.arch.lifecycle.ViewModelProvider;

import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.data.FlowManager;

public final class ProductConfigActivity_MembersInjector {
  public static void injectViewModelFactory(
      ProductConfigActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectFlowManager(ProductConfigActivity instance, FlowManager flowManager) {
    instance.flowManager = flowManager;
  }

  public static void injectCurrentOrderManager(
      ProductConfigActivity instance, CurrentOrderManager currentOrderManager) {
    instance.currentOrderManager = currentOrderManager;
  }
}
