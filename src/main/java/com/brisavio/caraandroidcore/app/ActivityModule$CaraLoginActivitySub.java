package com.brisavio.caraandroidcore.app;

import com.brisavio.caraandroidcore.ui.CaraLoginActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injects CaraLoginActivity; the Builder is seeded with the activity being injected.
 */
@Subcomponent
public interface ActivityModule$CaraLoginActivitySub
        extends AndroidInjector<CaraLoginActivity> {
    @Subcomponent.Builder
    abstract class Builder
            extends AndroidInjector.Builder<CaraLoginActivity> {
    }
}
