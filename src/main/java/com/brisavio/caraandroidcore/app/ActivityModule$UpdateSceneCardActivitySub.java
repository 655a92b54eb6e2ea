package com.brisavio.caraandroidcore.app;

import com.brisavio.caraandroidcore.ui.fragments.settings.UpdateSceneCardActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injects UpdateSceneCardActivity; the Builder is seeded with the activity instance, then built.
 */
@Subcomponent
public interface ActivityModule$UpdateSceneCardActivitySub
        extends AndroidInjector<UpdateSceneCardActivity> {
    @Subcomponent.Builder
    abstract class Builder
            extends AndroidInjector.Builder<UpdateSceneCardActivity> {
    }
}
