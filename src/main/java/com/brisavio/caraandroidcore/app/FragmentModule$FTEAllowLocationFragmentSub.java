package com.brisavio.caraandroidcore.app;

import com.brisavio.caraandroidcore.ui.fte.FTEAllowLocationFragment;

import dagger.android.AndroidInjector;

/**
 * Injector for FTEAllowLocationFragment, built by dagger-android through the empty Builder.
 */
public interface FragmentModule$FTEAllowLocationFragmentSub extends AndroidInjector<FTEAllowLocationFragment> {
    abstract class Builder extends AndroidInjector.Builder<FTEAllowLocationFragment> {
    }
}
