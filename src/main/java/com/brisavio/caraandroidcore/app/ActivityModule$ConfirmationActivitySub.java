package com.brisavio.caraandroidcore.app;

import com.brisavio.caraandroidcore.ui.confirmation.ConfirmationActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injects ConfirmationActivity; the Builder receives the activity instance, then builds the
 * subcomponent.
 */
@Subcomponent
public interface ActivityModule$ConfirmationActivitySub
        extends AndroidInjector<ConfirmationActivity> {
    @Subcomponent.Builder
    abstract class Builder
            extends AndroidInjector.Builder<ConfirmationActivity> {
    }
}
