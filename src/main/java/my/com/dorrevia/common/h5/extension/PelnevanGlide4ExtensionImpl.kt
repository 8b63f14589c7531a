/*
 * Serves image requests from the mini-program container through the app's ImageLoader, which
 * yields a Glide request builder. A placeholder and a fixed size are applied only when the request
 * supplies them. A listener forwards the outcome to the request's callback while leaving Glide's
 * own handling of the target in place.
 */
package my.com.dorrevia.common.h5.extension

import android.graphics.drawable.Drawable
import com.alibaba.griver.base.common.env.GriverEnv
import com.alibaba.griver.image.framework.api.GriverImageLoadExtension
import com.alibaba.griver.image.framework.mode.GriverImageLoadRequest
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import my.com.dorrevia.common.internal.imageloader.ImageLoader
import my.com.dorrevia.common.util.LogUtils

class PelnevanGlide4ExtensionImpl : GriverImageLoadExtension {
    /**
     * init method
     */
    override fun init() {
        LogUtils.i("PelnevanGlide4ExtensionImpl init")
    }

    /**
     * 图片加载核心方法
     *
     * @param request request参数
     */
    override fun loadImage(request: GriverImageLoadRequest?) {
        // Requests without a target or path return here without any callback being called.
        if (null == request || request.target == null || request.path.isNullOrEmpty()) return
        LogUtils.d("loadImage == ${request.path}")
        var requestBuilder = ImageLoader.load(GriverEnv.getApplicationContext(), request.path)
        if (request.defaultDrawable != null) {
            requestBuilder =
                requestBuilder.placeholder(request.defaultDrawable)
        }
        // Both sides must be positive. For example, width 100 with height 0 skips the override, so
        // Glide sizes the image from the target.
        if (request.width > 0 && request.height > 0) {
            requestBuilder = requestBuilder.override(request.width, request.height)
        }
        requestBuilder.listener((object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                request.callback?.onError()
                // Returning false, here and in onResourceReady, lets Glide go on updating the
                // target as usual.
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                request.callback?.onSuccess()
                return false
            }
        })).into(request.target)
    }
}
