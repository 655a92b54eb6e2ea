package com.brisavio.caraandroidcore.app;

import com.brisavio.caraandroidcore.ui.fragments.settings.CreditCardListActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injects CreditCardListActivity, despite the MyPaymentList name of this interface.
 */
@Subcomponent
public interface ActivityModule$MyPaymentListActivitySub
        extends AndroidInjector<CreditCardListActivity> {
    @Subcomponent.Builder
    abstract class Builder
            extends AndroidInjector.Builder<CreditCardListActivity> {
    }
}
