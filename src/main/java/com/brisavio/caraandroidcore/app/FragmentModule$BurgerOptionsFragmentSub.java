package com.brisavio.caraandroidcore.app;

import com.brisavio.caraandroidcore.ui.menu.product.burger.BurgerOptionsFragment;

import dagger.android.AndroidInjector;

/**
 * Injector for BurgerOptionsFragment, created by dagger-android through this Builder on each
 * injection.
 */
public interface FragmentModule$BurgerOptionsFragmentSub extends AndroidInjector<BurgerOptionsFragment> {
    abstract class Builder extends AndroidInjector.Builder<BurgerOptionsFragment> {

    }
}
