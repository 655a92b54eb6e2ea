/*
 * Builds a ChildSelectPaymentViewHolder from a PaymentViewModel provider and a Brand provider.
 */
package com.brisavio.caraandroidcore.ui.payment;

import com.brisavio.caraandroidcore.general.Brand;
import com.brisavio.caraandroidcore.viewmodel.PaymentViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChildSelectPaymentViewHolder_Factory
    implements Factory<ChildSelectPaymentViewHolder> {
  private final Provider<PaymentViewModel> modelProvider;

  private final Provider<Brand> brandProvider;

  public ChildSelectPaymentViewHolder_Factory(Provider<PaymentViewModel> modelProvider,
      Provider<Brand> brandProvider) {
    // The asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // here and causes a NullPointerException on the first get.
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert brandProvider != null;
    this.brandProvider = brandProvider;
  }

  /**
   * Each call resolves both providers and constructs a new holder.
   */
  @Override
  public ChildSelectPaymentViewHolder get() {
    return newChildSelectPaymentViewHolder(modelProvider.get(), brandProvider.get());
  }

  /**
   * Static entry point that wraps the providers; no holder is built until get is called.
   */
  public static Factory<ChildSelectPaymentViewHolder> create(
      Provider<PaymentViewModel> modelProvider, Provider<Brand> brandProvider) {
    return new ChildSelectPaymentViewHolder_Factory(modelProvider, brandProvider);
  }

  /** Proxies {@link ChildSelectPaymentViewHolder#ChildSelectPaymentViewHolder(PaymentViewModel, Brand) } */
  public static ChildSelectPaymentViewHolder newChildSelectPaymentViewHolder(
      PaymentViewModel model, Brand brand) {
    return new ChildSelectPaymentViewHolder(model, brand);
  }
}
