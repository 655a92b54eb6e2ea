package com.brisavio.caraandroidcore.app;

import com.brisavio.caraandroidcore.ui.hamburger_menu.MainActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injects MainActivity from the hamburger_menu package, not another MainActivity.
 */
@Subcomponent
public interface ActivityModule$MainSub
        extends AndroidInjector<MainActivity> {
    @Subcomponent.Builder
    abstract class Builder
            extends AndroidInjector.Builder<MainActivity> {
    }
}
