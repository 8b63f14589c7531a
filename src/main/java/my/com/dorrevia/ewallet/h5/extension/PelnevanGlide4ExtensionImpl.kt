/*
 * Loads images for the Griver container. Requests without a target or a non-empty path are
 * ignored. The rest are built with an optional placeholder and size, then delivered to the target
 * with a listener that reports the outcome to the request's callback.
 */
package my.com.dorrevia.ewallet.h5.extension

import com.alibaba.griver.base.common.env.GriverEnv
import com.alibaba.griver.image.framework.api.GriverImageLoadExtension
import com.alibaba.griver.image.framework.mode.GriverImageLoadRequest
import com.iap.ac.android.gradient.o1.a_2

import my.com.dorrevia.common.util.LogUtil

class PelnevanGlide4ExtensionImpl : GriverImageLoadExtension {
    override fun init() {

    }

    override fun loadImage(request: GriverImageLoadRequest?) {
        if (request?.target == null || request.path.isNullOrEmpty()) {
            return
        }
        LogUtil.logger.d("loadImage == ${request.path}")
        val glideRequestBuilder = a_2.b.load(GriverEnv.getApplicationContext(), request.path)
        request.defaultDrawable?.let {
            glideRequestBuilder.placeholder(it)
        }
        // A size is forced only when both sides are positive; e.g. 0×200 keeps the image's own
        // size.
        if (request.width > 0 && request.height > 0) {
            glideRequestBuilder.override(request.width, request.height)
        }
        glideRequestBuilder.listener(PelnevanGlide4ImageListener(request)).into(request.target)
    }
}
