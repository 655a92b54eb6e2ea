package com.brisavio.caraandroidcore.app;

import com.brisavio.caraandroidcore.ui.menu.product.burger.BurgerBuilderFragment;

import dagger.android.AndroidInjector;

/**
 * Per-fragment injector; the empty Builder lets dagger-android create one per
 * BurgerBuilderFragment.
 */
public interface FragmentModule$BurgerBuilderFragmentSub extends AndroidInjector<BurgerBuilderFragment> {

    abstract class Builder extends AndroidInjector.Builder<BurgerBuilderFragment> {
    }
}
