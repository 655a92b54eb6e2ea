/*
 * Builds PaymentViewModel instances for dependency injection: it keeps one provider per dependency
 * and asks each for a value only when get is called, so every get returns a new view model. A
 * single Resources provider fills both the context and resources constructor arguments, and it is
 * read twice per build. The static create method only wraps the providers and builds nothing.
 */
package com.brisavio.caraandroidcore.viewmodel;

import android.content.res.Resources;

import com.brisavio.caraandroidcore.manager.GiftCardManager;
import com.brisavio.caraandroidcore.manager.SceneCardManager;
import com.brisavio.caraandroidcore.manager.ValidateOrderManager;
import com.brisavio.caraandroidcore.manager.tenders.TenderConstants;
import com.brisavio.caraandroidcore.manager.user.CreditCardManager;
import com.brisavio.caraandroidcore.ui.cart.CreditsManager;
import com.brisavio.caraandroidcore.ui.payment.PaymentCombineManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentViewModel_Factory implements Factory<PaymentViewModel> {
  private final Provider<SceneCardManager> sceneCardManagerProvider;

  private final Provider<GiftCardManager> giftCardManagerProvider;

  private final Provider<CreditCardManager> creditCardManagerProvider;

  private final Provider<TenderConstants> tenderConstantsProvider;

  private final Provider<ValidateOrderManager> validateOrderManagerProvider;

  /**
   * The only provider used twice, for both Resources parameters of the view model constructor.
   */
  private final Provider<Resources> contextAndResourcesProvider;

  private final Provider<PaymentCombineManager> paymentCombineManagerProvider;

  private final Provider<CreditsManager> creditsManagerProvider;

  public PaymentViewModel_Factory(
      Provider<SceneCardManager> sceneCardManagerProvider,
      Provider<GiftCardManager> giftCardManagerProvider,
      Provider<CreditCardManager> creditCardManagerProvider,
      Provider<TenderConstants> tenderConstantsProvider,
      Provider<ValidateOrderManager> validateOrderManagerProvider,
      Provider<Resources> contextAndResourcesProvider,
      Provider<PaymentCombineManager> paymentCombineManagerProvider,
      Provider<CreditsManager> creditsManagerProvider) {
    this.sceneCardManagerProvider = sceneCardManagerProvider;
    this.giftCardManagerProvider = giftCardManagerProvider;
    this.creditCardManagerProvider = creditCardManagerProvider;
    this.tenderConstantsProvider = tenderConstantsProvider;
    this.validateOrderManagerProvider = validateOrderManagerProvider;
    this.contextAndResourcesProvider = contextAndResourcesProvider;
    this.paymentCombineManagerProvider = paymentCombineManagerProvider;
    this.creditsManagerProvider = creditsManagerProvider;
  }

  @Override
  public PaymentViewModel get() {
    // The argument order must match the PaymentViewModel constructor exactly: Resources goes sixth
    // and eighth, with the combine manager between them.
    return new PaymentViewModel(
        sceneCardManagerProvider.get(),
        giftCardManagerProvider.get(),
        creditCardManagerProvider.get(),
        tenderConstantsProvider.get(),
        validateOrderManagerProvider.get(),
        contextAndResourcesProvider.get(),
        paymentCombineManagerProvider.get(),
        contextAndResourcesProvider.get(),
        creditsManagerProvider.get());
  }

  /**
   * Only stores the providers; no provider is read until get is called.
   */
  public static PaymentViewModel_Factory create(
      Provider<SceneCardManager> sceneCardManagerProvider,
      Provider<GiftCardManager> giftCardManagerProvider,
      Provider<CreditCardManager> creditCardManagerProvider,
      Provider<TenderConstants> tenderConstantsProvider,
      Provider<ValidateOrderManager> validateOrderManagerProvider,
      Provider<Resources> contextAndResourcesProvider,
      Provider<PaymentCombineManager> paymentCombineManagerProvider,
      Provider<CreditsManager> creditsManagerProvider) {
    return new PaymentViewModel_Factory(
        sceneCardManagerProvider,
        giftCardManagerProvider,
        creditCardManagerProvider,
        tenderConstantsProvider,
        validateOrderManagerProvider,
        contextAndResourcesProvider,
        paymentCombineManagerProvider,
        creditsManagerProvider);
  }
}
