package com.brisavio.caraandroidcore.app;

import com.brisavio.caraandroidcore.ui.menu.menu_item.SectionedMenuItemActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injects SectionedMenuItemActivity, which is distinct from MenuItemActivity and has its own
 * subcomponent.
 */
@Subcomponent
public interface ActivityModule$SectionedMenuItemSub
        extends AndroidInjector<SectionedMenuItemActivity> {
    @Subcomponent.Builder
    abstract class Builder
            extends AndroidInjector.Builder<SectionedMenuItemActivity> {
    }
}
