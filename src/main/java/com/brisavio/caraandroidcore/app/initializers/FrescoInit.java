/*
 * Initializes Fresco's image pipeline with the App as context, attaching one
 * FrescoNetworkFailureListener as the pipeline's request listener.
 */
package com.brisavio.caraandroidcore.app.initializers;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.FrescoNetworkFailureListener;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.listener.RequestListener;

import java.util.HashSet;
import java.util.Set;

class FrescoInit implements AppInit {

    public FrescoInit() {

    }

    @Override
    public void init(App app) {
        // setRequestListeners takes a Set, so the single listener is wrapped in a HashSet first.
        final Set<RequestListener> requestListener = new HashSet<>();
        requestListener.add(new FrescoNetworkFailureListener());
        final ImagePipelineConfig.Builder imagePipelineConfig =
                ImagePipelineConfig.newBuilder(app);
        imagePipelineConfig.setRequestListeners(requestListener);
        // The builder is built only after the listeners are set, so the config Fresco receives
        // includes them.
        Fresco.initialize(app, imagePipelineConfig.build());
    }
}
