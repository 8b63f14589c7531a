/*
 * Passes image-load outcomes back to the Griver request: a failure calls the request callback's
 * onError, a success calls onSuccess, and nothing happens when the request has no callback.
 */
package my.com.dorrevia.ewallet.h5.extension

import android.graphics.drawable.Drawable

import com.alibaba.griver.image.framework.api.GriverImageLoadCallback
import com.alibaba.griver.image.framework.mode.GriverImageLoadRequest
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class PelnevanGlide4ImageListener(val request: GriverImageLoadRequest) : RequestListener<Drawable> {

    /**
     * 图片加载异常。
     */
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {
        val callback: GriverImageLoadCallback? = request.callback
        if (null != callback) {
            callback.onError()
        }
        // Returning false lets the target's own failure handling run as well, so the callback only
        // observes the error.
        return false

    }

    /**
     * 图片加载成功。
     */
    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        val callback: GriverImageLoadCallback? = request.callback
        if (null != callback) {
            callback.onSuccess()
        }
        // Returning false lets the resource still be set on the target; the callback is notified
        // but does not take over display.
        return false
    }
}
