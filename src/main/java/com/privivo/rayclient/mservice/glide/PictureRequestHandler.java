/*
 * Both callbacks cast the target to ImageViewTarget, so this listener may only be attached to
 * requests that load into an ImageView. Any other target throws ClassCastException.
 */
package com.privivo.rayclient.mservice.glide;

import android.graphics.drawable.PictureDrawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;

/**
 * Listener of SVG requests: a PictureDrawable draws only on a software layer, so the target view
 * gets one when the picture is ready and drops it when the load fails.
 */
public class PictureRequestHandler implements RequestListener<PictureDrawable> {
    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<PictureDrawable> target, boolean isFirstResource) {
        ((ImageViewTarget<?>) target).getView().setLayerType(View.LAYER_TYPE_NONE, null);
        // Returning false lets Glide go on with its usual failure handling, such as showing an
        // error placeholder.
        return false;
    }

    @Override
    public boolean onResourceReady(PictureDrawable resource, Object model, Target<PictureDrawable> target,
                                   DataSource dataSource, boolean isFirstResource) {
        ((ImageViewTarget<?>) target).getView().setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Returning false lets Glide set the drawable on the target as usual, after the software
        // layer is in place.
        return false;
    }
}
