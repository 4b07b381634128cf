/*
 * Turns a decoded SVG resource into a drawable for Glide: the SVG is rendered into a Picture,
 * wrapped in a PictureDrawable and handed back in a SimpleResource.
 */
package com.privivo.rayclient.mservice.glide;

import android.graphics.drawable.PictureDrawable;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.caverock.androidsvg.SVG;

/**
 * Renders a decoded SVG into a PictureDrawable.
 */
public class SvgDrawableTranscoder implements ResourceTranscoder<SVG, PictureDrawable> {
    @Override
    public Resource<PictureDrawable> transcode(@NonNull Resource<SVG> toTranscode, @NonNull Options options) {
        // Options are not read, and each call renders the whole SVG again.
        return new SimpleResource<>(new PictureDrawable(toTranscode.get().renderToPicture()));
    }
}
