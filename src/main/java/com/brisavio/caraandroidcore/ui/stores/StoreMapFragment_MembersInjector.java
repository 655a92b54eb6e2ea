/*
 * Assigns each injected dependency of StoreMapFragment to its package-private field, one static
 * method per field. The fragment uses factory in onCreate to get its view model. It uses
 * getStoreDetails and storeListRepository when a pin is tapped, storeListLocationTracker on camera
 * idle and when opening details, and orderHistoryManager and userManager when filling the detail
 * panel.
 */
package com.brisavio.caraandroidcore.ui.stores;

import android.arch.lifecycle.ViewModelProvider;

import com.brisavio.caraandroidcore.data.OrderHistoryManager;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.models.repositories.StoreListRepository;
import com.brisavio.caraandroidcore.network.request.GetStoreDetailsRequest;

public final class StoreMapFragment_MembersInjector {
  public static void injectGetStoreDetails(
      StoreMapFragment instance, GetStoreDetailsRequest getStoreDetails) {
    instance.getStoreDetails = getStoreDetails;
  }

  public static void injectOrderHistoryManager(
      StoreMapFragment instance, OrderHistoryManager orderHistoryManager) {
    instance.orderHistoryManager = orderHistoryManager;
  }

  public static void injectStoreListRepository(
      StoreMapFragment instance, StoreListRepository storeListRepository) {
    instance.storeListRepository = storeListRepository;
  }

  public static void injectStoreListLocationTracker(
      StoreMapFragment instance,
      StoreListLocationTracker storeListLocationTracker) {
    // The camera-idle listener reads this tracker without a null check, unlike the panel click
    // handler.
    instance.storeListLocationTracker = storeListLocationTracker;
  }

  public static void injectUserManager(
      StoreMapFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectFactory(
      StoreMapFragment instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
