/*
 * Warms Coil's caches for a list of image URLs in the background. preload launches one coroutine
 * on the client scope. For each URL it skips blank entries and URLs already recorded. It records
 * memory-cache or disk-cache hits without fetching and enqueues a request for the rest.
 * preloadedHistory is shared by all calls and is synchronized because several launches can run at
 * once.
 */
package my.com.dorrevia.common.util

import android.content.Context

import coil.Coil
import coil.ImageLoader
import coil.memory.MemoryCache
import coil.request.ImageRequest

import java.util.Collections

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import androidx.annotation.VisibleForTesting

import my.com.dorrevia.common.ClientHelper

object CoilImagePreLoader {
    
    /**
     * Holds each URL that was found cached or was queued. Only clearHistory empties it, so a URL
     * evicted later is not preloaded again by this object.
     */
    internal val preloadedHistory = Collections.synchronizedSet(mutableSetOf<String>())
    
    @VisibleForTesting
    fun clearHistory(){
        preloadedHistory.clear()
    }
    
    fun preload(
        urls: List<String>,
        context: Context = ClientHelper.client.context,
        imageLoader: ImageLoader =Coil.imageLoader(context),
        dispatcher: CoroutineDispatcher = Dispatchers.IO
    ) {
        // Default arguments are evaluated on the caller's thread; the loop runs on dispatcher,
        // which is Dispatchers.IO unless another is passed.
        ClientHelper.clientScopeDefault.launch(dispatcher) {
            urls.forEach { url ->
                if (url.isNullOrBlank() || preloadedHistory.contains(url))return@forEach
                    // 1. 检查内存缓存
                    val memoryCacheKey = MemoryCache.Key(url)
                    if (imageLoader.memoryCache?.get(memoryCacheKey) != null) {
                        preloadedHistory.add(url)
                        return@forEach
                    }
                    // 2. 检查磁盘缓存
                    val snapshot = imageLoader.diskCache?.openSnapshot(url)
                    if (snapshot != null) {
                        // Only the presence matters; release the snapshot right away
                        snapshot.use { }
                        preloadedHistory.add(url)
                        return@forEach
                    }
                    // 3. 未命中则发起预加载请求
                    preloadedHistory.add(url)
                    // Building with applicationContext keeps the queued request from holding on to
                    // an Activity passed as context.
                    val request = ImageRequest.Builder(context.applicationContext)
                        .data(url)
                        .dispatcher(Dispatchers.IO)
                        .build()
                    imageLoader.enqueue(request)
            }
        }
    }
}
