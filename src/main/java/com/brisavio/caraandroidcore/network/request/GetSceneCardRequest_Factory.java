/*
 * Dagger Factory producing a fresh GetSceneCardRequest on each get(), with its
 * VisionMaxRequestManager and APIProcessor taken from their providers at that call; create is the
 * static form of the constructor.
 */
package com.brisavio.caraandroidcore.network.request;

import com.brisavio.caraandroidcore.network.APIProcessor;
import com.brisavio.caraandroidcore.network.visionmax.VisionMaxRequestManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetSceneCardRequest_Factory implements Factory<GetSceneCardRequest> {
  private final Provider<VisionMaxRequestManager> visionMaxRequestManagerProvider;

  private final Provider<APIProcessor> apiProcessorProvider;

  public GetSceneCardRequest_Factory(
      Provider<VisionMaxRequestManager> visionMaxRequestManagerProvider,
      Provider<APIProcessor> apiProcessorProvider) {
    this.visionMaxRequestManagerProvider = visionMaxRequestManagerProvider;
    this.apiProcessorProvider = apiProcessorProvider;
  }

  @Override
  public GetSceneCardRequest get() {
    // The request manager goes first here to match GetSceneCardRequest's constructor, which is the
    // reverse of the balance request's order.
    return new GetSceneCardRequest(visionMaxRequestManagerProvider.get(), apiProcessorProvider.get());
  }

  public static GetSceneCardRequest_Factory create(
      Provider<VisionMaxRequestManager> visionMaxRequestManagerProvider,
      Provider<APIProcessor> apiProcessorProvider) {
    return new GetSceneCardRequest_Factory(visionMaxRequestManagerProvider, apiProcessorProvider);
  }
}
