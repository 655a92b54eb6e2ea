package com.brisavio.caraandroidcore.app;

import com.brisavio.caraandroidcore.ui.stores.StoreMapFragment;

import dagger.android.AndroidInjector;

/**
 * Injector for StoreMapFragment, built per fragment instance through this Builder.
 */
public interface FragmentModule$StoreMapFragmentSub extends AndroidInjector<StoreMapFragment> {
    abstract class Builder extends AndroidInjector.Builder<StoreMapFragment> {

    }
}
