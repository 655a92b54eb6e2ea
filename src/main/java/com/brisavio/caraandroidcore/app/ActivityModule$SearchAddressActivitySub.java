package com.brisavio.caraandroidcore.app;

import com.brisavio.caraandroidcore.ui.address.SearchAddressActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injects SearchAddressActivity; the Builder receives the activity instance before build is
 * called.
 */
@Subcomponent
public interface ActivityModule$SearchAddressActivitySub
        extends AndroidInjector<SearchAddressActivity> {
    @Subcomponent.Builder
    abstract class Builder
            extends AndroidInjector.Builder<SearchAddressActivity> {
    }
}
