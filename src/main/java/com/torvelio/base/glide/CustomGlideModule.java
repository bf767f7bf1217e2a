/*
 * Glide's app-level configuration, picked up through @GlideModule. It enlarges the memory cache
 * and bitmap pool to 1.2 times the defaults Glide computes for the device, and makes decoding
 * prefer RGB_565. It also sets a 150 MB disk cache in the internal cache directory "imageCatch"
 * and adds a String-to-InputStream loader.
 */
package com.torvelio.base.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.torvelio.base.utils.log.LogUtil;

import java.io.InputStream;

@GlideModule
public class CustomGlideModule extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        LogUtil.eSuper("AppGlideModule配置");
        //内存限制
        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context).build();
        int defaultMemoryCacheSize = calculator.getMemoryCacheSize();
        int defaultBitmapPoolSize = calculator.getBitmapPoolSize();

        // The cast truncates the result. For example, a default of 20,000,001 bytes gives
        // 24,000,001.2, stored as 24,000,001.
        int customMemoryCacheSize = (int) (1.2 * defaultMemoryCacheSize);
        int customBitmapPoolSize = (int) (1.2 * defaultBitmapPoolSize);

        builder.setMemoryCache(new LruResourceCache(customMemoryCacheSize));
        builder.setBitmapPool(new LruBitmapPool(customBitmapPoolSize));

        // With RGB_565, each pixel takes 2 bytes instead of 4, at the cost of alpha. The disk size
        // below is 1024*1024*150 = 157,286,400 bytes.
        builder.setDefaultRequestOptions(new RequestOptions().apply(new RequestOptions().format(DecodeFormat.PREFER_RGB_565)));//设置format
        //磁盘缓存大小
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, "imageCatch", 1024 * 1024 *
                150));
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // append places this factory after the loaders already registered for String to
        // InputStream, rather than ahead of them.
        registry.append(String.class, InputStream.class, new CustomBaseGlideUrlLoader.Factory());
        super.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
