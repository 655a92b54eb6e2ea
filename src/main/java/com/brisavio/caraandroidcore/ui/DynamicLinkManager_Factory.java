package com.brisavio.caraandroidcore.ui;

import android.content.Context;

import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.data.FlowManager;
import com.brisavio.caraandroidcore.network.request.GetStoreDetailsRequest;

import dagger.internal.Factory;

/**
 * Builds DynamicLinkManager through its package-private constructor.
 */
public final class DynamicLinkManager_Factory  implements Factory<DynamicLinkManager> {
  /**
   * Argument order must match the DynamicLinkManager constructor.
   */
  public static DynamicLinkManager newDynamicLinkManager(GetStoreDetailsRequest getStoreDetails,
                                                         CurrentOrderManager currentOrderManager, Context context, FlowManager flowManager, InitiateSessionManager initiateSessionManager) {
    return new DynamicLinkManager(getStoreDetails, currentOrderManager, context, flowManager, initiateSessionManager);
  }
}
