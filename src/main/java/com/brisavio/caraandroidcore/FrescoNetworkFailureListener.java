/*
 * Reports failed Fresco image requests to Crashlytics. Only onRequestFailure acts: it logs a
 * non-fatal exception that carries the request's source URI and keeps the original error as its
 * cause. Every other pipeline callback is left empty.
 */
package com.brisavio.caraandroidcore;

import com.crashlytics.android.Crashlytics;
import com.facebook.imagepipeline.listener.RequestListener;
import com.facebook.imagepipeline.request.ImageRequest;

import java.util.Map;

public class FrescoNetworkFailureListener implements RequestListener {

    @Override
    public void onProducerStart(String s, String s1) {

    }

    @Override
    public void onProducerFinishWithSuccess(String s, String s1, Map<String, String> map) {

    }

    @Override
    public void onProducerFinishWithFailure(String s, String s1, Throwable throwable, Map<String, String> map) {

    }

    @Override
    public void onProducerFinishWithCancellation(String s, String s1, Map<String, String> map) {

    }

    @Override
    public void onProducerEvent(String s, String s1, String s2) {

    }

    @Override
    public void onRequestStart(ImageRequest imageRequest, Object o, String s, boolean b) {

    }

    @Override
    public void onRequestSuccess(ImageRequest imageRequest, String s, boolean b) {

    }

    @Override
    public void onRequestFailure(ImageRequest imageRequest, String s, Throwable throwable, boolean b) {
        // The URI string becomes the logged exception's message, so reports for different images
        // can be told apart, and the wrapped throwable keeps the real stack trace.
        String sourceUri = imageRequest.getSourceUri().toString();
        String errorMessage = "Error loading image: " + sourceUri + " \n" + throwable.getMessage();
        // Track the Fresco network error
        Crashlytics.logException(new Exception(sourceUri, throwable));
    }

    @Override
    public void onRequestCancellation(String s) {

    }

    @Override
    public boolean requiresExtraMap(String s) {
        // Returning false tells the pipeline this listener needs no per-producer extra map, so
        // producers need not build one for it.
        return false;
    }

    @Override
    public void onUltimateProducerReached(String s, String s1, boolean b) {

    }
}
