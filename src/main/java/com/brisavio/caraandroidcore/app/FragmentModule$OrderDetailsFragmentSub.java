package com.brisavio.caraandroidcore.app;

import com.brisavio.caraandroidcore.ui.menu.order_details_header.OrderDetailsFragment;

import dagger.android.AndroidInjector;

/**
 * Injector for OrderDetailsFragment; dagger-android uses this Builder per fragment instance.
 */
public interface FragmentModule$OrderDetailsFragmentSub extends AndroidInjector<OrderDetailsFragment> {
    abstract class Builder extends AndroidInjector.Builder<OrderDetailsFragment> {

    }
}
