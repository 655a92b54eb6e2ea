package com.brisavio.caraandroidcore.app;

import com.brisavio.caraandroidcore.ui.menu.product.burger.BurgerImageFragment;

import dagger.android.AndroidInjector;

/**
 * Injector for BurgerImageFragment; dagger-android builds it through the empty Builder below.
 */
public interface FragmentModule$BurgerImageFragmentSub extends AndroidInjector<BurgerImageFragment> {
    abstract class Builder extends AndroidInjector.Builder<BurgerImageFragment> {
    }
}
