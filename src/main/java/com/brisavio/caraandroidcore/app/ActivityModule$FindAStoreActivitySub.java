package com.brisavio.caraandroidcore.app;

import com.brisavio.caraandroidcore.ui.stores.StoreActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injects StoreActivity, despite the FindAStore name of this interface.
 */
@Subcomponent
public interface ActivityModule$FindAStoreActivitySub
        extends AndroidInjector<StoreActivity> {
    @Subcomponent.Builder
    abstract class Builder
            extends AndroidInjector.Builder<StoreActivity> {
    }
}
