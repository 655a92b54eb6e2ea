/*
 * Dagger factory that builds UserRequestManager from six providers, one for each constructor
 * argument. The providers are stored when the factory is built and are only resolved inside get().
 * Each call to get() therefore asks every provider again and returns a new UserRequestManager.
 * Whether the dependencies themselves are shared depends on how those providers are bound. The
 * static create method is the way the component obtains a factory instance.
 */
package com.brisavio.caraandroidcore.network.model_manager;

import com.brisavio.caraandroidcore.data.analytics.CallCenterNumber;
import com.brisavio.caraandroidcore.network.APIManager;
import com.brisavio.caraandroidcore.network.APIProcessor;
import com.brisavio.caraandroidcore.network.request.GetStoreDetailsRequest;
import com.brisavio.caraandroidcore.network.visionmax.VisionMaxRequestManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRequestManager_Factory implements Factory<UserRequestManager> {
  /**
   * Held unresolved; get() calls it each time a manager is built, as it does the other five
   * provider fields.
   */
  private final Provider<VisionMaxRequestManager> visionMaxRequestManagerProvider;

  private final Provider<CallCenterNumber> callCenterNumberProvider;

  private final Provider<GetStoreDetailsRequest> getStoreDetailsProvider;

  private final Provider<APIManager> apiManagerProvider;

  private final Provider<APIProcessor> apiProcessorProvider;

  private final Provider<UpdateCustomerDetailsRequest> updateCustomerDetailsRequestProvider;

  /**
   * Only stores the providers, so building the factory creates none of the dependencies.
   */
  public UserRequestManager_Factory(
      Provider<VisionMaxRequestManager> visionMaxRequestManagerProvider,
      Provider<CallCenterNumber> callCenterNumberProvider,
      Provider<GetStoreDetailsRequest> getStoreDetailsProvider,
      Provider<APIManager> apiManagerProvider,
      Provider<APIProcessor> apiProcessorProvider,
      Provider<UpdateCustomerDetailsRequest> updateCustomerDetailsRequestProvider) {
    this.visionMaxRequestManagerProvider = visionMaxRequestManagerProvider;
    this.callCenterNumberProvider = callCenterNumberProvider;
    this.getStoreDetailsProvider = getStoreDetailsProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.apiProcessorProvider = apiProcessorProvider;
    this.updateCustomerDetailsRequestProvider = updateCustomerDetailsRequestProvider;
  }

  @Override
  public UserRequestManager get() {
    // Providers are called left to right in constructor order, so any side effects of creating
    // these dependencies happen in that order.
    return new UserRequestManager(visionMaxRequestManagerProvider.get(), callCenterNumberProvider.get(), getStoreDetailsProvider.get(), apiManagerProvider.get(), apiProcessorProvider.get(), updateCustomerDetailsRequestProvider.get());
  }

  /**
   * Behaves like the constructor; generated component code uses this static method to obtain the
   * factory.
   */
  public static UserRequestManager_Factory create(
      Provider<VisionMaxRequestManager> visionMaxRequestManagerProvider,
      Provider<CallCenterNumber> callCenterNumberProvider,
      Provider<GetStoreDetailsRequest> getStoreDetailsProvider, Provider<APIManager> apiManagerProvider,
      Provider<APIProcessor> apiProcessorProvider,
      Provider<UpdateCustomerDetailsRequest> updateCustomerDetailsRequestProvider) {
    return new UserRequestManager_Factory(visionMaxRequestManagerProvider, callCenterNumberProvider, getStoreDetailsProvider, apiManagerProvider, apiProcessorProvider, updateCustomerDetailsRequestProvider);
  }
}
