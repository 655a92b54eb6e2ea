package com.brisavio.caraandroidcore.app;

import com.brisavio.caraandroidcore.ui.SplashActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injects SplashActivity; a subcomponent is built per activity instance through the Builder.
 */
@Subcomponent
public interface ActivityModule$SplashScreenSubcomponent extends AndroidInjector<SplashActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SplashActivity> {
    }
}
