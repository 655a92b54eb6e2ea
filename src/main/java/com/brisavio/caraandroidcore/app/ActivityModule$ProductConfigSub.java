package com.brisavio.caraandroidcore.app;

import com.brisavio.caraandroidcore.ui.menu.product.ProductConfigActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injects ProductConfigActivity from the menu.product package, built per activity instance.
 */
@Subcomponent
public interface ActivityModule$ProductConfigSub
        extends AndroidInjector<ProductConfigActivity> {
    @Subcomponent.Builder
    abstract class Builder
            extends AndroidInjector.Builder<ProductConfigActivity> {
    }
}
