package com.brisavio.caraandroidcore.app;

import com.brisavio.caraandroidcore.ui.fte.ChooseYourLoginFragment;

import dagger.android.AndroidInjector;

/**
 * Injector for ChooseYourLoginFragment; the Builder lets dagger-android bind each fragment
 * instance.
 */
public interface FragmentModule$ChooseYourLoginFragmentSub extends AndroidInjector<ChooseYourLoginFragment> {
    abstract class Builder extends AndroidInjector.Builder<ChooseYourLoginFragment> {
    }
}
