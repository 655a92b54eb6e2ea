package com.brisavio.caraandroidcore.app;

import com.brisavio.caraandroidcore.ui.payment.PaymentActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injects PaymentActivity; the Builder gets the activity instance through seedInstance.
 */
@Subcomponent
public interface ActivityModule$PaymentActivitySub
        extends AndroidInjector<PaymentActivity> {
    @Subcomponent.Builder
    abstract class Builder
            extends AndroidInjector.Builder<PaymentActivity> {
    }
}
