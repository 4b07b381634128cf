/*
 * Configures Glide for the whole app. It sizes the bitmap pool and memory cache from screen-based
 * estimates and sets a disk cache in internal storage. It also registers SVG support, so SVG
 * streams decode into SVG objects and display as PictureDrawable.
 */
package com.privivo.rayclient.mservice.glide;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;
import android.support.annotation.NonNull;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.AppGlideModule;
import com.caverock.androidsvg.SVG;

import java.io.InputStream;

@GlideModule
public class RayAppGlideModule extends AppGlideModule {
    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // MemorySizeCalculator converts these screen counts into byte sizes for this device: 2
        // screens' worth of pixels for the memory cache and 4 for the bitmap pool.
        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context)
                .setMemoryCacheScreens(2.0F)
                .setBitmapPoolScreens(4.0F)
                .build();

        int bitmapPoolSize = calculator.getBitmapPoolSize();
        int memoryCacheSize = calculator.getMemoryCacheSize();

        builder.setBitmapPool(new LruBitmapPool(bitmapPoolSize));
        builder.setMemoryCache(new LruResourceCache(memoryCacheSize));
        // 100 MB disk cache
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, "ray_cache", 104857600));

        // The check reads the Glide library's BuildConfig.DEBUG, not this app's own flag.
        if (com.bumptech.glide.BuildConfig.DEBUG) {
            Log.i("RayAppGlideModule", "----- AppGlideModule Setup Successfully -----");
            Log.i("RayAppGlideModule", "bitmapPoolSizeBytes : " + bitmapPoolSize);
            Log.i("RayAppGlideModule", "memoryCacheSize : " + memoryCacheSize);
        }
    }

    /**
     * An InputStream is decoded to SVG by SvgDecoder, and SvgDrawableTranscoder then turns it into
     * a PictureDrawable for display.
     */
    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // The SVG encoder writes nothing and always reports failure
        registry.register(SVG.class, PictureDrawable.class, new SvgDrawableTranscoder())
                .append(SVG.class, (svg, file, options) -> false)
                .append(InputStream.class, SVG.class, new SvgDecoder());
    }
}
