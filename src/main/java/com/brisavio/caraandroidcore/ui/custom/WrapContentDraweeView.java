/*
 * A Fresco SimpleDraweeView whose image loads each build a fresh pipeline controller carrying the
 * ControllerListener kept in the listener field. Every constructor calls init, which sets that
 * listener to a BaseController built around this view. The string overload parses the URI and
 * hands the string itself on as caller context. The Uri overload then builds the controller,
 * reusing the current one as the old controller. The BaseController overload swaps the listener
 * before loading, and the swap holds for every later load on this view.
 */
package com.brisavio.caraandroidcore.ui.custom;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/*
* SimpleDraweeView that builds a new controller for every image request,
* attaching the current controller listener and reusing the old controller.
* */

public class WrapContentDraweeView extends SimpleDraweeView {
    /**
     * Attached to each controller built in setImageURI(Uri, Object); it is replaced only by init
     * or by the BaseController overload.
     */
    private ControllerListener<ImageInfo> listener;

    public WrapContentDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
        init();
    }

    public WrapContentDraweeView(Context context) {
        super(context);
        init();
    }

    public WrapContentDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WrapContentDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public WrapContentDraweeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init(){
        listener = new BaseController(this);
    }

    @Override
    public void setImageURI(String uriString) {
        // The raw string is passed as the caller context, so listeners see the exact text the
        // caller gave rather than the parsed Uri.
        setImageURI(Uri.parse(uriString),uriString);
    }

    @Override
    public void setImageURI(Uri uri, Object callerContext) {
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri).build();
        // The cast relies on getControllerBuilder returning a pipeline builder, and the same
        // builder is reconfigured on every call.
        PipelineDraweeControllerBuilder controller = (PipelineDraweeControllerBuilder) getControllerBuilder();
        controller.setControllerListener(listener);
        controller.setCallerContext(callerContext);
        controller.setUri(uri);
        // Handing over the current controller lets the builder reuse it instead of starting from
        // nothing for each new image.
        controller.setOldController(getController());
        // Set after setUri, so this explicitly built request is the one the builder keeps.
        controller.setImageRequest(request);
        setController(controller.build());
    }

    public void setImageURI(BaseController controller, String uriString){
        // The new listener stays in the field, so later plain setImageURI calls also report to it.
        this.listener = controller;
        this.setImageURI(uriString);
    }
}
