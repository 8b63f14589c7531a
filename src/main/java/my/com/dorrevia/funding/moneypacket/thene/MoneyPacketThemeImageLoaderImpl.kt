/*
 * Glide-backed image loader that keeps the view's current drawable as the placeholder while
 * loading. A cached main request and an uncached thumbnail request for the same URL both load at
 * immediate priority. Failures while building or starting the request are logged, not thrown.
 */
package my.com.dorrevia.funding.moneypacket.thene

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import my.com.dorrevia.common.util.LogUtils

class MoneyPacketThemeImageLoaderImpl : IMoneyPacketThemeImageLoader {

    private fun requestBuilder(
        imageView: ImageView,
        url: String,
        useAnimation: Boolean,
    ): RequestBuilder<Drawable> {
        val requestBuilder = Glide.with(imageView)
            .load(url)
            .run {
                // Crossfade when animated; otherwise dontAnimate, so the new image replaces the
                // placeholder at once.
                if (useAnimation) transition(DrawableTransitionOptions.withCrossFade())
                else dontAnimate()
            }.placeholder(imageView.getDrawable())
            .priority(Priority.IMMEDIATE)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        return requestBuilder
    }

    override fun loadImage(view: ImageView, url: String, animate: Boolean) {
        try {
            val requestBuilder = requestBuilder(view, url, animate)
            // Thumbnail request bypasses the caches
            requestBuilder.thumbnail(
                requestBuilder(view, url, animate)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE),
            )
            // Starting the load into the view replaces any earlier Glide request aimed at that
            // same view.
            requestBuilder.into(view)
        } catch (e: Exception) {
            LogUtils.e(e, true)
        }
    }
}
