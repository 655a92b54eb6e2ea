package com.brisavio.caraandroidcore.app;

import com.brisavio.caraandroidcore.ui.caa.UpdateCaaCardActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injects UpdateCaaCardActivity; the Builder is seeded with the activity instance before build.
 */
@Subcomponent
public interface ActivityModule$UpdateCaaCardActivitySub
        extends AndroidInjector<UpdateCaaCardActivity> {
    @Subcomponent.Builder
    abstract class Builder
            extends AndroidInjector.Builder<UpdateCaaCardActivity> {
    }
}
