package com.privivo.rayclient.mservice.glide;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;
import android.support.annotation.NonNull;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.AppGlideModule;
import com.caverock.androidsvg.SVG;

import java.io.InputStream;

/**
 * Sets Glide's memory and disk caches and registers SVG decoding so SVG images are loaded as
 * PictureDrawables.
 */
public class RayAppGlideModule extends AppGlideModule {
    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // The two factors passed here scale the sizes the calculator gives for the bitmap pool and
        // the memory cache.
        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context)
                .a(2.0F)
                .b(4.0F)
                .build();

        int bitmapPoolSize = calculator.b();
        int memoryCacheSize = calculator.a();

        // Pool and cache use the sizes from the calculator above; the logs print those same
        // values.
        builder.setBitmapPool(new LruBitmapPool(bitmapPoolSize));
        builder.setMemoryCache(new LruResourceCache(memoryCacheSize));
        // 100 MB disk cache
        builder.setDiskCache(new com.bumptech.glide.c.b.b.f(context, "ray_cache", 104857600));

        // The setup logs print only when this flag is true.
        if (com.bumptech.glide.a_2.a) {
            Log.i("RayAppGlideModule", "----- AppGlideModule Setup Successfully -----");
            Log.i("RayAppGlideModule", "bitmapPoolSizeBytes : " + bitmapPoolSize);
            Log.i("RayAppGlideModule", "memoryCacheSize : " + memoryCacheSize);
        }
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // The SVG encoder writes nothing and always reports failure
        registry.a(SVG.class, PictureDrawable.class, new SvgDrawableTranscoder())
                .b(SVG.class, (svg, file, options) -> false)
                .a(InputStream.class, SVG.class, new SvgDecoder());
    }
}
