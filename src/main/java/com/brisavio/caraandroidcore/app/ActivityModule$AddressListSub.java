package com.brisavio.caraandroidcore.app;

import com.brisavio.caraandroidcore.ui.address.AddressListActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injects AddressListActivity; Dagger creates one subcomponent through this Builder per injection.
 */
@Subcomponent
public interface ActivityModule$AddressListSub
        extends AndroidInjector<AddressListActivity> {
    @Subcomponent.Builder
    abstract class Builder
            extends AndroidInjector.Builder<AddressListActivity> {
    }
}
