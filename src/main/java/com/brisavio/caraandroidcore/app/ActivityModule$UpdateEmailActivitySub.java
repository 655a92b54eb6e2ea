package com.brisavio.caraandroidcore.app;

import com.brisavio.caraandroidcore.ui.fragments.settings.UpdateEmailActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injects UpdateEmailActivity; a new subcomponent is built for each activity instance.
 */
@Subcomponent
public interface ActivityModule$UpdateEmailActivitySub
        extends AndroidInjector<UpdateEmailActivity> {
    @Subcomponent.Builder
    abstract class Builder
            extends AndroidInjector.Builder<UpdateEmailActivity> {
    }
}
