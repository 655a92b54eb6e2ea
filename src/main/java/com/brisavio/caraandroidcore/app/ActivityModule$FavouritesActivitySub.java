package com.brisavio.caraandroidcore.app;

import com.brisavio.caraandroidcore.ui.favourites.FavouritesActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injects FavouritesActivity; the Builder is seeded with the activity being injected.
 */
@Subcomponent
public interface ActivityModule$FavouritesActivitySub
        extends AndroidInjector<FavouritesActivity> {
    @Subcomponent.Builder
    abstract class Builder
            extends AndroidInjector.Builder<FavouritesActivity> {
    }
}
