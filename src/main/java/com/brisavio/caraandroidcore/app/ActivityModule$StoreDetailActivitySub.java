package com.brisavio.caraandroidcore.app;

import com.brisavio.caraandroidcore.ui.stores.store_details.StoreDetailActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injects StoreDetailActivity; the Builder receives the activity instance, then builds the
 * subcomponent.
 */
@Subcomponent
public interface ActivityModule$StoreDetailActivitySub
        extends AndroidInjector<StoreDetailActivity> {
    @Subcomponent.Builder
    abstract class Builder
            extends AndroidInjector.Builder<StoreDetailActivity> {
    }
}
