package com.brisavio.caraandroidcore.app;

import com.brisavio.caraandroidcore.ui.fragments.settings.UpdateProfileActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injects UpdateProfileActivity; Dagger builds this subcomponent each time the activity injects.
 */
@Subcomponent
public interface ActivityModule$UpdateProfileActivitySub
        extends AndroidInjector<UpdateProfileActivity> {
    @Subcomponent.Builder
    abstract class Builder
            extends AndroidInjector.Builder<UpdateProfileActivity> {
    }
}
