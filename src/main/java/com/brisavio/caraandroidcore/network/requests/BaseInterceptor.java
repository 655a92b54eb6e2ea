/*
 * OkHttp interceptor whose intercept hands the chain's own request to proceed and returns the
 * resulting response, passing on any IOException.
 */
package com.brisavio.caraandroidcore.network.requests;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Passes each request on unchanged.
 */
public class BaseInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
