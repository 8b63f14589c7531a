/*
 * Supplies one app-wide Coil ImageLoader through Hilt, built on the application context taken from
 * ClientHelper. The loader watches the network, ignores HTTP cache headers, caches in memory and
 * on disk, and decodes video frames as images.
 */
package my.com.dorrevia.common.internal.imageloader.di

import android.app.Application
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.VideoFrameDecoder
import coil.disk.DiskCache
import coil.memory.MemoryCache
import dagger.hilt.components.SingletonComponent
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import javax.inject.Singleton
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

@InstallIn(SingletonComponent::class)
@Module
@ExcludeFromGeneratedJacocoReport
class ImageLoaderModule {

    @Provides
    @Singleton
    fun provideCoilImageLoader(): ImageLoader {
        // The context is read from ClientHelper, not injected, so ClientHelper.client must already
        // hold it when the loader is first requested.
        val app: Application = ClientHelper.client.context
        return ImageLoader.Builder(app)
            .networkObserverEnabled(true)
            .respectCacheHeaders(false)
            .memoryCache { MemoryCache.Builder(app).maxSizePercent(0.25).build() }
            .diskCache {
                // Disk entries live under cacheDir/image_cache, capped at 2 percent of disk;
                // memory cache gets a quarter of available memory.
                DiskCache.Builder()
                    .directory(app.cacheDir.resolve("image_cache"))
                    .maxSizePercent(0.02)
                    .build()
            }
            .components(
                ComponentRegistry.Builder()
                    .add(VideoFrameDecoder.Factory())
                    .build()
            )
            .build()
    }
}
