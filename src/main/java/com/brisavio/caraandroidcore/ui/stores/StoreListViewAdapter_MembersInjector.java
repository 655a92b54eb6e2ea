/*
 * Assigns each injected dependency of StoreListViewAdapter to its package-private field, one
 * static method per field. The adapter reads factory in its constructor right after injection, and
 * reads the other fields while binding rows and handling taps.
 */
package com.brisavio.caraandroidcore.ui.stores;

import android.arch.lifecycle.ViewModelProvider;

import com.brisavio.caraandroidcore.data.OrderHistoryManager;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.models.repositories.StoreListRepository;

public final class StoreListViewAdapter_MembersInjector {
  public static void injectStoreListRepository(
      StoreListViewAdapter instance, StoreListRepository storeListRepository) {
    instance.storeListRepository = storeListRepository;
  }

  public static void injectOrderHistoryManager(
      StoreListViewAdapter instance, OrderHistoryManager orderHistoryManager) {
    instance.orderHistoryManager = orderHistoryManager;
  }

  public static void injectStoreListLocationTracker(
      StoreListViewAdapter instance,
      StoreListLocationTracker storeListLocationTracker) {
    // The adapter null-checks this tracker before reading the position from it.
    instance.storeListLocationTracker = storeListLocationTracker;
  }

  public static void injectUserManager(
      StoreListViewAdapter instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectFactory(
      StoreListViewAdapter instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
