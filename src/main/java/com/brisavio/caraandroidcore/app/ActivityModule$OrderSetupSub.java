package com.brisavio.caraandroidcore.app;

import com.brisavio.caraandroidcore.ui.order.OrderSetupActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injects OrderSetupActivity; Dagger builds one subcomponent per activity injection.
 */
@Subcomponent
public interface ActivityModule$OrderSetupSub
        extends AndroidInjector<OrderSetupActivity> {
    @Subcomponent.Builder
    abstract class Builder
            extends AndroidInjector.Builder<OrderSetupActivity> {
    }
}
