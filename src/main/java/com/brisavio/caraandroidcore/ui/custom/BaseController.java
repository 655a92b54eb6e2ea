/*
 * Listens to Fresco image loading for one WrapContentDraweeView and sets that view's aspect ratio
 * from each intermediate and final image, so the view sizes itself to the picture; submit, failure
 * and release events are ignored.
 */
package com.brisavio.caraandroidcore.ui.custom;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

public class BaseController implements ControllerListener<ImageInfo> {

    private final WrapContentDraweeView wrapContentDraweeView;

    public BaseController(WrapContentDraweeView wrapContentDraweeView) {
        this.wrapContentDraweeView = wrapContentDraweeView;
    }

    @Override
    public void onSubmit(String id, Object callerContext) { }

    @Override
    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
        updateViewSize(imageInfo);
    }

    @Override
    public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
        updateViewSize(imageInfo);
    }

    @Override
    public void onIntermediateImageFailed(String id, Throwable throwable) { }

    @Override
    public void onFailure(String id, Throwable throwable) { }

    @Override
    public void onRelease(String id) { }

    /**
     * Width and height are cast to float before dividing so the ratio keeps its fraction: 800 by
     * 300 gives about 2.67 rather than the integer 2. A null ImageInfo leaves the ratio unchanged.
     */
    private void updateViewSize(ImageInfo imageInfo) {
        if (imageInfo != null) {
            wrapContentDraweeView.setAspectRatio((float) imageInfo.getWidth() / (float) imageInfo.getHeight());
        }
    }
}
