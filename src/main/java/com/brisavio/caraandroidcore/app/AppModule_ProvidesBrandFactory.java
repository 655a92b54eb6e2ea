/*
 * Exposes AppModule's Brand lookup as a Factory; each get() reruns the lookup, so an unmatched
 * brand string throws on every call, and the null check is reached only when providesBrand returns
 * normally.
 */
package com.brisavio.caraandroidcore.app;

import com.brisavio.caraandroidcore.general.Brand;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesBrandFactory implements Factory<Brand> {
  private final AppModule module;

  public AppModule_ProvidesBrandFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Brand get() {
    return proxyProvidesBrand(module);
  }

  public static AppModule_ProvidesBrandFactory create(AppModule module) {
    return new AppModule_ProvidesBrandFactory(module);
  }

  public static Brand proxyProvidesBrand(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.providesBrand(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
