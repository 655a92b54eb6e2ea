/*
 * Dagger factory for OrderViewModel that keeps a provider rather than a ValidateOrderManager, so
 * each get call asks the provider for a manager at that moment and builds a new view model around
 * it. create simply wraps the constructor.
 */
package com.brisavio.caraandroidcore.ui.cart;

import com.brisavio.caraandroidcore.manager.ValidateOrderManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderViewModel_Factory implements Factory<OrderViewModel> {
    private final Provider<ValidateOrderManager> validateOrderManagerProvider;

    public OrderViewModel_Factory(Provider<ValidateOrderManager> validateOrderManagerProvider) {
        this.validateOrderManagerProvider = validateOrderManagerProvider;
    }

    @Override
    public OrderViewModel get() {
        return new OrderViewModel(validateOrderManagerProvider.get());
    }

    public static OrderViewModel_Factory create(Provider<ValidateOrderManager> validateOrderManagerProvider) {
        return new OrderViewModel_Factory(validateOrderManagerProvider);
    }
}
