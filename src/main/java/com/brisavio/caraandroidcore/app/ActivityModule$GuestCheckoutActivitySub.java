package com.brisavio.caraandroidcore.app;

import com.brisavio.caraandroidcore.ui.GuestCheckoutActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injects GuestCheckoutActivity; Dagger builds this subcomponent for each activity instance.
 */
@Subcomponent
public interface ActivityModule$GuestCheckoutActivitySub
        extends AndroidInjector<GuestCheckoutActivity> {
    @Subcomponent.Builder
    abstract class Builder
            extends AndroidInjector.Builder<GuestCheckoutActivity> {
    }
}
