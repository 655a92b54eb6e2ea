package com.brisavio.caraandroidcore.app;

import com.brisavio.caraandroidcore.ui.order_history.OrdersFragment;

import dagger.android.AndroidInjector;

/**
 * Injector for OrdersFragment, created through the Builder for each instance injected.
 */
public interface FragmentModule$OrdersFragmentSub extends AndroidInjector<OrdersFragment> {
    abstract class Builder extends AndroidInjector.Builder<OrdersFragment> {

    }
}
