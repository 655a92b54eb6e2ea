package com.brisavio.caraandroidcore.app;

import com.brisavio.caraandroidcore.ui.cart.CartActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injects CartActivity; a new subcomponent is built for each activity instance.
 */
@Subcomponent
public interface ActivityModule$CartActivitySub
        extends AndroidInjector<CartActivity> {
    @Subcomponent.Builder
    abstract class Builder
            extends AndroidInjector.Builder<CartActivity> {
    }
}
