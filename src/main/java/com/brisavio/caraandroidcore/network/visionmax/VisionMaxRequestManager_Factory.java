/*
 * Dagger factory that builds a VisionMaxRequestManager from a Brand and an APIManager supplied by
 * its providers.
 */
package com.brisavio.caraandroidcore.network.visionmax;

import com.brisavio.caraandroidcore.general.Brand;
import com.brisavio.caraandroidcore.network.APIManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VisionMaxRequestManager_Factory implements Factory<VisionMaxRequestManager> {
  private final Provider<Brand> brandProvider;

  private final Provider<APIManager> apiManagerProvider;

  public VisionMaxRequestManager_Factory(Provider<Brand> brandProvider, Provider<APIManager> apiManagerProvider) {
    this.brandProvider = brandProvider;
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public VisionMaxRequestManager get() {
    // Each call asks both providers again and constructs a new manager; whether the Brand and
    // APIManager are shared depends on how those providers are scoped.
    return new VisionMaxRequestManager(brandProvider.get(), apiManagerProvider.get());
  }

  /**
   * Only stores the providers; neither is called until get().
   */
  public static VisionMaxRequestManager_Factory create(Provider<Brand> brandProvider, Provider<APIManager> apiManagerProvider) {
    return new VisionMaxRequestManager_Factory(brandProvider, apiManagerProvider);
  }
}
