package com.brisavio.caraandroidcore.app;

import com.brisavio.caraandroidcore.ui.creditcard.CreditCardAddActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injects CreditCardAddActivity, not a class named CreditCardActivity, despite the interface name.
 */
@Subcomponent
public interface ActivityModule$CreditCardActivitySub
        extends AndroidInjector<CreditCardAddActivity> {
    @Subcomponent.Builder
    abstract class Builder
            extends AndroidInjector.Builder<CreditCardAddActivity> {
    }
}
