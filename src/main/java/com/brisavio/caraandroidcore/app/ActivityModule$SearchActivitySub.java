package com.brisavio.caraandroidcore.app;

import com.brisavio.caraandroidcore.ui.search.SearchActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injects SearchActivity; Dagger builds this subcomponent each time the activity injects.
 */
@Subcomponent
public interface ActivityModule$SearchActivitySub
        extends AndroidInjector<SearchActivity> {
    @Subcomponent.Builder
    abstract class Builder
            extends AndroidInjector.Builder<SearchActivity> {
    }
}
