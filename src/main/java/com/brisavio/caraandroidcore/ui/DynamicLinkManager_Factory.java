/*
 * A Dagger factory that builds a new DynamicLinkManager from five dependencies each time get is
 * called. The providers are stored at construction and only queried inside get, so each dependency
 * is resolved on every call according to its provider's scoping. create wraps the constructor, and
 * newDynamicLinkManager builds an instance directly from ready objects without any providers.
 */
package com.brisavio.caraandroidcore.ui;

import android.content.Context;

import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.data.FlowManager;
import com.brisavio.caraandroidcore.network.request.GetStoreDetailsRequest;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DynamicLinkManager_Factory  implements Factory<DynamicLinkManager> {
  /**
   * One provider for each DynamicLinkManager constructor parameter, in the order the constructor
   * takes them.
   */
  private final Provider<GetStoreDetailsRequest> getStoreDetailsProvider;

  private final Provider<CurrentOrderManager> currentOrderManagerProvider;

  private final Provider<Context> applicationProvider;

  private final Provider<FlowManager> flowManagerProvider;

  private final Provider<InitiateSessionManager> initiateSessionManagerProvider;

  public DynamicLinkManager_Factory(Provider<GetStoreDetailsRequest> getStoreDetailsProvider,
      Provider<CurrentOrderManager> currentOrderManagerProvider,
      Provider<Context> applicationProvider,
      Provider<FlowManager> flowManagerProvider,
      Provider<InitiateSessionManager> initiateSessionManagerProvider) {
    this.getStoreDetailsProvider = getStoreDetailsProvider;
    this.currentOrderManagerProvider = currentOrderManagerProvider;
    this.applicationProvider = applicationProvider;
    this.flowManagerProvider = flowManagerProvider;
    this.initiateSessionManagerProvider = initiateSessionManagerProvider;
  }

  @Override
  public DynamicLinkManager get() {
    // The argument order must match DynamicLinkManager's constructor: store details, current
    // order, context, flow manager, session manager.
    return new DynamicLinkManager(
        getStoreDetailsProvider.get(),
        currentOrderManagerProvider.get(),
        applicationProvider.get(),
        flowManagerProvider.get(),
        initiateSessionManagerProvider.get());
  }

  /**
   * Static entry point that returns a factory holding the given providers; none of them is queried
   * until get runs.
   */
  public static DynamicLinkManager_Factory create(
      Provider<GetStoreDetailsRequest> getStoreDetailsProvider,
      Provider<CurrentOrderManager> currentOrderManagerProvider,
      Provider<Context> applicationProvider,
      Provider<FlowManager> flowManagerProvider,
      Provider<InitiateSessionManager> initiateSessionManagerProvider) {
    return new DynamicLinkManager_Factory(getStoreDetailsProvider, currentOrderManagerProvider,
        applicationProvider, flowManagerProvider, initiateSessionManagerProvider);
  }

  public static DynamicLinkManager newDynamicLinkManager(GetStoreDetailsRequest getStoreDetails,
                                                         CurrentOrderManager currentOrderManager, Context context, FlowManager flowManager, InitiateSessionManager initiateSessionManager) {
    // Skips the providers altogether. The package-private constructor can be reached because this
    // class is in DynamicLinkManager's package.
    return new DynamicLinkManager(getStoreDetails, currentOrderManager, context, flowManager, initiateSessionManager);
  }
}
