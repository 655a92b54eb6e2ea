package com.brisavio.caraandroidcore.app;

import com.brisavio.caraandroidcore.ui.fte.FTEActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injects FTEActivity; one subcomponent is built through this Builder per activity.
 */
@Subcomponent
public interface ActivityModule$FTEActivitySub
        extends AndroidInjector<FTEActivity> {
    @Subcomponent.Builder
    abstract class Builder
            extends AndroidInjector.Builder<FTEActivity> {
    }
}
