package com.brisavio.caraandroidcore.app;

import com.brisavio.caraandroidcore.ui.fragments.settings.UpdatePasswordActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injects UpdatePasswordActivity; the Builder receives the activity through seedInstance before
 * build.
 */
@Subcomponent
public interface ActivityModule$UpdatePasswordActivitySub
        extends AndroidInjector<UpdatePasswordActivity> {
    @Subcomponent.Builder
    abstract class Builder
            extends AndroidInjector.Builder<UpdatePasswordActivity> {
    }
}
