package com.brisavio.caraandroidcore.app;

import com.brisavio.caraandroidcore.ui.fte.PushNotificationFragment;

import dagger.android.AndroidInjector;

/**
 * Injector for PushNotificationFragment, built by dagger-android through this Builder.
 */
public interface FragmentModule$PushNotificationFragmentSub extends AndroidInjector<PushNotificationFragment> {
    abstract class Builder extends AndroidInjector.Builder<PushNotificationFragment> {
    }
}
