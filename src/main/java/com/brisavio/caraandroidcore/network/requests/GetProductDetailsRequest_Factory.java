/*
 * Dagger factory that builds a new GetProductDetailsRequest on each get() call, taking the
 * APIProcessor from its provider at that moment rather than at construction.
 */
package com.brisavio.caraandroidcore.network.requests;

import com.brisavio.caraandroidcore.network.APIProcessor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetProductDetailsRequest_Factory implements Factory<GetProductDetailsRequest> {
    private final Provider<APIProcessor> apiProcessorProvider;

    public GetProductDetailsRequest_Factory(Provider<APIProcessor> apiProcessorProvider) {
        this.apiProcessorProvider = apiProcessorProvider;
    }

    @Override
    public GetProductDetailsRequest get() {
        return new GetProductDetailsRequest(apiProcessorProvider.get());
    }

    /**
     * Only wraps the provider; nothing is resolved until get() runs.
     */
    public static GetProductDetailsRequest_Factory create(Provider<APIProcessor> apiProcessorProvider) {
        return new GetProductDetailsRequest_Factory(apiProcessorProvider);
    }
}
