/*
 * Assigns collaborators straight into a CartAdapter's fields, with one static method per field, so
 * the adapter receives its managers, request and brand from outside instead of building them. Each
 * method writes its argument over the current field value and does no checking.
 */
package com.brisavio.caraandroidcore.ui.cart;

import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.data.FlowManager;
import com.brisavio.caraandroidcore.data.MenuManager;
import com.brisavio.caraandroidcore.data.SystemParametersManager;
import com.brisavio.caraandroidcore.general.Brand;
import com.brisavio.caraandroidcore.manager.PaymentManager;
import com.brisavio.caraandroidcore.models.repositories.DescriptionGenerator;
import com.brisavio.caraandroidcore.network.PromotionManager;
import com.brisavio.caraandroidcore.network.requests.GetProductDetailsRequest;

/**
 * Holds no state of its own. Each method touches a distinct field, so the order in which they are
 * called does not matter.
 */
public final class CartAdapter_MembersInjector {
  /**
   * A null argument is stored as it is, so the adapter field stays null until another value is
   * injected.
   */
  public static void injectDescriptionGenerator(CartAdapter instance,
      DescriptionGenerator descriptionGenerator) {
    instance.descriptionGenerator = descriptionGenerator;
  }

  public static void injectBrand(CartAdapter instance, Brand brand) {
    instance.brand = brand;
  }

  public static void injectCurrentOrderManager(CartAdapter instance,
      CurrentOrderManager currentOrderManager) {
    instance.currentOrderManager = currentOrderManager;
  }

  public static void injectSystemParametersManager(CartAdapter instance,
      SystemParametersManager systemParametersManager) {
    instance.systemParametersManager = systemParametersManager;
  }

  public static void injectPromotionManager(CartAdapter instance,
      PromotionManager promotionManager) {
    instance.promotionManager = promotionManager;
  }

  public static void injectFlowManager(CartAdapter instance, FlowManager flowManager) {
    instance.flowManager = flowManager;
  }

  public static void injectPaymentManager(CartAdapter instance,
      PaymentManager paymentManager) {
    instance.paymentManager = paymentManager;
  }

  public static void injectMenuManager(CartAdapter instance, MenuManager menuManager) {
    instance.menuManager = menuManager;
  }

  /**
   * The condiment manager arrives typed as Object and is cast on assignment. An argument that is
   * not a CondimentManager throws ClassCastException here rather than later inside the adapter.
   */
  public static void injectCondimentManager(CartAdapter instance,
      Object condimentManager) {
    instance.condimentManager = (CondimentManager) condimentManager;
  }

  public static void injectGetProductDetailsRequest(CartAdapter instance,
      GetProductDetailsRequest getProductDetailsRequest) {
    instance.getProductDetailsRequest = getProductDetailsRequest;
  }
}
