package com.brisavio.caraandroidcore.app;

import com.brisavio.caraandroidcore.ui.fragments.settings.add_payment.AddPaymentOptionActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Per-activity subcomponent; the Builder receives the AddPaymentOptionActivity instance through
 * seedInstance before build.
 */
@Subcomponent
public interface ActivityModule$AddPaymentOptionActivitySub
        extends AndroidInjector<AddPaymentOptionActivity> {
    @Subcomponent.Builder
    abstract class Builder
            extends AndroidInjector.Builder<AddPaymentOptionActivity> {
    }
}
