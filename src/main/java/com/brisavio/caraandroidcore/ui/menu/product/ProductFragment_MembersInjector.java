/*
 * Static helpers that each assign one dependency straight to a field of a ProductFragment. The
 * fields they write must stay accessible from this package, or these assignments stop compiling.
 * Each helper touches a single field, so they can be called in any order. Each must be called
 * before the fragment first uses that field.
 */
package com.brisavio.caraandroidcore.ui.menu.product;

import android.arch.lifecycle.ViewModelProvider;

import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.data.SystemParametersManager;
import com.brisavio.caraandroidcore.data.analytics.AnalyticsManager;
import com.brisavio.caraandroidcore.data.analytics.CallCenterNumber;
import com.brisavio.caraandroidcore.manager.DataManager;
import com.brisavio.caraandroidcore.models.repositories.DescriptionGenerator;

public final class ProductFragment_MembersInjector {
  /**
   * Overwrites the field unconditionally; passing null leaves the fragment with a null dependency.
   */
  public static void injectDataManager(ProductFragment instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectDescriptionGenerator(
      ProductFragment instance, DescriptionGenerator descriptionGenerator) {
    instance.descriptionGenerator = descriptionGenerator;
  }

  public static void injectCallCenterNumber(
      ProductFragment instance, CallCenterNumber callCenterNumber) {
    instance.callCenterNumber = callCenterNumber;
  }

  public static void injectCurrentOrderManager(
      ProductFragment instance, CurrentOrderManager currentOrderManager) {
    instance.currentOrderManager = currentOrderManager;
  }

  public static void injectSystemParametersManager(
      ProductFragment instance, SystemParametersManager systemParametersManager) {
    instance.systemParametersManager = systemParametersManager;
  }

  public static void injectViewModelFactory(
      ProductFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAnalyticsManager(
      ProductFragment instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
