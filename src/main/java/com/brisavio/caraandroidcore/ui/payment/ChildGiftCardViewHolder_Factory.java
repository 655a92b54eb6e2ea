/*
 * Builds a ChildGiftCardViewHolder by taking a PaymentViewModel and a PaymentCombineManager from
 * their providers.
 */
package com.brisavio.caraandroidcore.ui.payment;

import com.brisavio.caraandroidcore.viewmodel.PaymentViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChildGiftCardViewHolder_Factory implements Factory<ChildGiftCardViewHolder> {
  private final Provider<PaymentViewModel> modelProvider;

  private final Provider<PaymentCombineManager> paymentCombineManagerProvider;

  public ChildGiftCardViewHolder_Factory(Provider<PaymentViewModel> modelProvider,
      Provider<PaymentCombineManager> paymentCombineManagerProvider) {
    this.modelProvider = modelProvider;
    this.paymentCombineManagerProvider = paymentCombineManagerProvider;
  }

  /**
   * Each call resolves both providers again and creates a new holder, so any sharing depends only
   * on how the providers are scoped.
   */
  @Override
  public ChildGiftCardViewHolder get() {
    return newChildGiftCardViewHolder(modelProvider.get(), paymentCombineManagerProvider.get());
  }

  /**
   * Static entry point that wraps the two providers; no holder is built until get is called.
   */
  public static Factory<ChildGiftCardViewHolder> create(Provider<PaymentViewModel> modelProvider,
      Provider<PaymentCombineManager> paymentCombineManagerProvider) {
    return new ChildGiftCardViewHolder_Factory(modelProvider, paymentCombineManagerProvider);
  }

  /**
   * Direct construction path that get uses, and it can also be called without providers.
   */
  public static ChildGiftCardViewHolder newChildGiftCardViewHolder(PaymentViewModel model,
      PaymentCombineManager paymentCombineManager) {
    return new ChildGiftCardViewHolder(model, paymentCombineManager);
  }
}
