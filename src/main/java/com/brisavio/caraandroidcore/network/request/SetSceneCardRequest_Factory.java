/*
 * Dagger factory that makes a new SetSceneCardRequest on each get(), passing one instance from
 * each of its three providers in constructor order: request manager, API processor, then call
 * center number. create() wraps the providers and does nothing else.
 */
package com.brisavio.caraandroidcore.network.request;

import com.brisavio.caraandroidcore.data.analytics.CallCenterNumber;
import com.brisavio.caraandroidcore.network.APIProcessor;
import com.brisavio.caraandroidcore.network.visionmax.VisionMaxRequestManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetSceneCardRequest_Factory implements Factory<SetSceneCardRequest> {
  private final Provider<VisionMaxRequestManager> visionMaxRequestManagerProvider;

  private final Provider<APIProcessor> apiProcessorProvider;

  private final Provider<CallCenterNumber> callCenterNumberProvider;

  public SetSceneCardRequest_Factory(
      Provider<VisionMaxRequestManager> visionMaxRequestManagerProvider,
      Provider<APIProcessor> apiProcessorProvider,
      Provider<CallCenterNumber> callCenterNumberProvider) {
    this.visionMaxRequestManagerProvider = visionMaxRequestManagerProvider;
    this.apiProcessorProvider = apiProcessorProvider;
    this.callCenterNumberProvider = callCenterNumberProvider;
  }

  @Override
  public SetSceneCardRequest get() {
    // The providers are asked on every get(), so sharing depends on how each provider is scoped,
    // not on this factory.
    return new SetSceneCardRequest(
        visionMaxRequestManagerProvider.get(),
        apiProcessorProvider.get(),
        callCenterNumberProvider.get());
  }

  public static SetSceneCardRequest_Factory create(
      Provider<VisionMaxRequestManager> visionMaxRequestManagerProvider,
      Provider<APIProcessor> apiProcessorProvider,
      Provider<CallCenterNumber> callCenterNumberProvider) {
    return new SetSceneCardRequest_Factory(
        visionMaxRequestManagerProvider, apiProcessorProvider, callCenterNumberProvider);
  }
}
