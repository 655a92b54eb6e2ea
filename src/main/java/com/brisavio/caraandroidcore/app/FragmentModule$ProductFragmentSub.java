package com.brisavio.caraandroidcore.app;

import com.brisavio.caraandroidcore.ui.menu.product.ProductFragment;

import dagger.android.AndroidInjector;

/**
 * Injector for ProductFragment; the empty Builder lets dagger-android bind each instance.
 */
public interface FragmentModule$ProductFragmentSub extends AndroidInjector<ProductFragment> {

    abstract class Builder extends AndroidInjector.Builder<ProductFragment> {
    }
}
