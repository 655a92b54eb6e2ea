/*
 * Builds PromotionManager instances for the dependency injector from five providers. get() pulls a
 * value from every provider on each call and hands them to the PromotionManager constructor,
 * create() wraps the providers into a factory, and newPromotionManager() calls the same
 * constructor with ready-made objects.
 */
package com.brisavio.caraandroidcore.network;

import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.network.request.GetPromotionRequest;
import com.brisavio.caraandroidcore.network.requests.GetProductDetailsRequest;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PromotionManager_Factory implements Factory<PromotionManager> {
  /**
   * Providers are held rather than their values, so each dependency is resolved only when get()
   * runs.
   */
  private final Provider<UserManager> userManagerProvider;

  private final Provider<CurrentOrderManager> currentOrderManagerProvider;

  private final Provider<GetPromotionRequest> getPromotionRequestProvider;

  private final Provider<GetProductDetailsRequest> getProductDetailsRequestProvider;

  private final Provider<ValidateCouponRequest> validateCouponRequestProvider;

  public PromotionManager_Factory(Provider<UserManager> userManagerProvider,
      Provider<CurrentOrderManager> currentOrderManagerProvider,
      Provider<GetPromotionRequest> getPromotionRequestProvider,
      Provider<GetProductDetailsRequest> getProductDetailsRequestProvider,
      Provider<ValidateCouponRequest> validateCouponRequestProvider) {
    this.userManagerProvider = userManagerProvider;
    this.currentOrderManagerProvider = currentOrderManagerProvider;
    this.getPromotionRequestProvider = getPromotionRequestProvider;
    this.getProductDetailsRequestProvider = getProductDetailsRequestProvider;
    this.validateCouponRequestProvider = validateCouponRequestProvider;
  }

  @Override
  public PromotionManager get() {
    // The CurrentOrderManager provider is asked twice, and its two results fill the constructor's
    // second and third arguments; they are one object only if that provider returns a shared
    // instance. Each call returns a new PromotionManager.
    return new PromotionManager(userManagerProvider.get(), currentOrderManagerProvider.get(),
        currentOrderManagerProvider.get(), getPromotionRequestProvider.get(),
        getProductDetailsRequestProvider.get(), validateCouponRequestProvider.get());
  }

  public static PromotionManager_Factory create(Provider<UserManager> userManagerProvider,
      Provider<CurrentOrderManager> currentOrderManagerProvider,
      Provider<GetPromotionRequest> getPromotionRequestProvider,
      Provider<GetProductDetailsRequest> getProductDetailsRequestProvider,
      Provider<ValidateCouponRequest> validateCouponRequestProvider) {
    return new PromotionManager_Factory(userManagerProvider, currentOrderManagerProvider, getPromotionRequestProvider, getProductDetailsRequestProvider, validateCouponRequestProvider);
  }

  /**
   * Mirrors get() without providers. The last argument is typed Object and cast to
   * ValidateCouponRequest before construction, so passing any other type throws
   * ClassCastException, while null passes through.
   */
  public static PromotionManager newPromotionManager(UserManager userManager,
      CurrentOrderManager currentOrderManager, CurrentOrderManager currentOrderManager1,
      GetPromotionRequest getPromotionRequest, GetProductDetailsRequest getProductDetailsRequest,
      Object validateCouponRequest) {
    return new PromotionManager(userManager, currentOrderManager, currentOrderManager1, getPromotionRequest, getProductDetailsRequest, (ValidateCouponRequest) validateCouponRequest);
  }
}
