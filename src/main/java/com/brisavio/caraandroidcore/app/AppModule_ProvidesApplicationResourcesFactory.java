/*
 * Exposes AppModule's Resources provider as a Factory; each get() asks the module again and throws
 * a NullPointerException with the message below if it returns null.
 */
package com.brisavio.caraandroidcore.app;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesApplicationResourcesFactory implements Factory<Resources> {
  private final AppModule module;

  public AppModule_ProvidesApplicationResourcesFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Resources get() {
    return proxyProvidesApplicationResources(module);
  }

  /**
   * Static creation point, so callers need only the module instance.
   */
  public static AppModule_ProvidesApplicationResourcesFactory create(AppModule module) {
    return new AppModule_ProvidesApplicationResourcesFactory(module);
  }

  public static Resources proxyProvidesApplicationResources(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.providesApplicationResources(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
