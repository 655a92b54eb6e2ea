/*
 * Assigns the three injected dependencies of ConfirmationThankYouPickupHolderView through static
 * setters, one per field. Each setter writes straight to the holder's package-private field, so
 * these setters and the holder must stay in the same package.
 */
package com.brisavio.caraandroidcore.ui.confirmation;

import com.brisavio.caraandroidcore.data.SystemParametersManager;
import com.brisavio.caraandroidcore.general.Brand;
import com.brisavio.caraandroidcore.manager.PaymentManager;

public final class ConfirmationThankYouPickupHolderView_MembersInjector {
  public static void injectPaymentManager(ConfirmationThankYouPickupHolderView instance,
      PaymentManager paymentManager) {
    instance.paymentManager = paymentManager;
  }

  public static void injectSystemParametersManager(ConfirmationThankYouPickupHolderView instance,
      SystemParametersManager systemParametersManager) {
    instance.systemParametersManager = systemParametersManager;
  }

  public static void injectBrand(ConfirmationThankYouPickupHolderView instance,
      Brand brand) {
    instance.brand = brand;
  }
}
