/*
 * Static helpers that each assign one of FavouriteQuickHolderView's three @Inject fields. They
 * write those package-private fields directly, so the fields must stay visible within this
 * package.
 */
package com.brisavio.caraandroidcore.ui.confirmation;

import com.brisavio.caraandroidcore.data.OrderHistoryManager;
import com.brisavio.caraandroidcore.general.Brand;
import com.brisavio.caraandroidcore.network.request.SetOrderNameRequest;

public final class FavouriteQuickHolderView_MembersInjector {
  public static void injectOrderHistoryManager(FavouriteQuickHolderView instance, OrderHistoryManager orderHistoryManager) {
    instance.orderHistoryManager = orderHistoryManager;
  }

  public static void injectSetOrderNameRequest(FavouriteQuickHolderView instance, SetOrderNameRequest setOrderNameRequest) {
    instance.setOrderNameRequest = setOrderNameRequest;
  }

  public static void injectBrand(FavouriteQuickHolderView instance, Brand brand) {
    instance.brand = brand;
  }
}
