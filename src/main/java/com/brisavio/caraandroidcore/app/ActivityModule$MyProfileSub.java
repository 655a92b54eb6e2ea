package com.brisavio.caraandroidcore.app;

import com.brisavio.caraandroidcore.ui.fragments.settings.ProfileActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injects ProfileActivity, despite the MyProfile name of this interface.
 */
@Subcomponent
public interface ActivityModule$MyProfileSub
        extends AndroidInjector<ProfileActivity> {
    @Subcomponent.Builder
    abstract class Builder
            extends AndroidInjector.Builder<ProfileActivity> {
    }
}
