/*
 * Glide app module that gives Glide a disk cache named TNG_GLIDE_CACHE in the app's internal
 * cache, sized in megabytes from the banners_cache_size config value. It also turns off manifest
 * module parsing.
 */
package my.com.dorrevia.common.internal.imageloader

import android.content.Context

import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.module.AppGlideModule

import my.com.dorrevia.common.aliservice.amcs.getStringConfig
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.common.util.TypeConversionUtils

@ExcludeFromGeneratedJacocoReport
@GlideModule
class GlideCacheModuleKt : AppGlideModule() {
    /**
     * Example: a config value of 50 gives 50*1024*1024 = 52,428,800 bytes. The trailing 1024L
     * makes the final multiplication produce a Long.
     */
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // 磁盘缓存大小(MB)从配置中心读取,读取失败时默认100
        val bannersCacheSize = TypeConversionUtils.stringToInt(
            str = getStringConfig("banners_cache_size"),
            defaultValue = 100
        )*1024*1024L

        builder.setDiskCache(
            InternalCacheDiskCacheFactory(
                context,
                "TNG_GLIDE_CACHE",
                bannersCacheSize
            )
        )

    }

    override fun isManifestParsingEnabled(): Boolean {
        //  不解析AndroidManifest
        return false
    }
}
