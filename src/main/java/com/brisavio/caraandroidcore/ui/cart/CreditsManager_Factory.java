/*
 * Dagger factory that builds a new CreditsManager on each get call, while create always returns
 * the one shared factory instance.
 */
package com.brisavio.caraandroidcore.ui.cart;

import dagger.internal.Factory;

public final class CreditsManager_Factory implements Factory<CreditsManager> {
    private static final CreditsManager_Factory INSTANCE = new CreditsManager_Factory();

    @Override
    public CreditsManager get() {
        return new CreditsManager();
    }

    public static CreditsManager_Factory create() {
        return INSTANCE;
    }
}
