package com.brisavio.caraandroidcore.app;

import com.brisavio.caraandroidcore.ui.RegistrationActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injects RegistrationActivity; a new subcomponent is built for each activity instance.
 */
@Subcomponent
public interface ActivityModule$RegistrationActivitySub
        extends AndroidInjector<RegistrationActivity> {
    @Subcomponent.Builder
    abstract class Builder
            extends AndroidInjector.Builder<RegistrationActivity> {
    }
}
