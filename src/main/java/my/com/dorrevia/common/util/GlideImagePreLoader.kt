/*
 * Warms Glide's cache for a list of image URLs on the client's default coroutine scope, using IO
 * unless another dispatcher is given. preloadedHistory is a process-wide synchronized set that
 * records every URL attempted, so each URL is requested at most once per process. clearHistory
 * resets that set for tests.
 */
package my.com.dorrevia.common.util

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.util.Collections
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import my.com.dorrevia.common.ClientHelper

object GlideImagePreLoader {

    private val preloadedHistory: MutableSet<String?> = Collections.synchronizedSet(mutableSetOf())

    @VisibleForTesting
    fun clearHistory() {
        preloadedHistory.clear()
    }

    /**
     * Preload the image by url into the cache
     * [context] Adopted [dispatcher] IO as default
     */

    fun preload(
        urls: List<String?>,
        context: Context = ClientHelper.getClient().context,
        dispatcher: CoroutineDispatcher = Dispatchers.IO,
    ) {
        ClientHelper.getClientScopeDefault().launch(dispatcher) {
            for (url in urls) {
                // Null or blank URLs are skipped, as are repeats; ["a", "a", " "] issues one
                // request.
                if (url.isNullOrBlank() || preloadedHistory.contains(url)) {
                    continue
                }
                // Recorded before loading, so a URL whose load throws is not retried on later
                // calls.
                preloadedHistory.add(url)
                try {
                    // Uses the application context so the request follows the application
                    // lifecycle rather than an Activity's.
                    Glide.with(context.applicationContext)
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .preload()
                } catch (ex: Exception) {
                    LogUtils.e(ex, true)
                }
            }
        }
    }
}
