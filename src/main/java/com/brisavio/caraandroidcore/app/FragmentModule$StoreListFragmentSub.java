package com.brisavio.caraandroidcore.app;

import com.brisavio.caraandroidcore.ui.stores.StoreListFragment;

import dagger.android.AndroidInjector;

/**
 * Injector for StoreListFragment; dagger-android creates it through the Builder below.
 */
public interface FragmentModule$StoreListFragmentSub extends AndroidInjector<StoreListFragment> {
    abstract class Builder extends AndroidInjector.Builder<StoreListFragment> {

    }
}
