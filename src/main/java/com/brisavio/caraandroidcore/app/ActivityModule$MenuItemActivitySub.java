package com.brisavio.caraandroidcore.app;

import com.brisavio.caraandroidcore.ui.menu.menu_item.MenuItemActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injects MenuItemActivity; a new subcomponent is built for each activity instance.
 */
@Subcomponent
public interface ActivityModule$MenuItemActivitySub
        extends AndroidInjector<MenuItemActivity> {
    @Subcomponent.Builder
    abstract class Builder
            extends AndroidInjector.Builder<MenuItemActivity> {
    }
}
