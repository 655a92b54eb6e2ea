/*
 * Static setters write each dependency straight into one of CartActivity's package-visible fields.
 * They do no checks, so a null argument is stored as it is. CartActivity's onCreate reads factory
 * and currentOrderManager right after AndroidInjection.inject, so those fields need to be set by
 * then.
 */
package com.brisavio.caraandroidcore.ui.cart;

import android.arch.lifecycle.ViewModelProvider;

import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.data.MenuManager;
import com.brisavio.caraandroidcore.data.SystemParametersManager;
import com.brisavio.caraandroidcore.general.Brand;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.network.model_manager.UserRequestManager;
import com.brisavio.caraandroidcore.network.requests.GetProductDetailsRequest;
import com.brisavio.caraandroidcore.ui.confirmation.OrdersRepository;

public final class CartActivity_MembersInjector {
  public static void injectCurrentOrderManager(CartActivity instance,
      CurrentOrderManager currentOrderManager) {
    instance.currentOrderManager = currentOrderManager;
  }

  public static void injectOrdersRepository(CartActivity instance,
      OrdersRepository ordersRepository) {
    instance.ordersRepository = ordersRepository;
  }

  public static void injectUserManager(CartActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectUserRequestManager(CartActivity instance,
      UserRequestManager userRequestManager) {
    instance.userRequestManager = userRequestManager;
  }

  public static void injectBrand(CartActivity instance, Brand brand) {
    instance.brand = brand;
  }

  /**
   * The factory serves both ViewModels created in onCreate, so it must be set before onCreate
   * passes injection.
   */
  public static void injectFactory(CartActivity instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }

  public static void injectSystemParametersManager(CartActivity instance,
      SystemParametersManager systemParametersManager) {
    instance.systemParametersManager = systemParametersManager;
  }

  public static void injectMenuManager(CartActivity instance, MenuManager menuManager) {
    instance.menuManager = menuManager;
  }

  /**
   * CreditsManager needs no import because it is in this same package.
   */
  public static void injectCreditsManager(CartActivity instance,
      CreditsManager creditsManager) {
    instance.creditsManager = creditsManager;
  }

  public static void injectGetProductDetailsRequest(CartActivity instance,
      GetProductDetailsRequest getProductDetailsRequest) {
    instance.getProductDetailsRequest = getProductDetailsRequest;
  }
}
