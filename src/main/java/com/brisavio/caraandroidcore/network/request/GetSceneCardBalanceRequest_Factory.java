/*
 * Dagger Factory that constructs a new GetSceneCardBalanceRequest on each get(). It asks its two
 * providers for an APIProcessor and a VisionMaxRequestManager at that moment, and create wraps the
 * constructor as a static call.
 */
package com.brisavio.caraandroidcore.network.request;

import com.brisavio.caraandroidcore.network.APIProcessor;
import com.brisavio.caraandroidcore.network.visionmax.VisionMaxRequestManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetSceneCardBalanceRequest_Factory implements Factory<GetSceneCardBalanceRequest> {
  private final Provider<APIProcessor> apiProcessorProvider;

  private final Provider<VisionMaxRequestManager> visionMaxRequestManagerProvider;

  public GetSceneCardBalanceRequest_Factory(
      Provider<APIProcessor> apiProcessorProvider,
      Provider<VisionMaxRequestManager> visionMaxRequestManagerProvider) {
    this.apiProcessorProvider = apiProcessorProvider;
    this.visionMaxRequestManagerProvider = visionMaxRequestManagerProvider;
  }

  @Override
  public GetSceneCardBalanceRequest get() {
    // Order matters here: this request's constructor takes the API processor first, the reverse of
    // GetSceneCardRequest.
    return new GetSceneCardBalanceRequest(apiProcessorProvider.get(), visionMaxRequestManagerProvider.get());
  }

  public static GetSceneCardBalanceRequest_Factory create(
      Provider<APIProcessor> apiProcessorProvider,
      Provider<VisionMaxRequestManager> visionMaxRequestManagerProvider) {
    return new GetSceneCardBalanceRequest_Factory(apiProcessorProvider, visionMaxRequestManagerProvider);
  }
}
