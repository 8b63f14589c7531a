/*
 * Loads images from URLs into an ImageView's content or any View's background, with an in-memory
 * LRU cache keyed by the URL string. On a cache hit the bitmap is applied right away on the
 * calling thread. On a miss the view is tagged with the URL, and the NETWORK executor downloads
 * the image twice: once to read its bounds and once for a sampled decode. The result is cached and
 * posted to the main thread only if the view still exists and its tag still equals that URL.
 * Failures are logged through the logger extension rather than thrown.
 */
package com.alipay.plus.android.asap.base.common.images

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.util.LruCache
import android.view.View
import android.widget.ImageView
import com.alipay.plus.android.asap.base.common.extension.AsapExtensionManager
import com.alipay.plus.android.asap.base.common.extension.AsapLoggerExtensionProxy
import com.alipay.plus.android.asap.base.common.tools.AsapExecutorUtils
import com.alipay.plus.android.asap.base.common.tools.ExecutorType
import java.io.InputStream
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.URL

object LocalImageLoaderProvider {

    /**
     * Capacity is in kilobytes and is one eighth of the maximum heap; for example, a 256 MB heap
     * gives 262144 KB / 8 = 32768 KB.
     */
    private val mMemoryCache = object : LruCache<String, Bitmap>(
        (Runtime.getRuntime().maxMemory() / 1024 / 8).toInt()
    ) {
        // Reports each entry in kilobytes so it matches the capacity's units; a 1000x1000
        // ARGB_8888 bitmap is 4,000,000 bytes, or 3906 KB.
        override fun sizeOf(key: String?, bitmap: Bitmap) = bitmap.byteCount / 1024
    }

    /**
     * The cache-hit branch sets the background on the calling thread, so this should be called
     * from the main thread like any other view change.
     */
    fun loadBackground(context: Context, url: String, into: View, width: Int, height: Int) {
        val cacheBitmap = mMemoryCache[url]
        if (cacheBitmap != null) {
            into.background = BitmapDrawable(context.resources, cacheBitmap)
        } else {
            // 请求图片，缓存图片
            into.tag = url
            // The task holds only a weak reference so a pending download does not keep the view
            // alive, and the tag set just before marks this URL as the latest request for the
            // view.
            val weakReference = WeakReference(into)
            AsapExecutorUtils.getExecutor(ExecutorType.NETWORK).execute {
                loadBackgroundInto(context, url, width, height, weakReference)
            }
        }

    }

    fun loadImage(context: Context, url: String, into: ImageView, width: Int, height: Int) {
        val cacheBitmap = mMemoryCache[url]
        if (cacheBitmap != null) {
            into.setImageBitmap(cacheBitmap)
            return
        } else {
            // A later call for a different URL overwrites this tag, so loadImageInto drops the
            // older result instead of showing a stale image in a reused view.
            into.tag = url
            val weakReference = WeakReference(into)
            AsapExecutorUtils.getExecutor(ExecutorType.NETWORK).execute {
                loadImageInto(context, url, width, height, weakReference)
            }
        }
    }

    private fun loadImageInto(
        context: Context,
        url: String,
        width: Int,
        height: Int,
        weakReference: WeakReference<ImageView>
    ) {
        var bitmap: Bitmap? = null
        try {
            bitmap = decodeSampledBitmap(url, width, height)
            if (bitmap != null) {
                // The bitmap is stored only if the URL is absent, so when two loads of the same
                // URL race, the first cached bitmap is kept.
                val findInCache = mMemoryCache[url]
                if (findInCache == null) {
                    mMemoryCache.put(url, bitmap)
                }
                val imageView = weakReference.get()
                // If the view has been collected, the tag falls back to an empty string, and
                // applyBitmap's null check keeps a missing view from being touched.
                val tag = imageView?.tag ?: ""
                if (tag is String && TextUtils.equals(url, tag)) {
                    AsapExecutorUtils.runOnMain {
                        applyBitmap(imageView, bitmap)
                    }
                }
            }
        } catch (t: Throwable) {
            // Catching Throwable also covers OutOfMemoryError from decoding and a
            // MalformedURLException from decodeSampledBitmap.
            AsapExtensionManager.get(AsapLoggerExtensionProxy::class)
                ?.e("ASAP_SDK", "LocalImageLoaderProvider load image failed: ${t.message}", t)
        }
    }

    private fun loadBackgroundInto(
        context: Context,
        url: String,
        width: Int,
        height: Int,
        weakReference: WeakReference<View>
    ) {
        var bitmap: Bitmap? = null
        try {
            bitmap = decodeSampledBitmap(url, width, height)
            if (bitmap != null) {
                val findInCache = mMemoryCache[url]
                if (findInCache == null) {
                    mMemoryCache.put(url, bitmap)
                }
                val imageView = weakReference.get()
                val tag = imageView?.tag ?: ""
                // The explicit null check is needed here because applyBackground takes a non-null
                // View.
                if (tag is String && TextUtils.equals(url, tag) && imageView != null) {
                    AsapExecutorUtils.runOnMain {
                        applyBackground(imageView, bitmap)
                    }
                }
            }
        } catch (t: Throwable) {
            AsapExtensionManager.get(AsapLoggerExtensionProxy::class)
                ?.e("ASAP_SDK", "LocalImageLoaderProvider load image failed: ${t.message}", t)
        }
    }

    private fun applyBitmap(imageView: ImageView?, bitmap: Bitmap) {
        if (imageView == null) return
        imageView.setImageBitmap(bitmap)
    }

    private fun applyBackground(imageView: View, bitmap: Bitmap) {
        // Uses the view's own context for resources, not the context passed to the loader.
        imageView.background = BitmapDrawable(imageView.context.resources, bitmap)
    }

    private fun decodeSampledBitmap(
        url: String,
        reqWidth: Int,
        reqHeight: Int
    ): Bitmap? {
        // An invalid URL throws here, outside the try blocks, so the exception reaches the
        // caller's Throwable handler.
        val imageUrl = URL(url)

        // 先获取图片的宽高尺寸
        var bitmap: Bitmap? = null
        var input: InputStream? = null
        var options: BitmapFactory.Options? = BitmapFactory.Options()
        // 设置只获取图片大小，并不加载到内存中
        options!!.inJustDecodeBounds = true

        var urlConnection: HttpURLConnection? = null
        try {
            urlConnection = imageUrl.openConnection() as HttpURLConnection
            urlConnection.doInput = true
            urlConnection.connect()
            input = urlConnection.inputStream
            // With inJustDecodeBounds set, this fills outWidth and outHeight and returns no
            // bitmap.
            BitmapFactory.decodeStream(input, null, options)
        } catch (e: Exception) {
            AsapExtensionManager.get(AsapLoggerExtensionProxy::class)
                ?.e("ASAP_SDK", "LocalImageLoaderProvider load image failed: ${e.message}", e)
        } finally {
            try {
                input?.close()
            } catch (e: Exception) {
                AsapExtensionManager.get(AsapLoggerExtensionProxy::class)
                    ?.e("ASAP_SDK", "LocalImageLoaderProvider load image failed: ${e.message}", e)
            }
            try {
                urlConnection?.disconnect()
            } catch (e: Exception) {
                AsapExtensionManager.get(AsapLoggerExtensionProxy::class)
                    ?.e("ASAP_SDK", "LocalImageLoaderProvider load image failed: ${e.message}", e)
            }
        }

        // 计算图片缩放比例
        val imageHeight = options.outHeight
        val imageWidth = options.outWidth

        // A sample size of 1 is used when either requested side is below 2, or when the image is
        // no larger than the request on both sides. Otherwise it is the larger of the two integer
        // ratios. For a 1000x600 image and a 300x300 request, the ratios are 3 and 2, giving 3.
        // For a 350x100 image, they are 1 and 0, giving 1.
        val inSampleSize = if (reqHeight < 2 || reqWidth < 2 || !(imageHeight > reqHeight || imageWidth > reqWidth))
            1
        else
            (imageHeight / reqHeight).toDouble().coerceAtLeast((imageWidth / reqWidth).toDouble()).toInt()

        options.inJustDecodeBounds = false
        options.inSampleSize = inSampleSize
        try {
            // A new connection is opened because the first stream was fully read and closed during
            // the bounds pass.
            urlConnection = imageUrl.openConnection() as HttpURLConnection
            urlConnection.doInput = true
            urlConnection.connect()
            input = urlConnection.inputStream
            bitmap = BitmapFactory.decodeStream(input, null, options)
        } catch (e: Exception) {
            AsapExtensionManager.get(AsapLoggerExtensionProxy::class)
                ?.e("ASAP_SDK", "LocalImageLoaderProvider load image failed: ${e.message}", e)
        } finally {
            try {
                input?.close()
            } catch (e: Exception) {
                AsapExtensionManager.get(AsapLoggerExtensionProxy::class)
                    ?.e("ASAP_SDK", "LocalImageLoaderProvider load image failed: ${e.message}", e)
            }
            try {
                urlConnection?.disconnect()
            } catch (e: Exception) {
                AsapExtensionManager.get(AsapLoggerExtensionProxy::class)
                    ?.e("ASAP_SDK", "LocalImageLoaderProvider load image failed: ${e.message}", e)
            }
        }

        // The result is null when the second download or decode fails, and callers then skip
        // caching and display.
        return bitmap
    }
}
