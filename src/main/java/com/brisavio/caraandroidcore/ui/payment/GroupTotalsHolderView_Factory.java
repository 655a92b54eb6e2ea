/*
 * Builds a GroupTotalsHolderView from providers for the payment view model, the
 * PaymentCombineManager and Android Resources.
 */
package com.brisavio.caraandroidcore.ui.payment;

import android.content.res.Resources;

import com.brisavio.caraandroidcore.viewmodel.PaymentViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupTotalsHolderView_Factory
    implements Factory<GroupTotalsHolderView> {
  /**
   * The factory holds providers rather than their values, so each dependency is resolved only when
   * get runs.
   */
  private final Provider<PaymentViewModel> modelProvider;

  private final Provider<PaymentCombineManager> paymentCombineManagerProvider;

  private final Provider<Resources> resourcesProvider;

  public GroupTotalsHolderView_Factory(Provider<PaymentViewModel> modelProvider,
      Provider<PaymentCombineManager> paymentCombineManagerProvider,
      Provider<Resources> resourcesProvider) {
    // The asserts fire only when Java assertions are enabled; otherwise a null provider is
    // accepted here and the NullPointerException comes later, from get.
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert paymentCombineManagerProvider != null;
    this.paymentCombineManagerProvider = paymentCombineManagerProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
  }

  /**
   * Each call resolves all three providers in order and returns a new holder; repeated calls share
   * objects only if the providers return the same ones.
   */
  @Override
  public GroupTotalsHolderView get() {
    return newGroupTotalsHolderView(
        modelProvider.get(),
        paymentCombineManagerProvider.get(),
        resourcesProvider.get());
  }

  /**
   * Static entry point that wraps the three providers; no holder is built until get is called.
   */
  public static Factory<GroupTotalsHolderView> create(Provider<PaymentViewModel> modelProvider,
      Provider<PaymentCombineManager> paymentCombineManagerProvider,
      Provider<Resources> resourcesProvider) {
    return new GroupTotalsHolderView_Factory(modelProvider, paymentCombineManagerProvider, resourcesProvider);
  }

  /** Proxies {@link GroupTotalsHolderView#GroupTotalsHolderView(PaymentViewModel, PaymentCombineManager, Resources) } */
  public static GroupTotalsHolderView newGroupTotalsHolderView(PaymentViewModel model,
      PaymentCombineManager paymentCombineManager, Resources resources) {
    return new GroupTotalsHolderView(model, paymentCombineManager, resources);
  }
}
