/*
 * Forwards image and background loads from the widget engine to the registered image provider
 * extension, and does nothing when no extension is registered. loadImage shows placeholderResId
 * first, so an empty URL still leaves the placeholder visible.
 */
package com.alipay.plus.android.asap.widget.provider

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import com.alipay.plus.android.asap.base.common.extension.AsapExtensionManager
import com.alipay.plus.android.asap.base.common.extension.AsapImageProviderExtensionProxy
import com.alipay.plus.tiny.dynamic.widget.api.ImageLoaderProvider

class DefaultImageLoaderProvider:ImageLoaderProvider {

    companion object {
        @JvmStatic
        var instance:DefaultImageLoaderProvider? = null
    }

    var placeholderResId:Int ? = null
    override fun loadBackground(
        context: Context?,
        url: String?,
        imageView: View?,
        width: Int,
        height: Int,
        radius: IntArray?
    ) {
        // Backgrounds get no placeholder. A missing view or an empty URL skips the load, and the
        // view's own context stands in for a null context.
        if(imageView == null || TextUtils.isEmpty(url)) return

        AsapExtensionManager.get(AsapImageProviderExtensionProxy::class)
            ?.loadBackground(context?:imageView.context,url!!,imageView, width, height)
    }

    override fun loadImage(
        context: Context?,
        url: String?,
        imageView: ImageView?,
        width: Int,
        height: Int
    ) {
        if(imageView == null) return

        placeholderResId?.let {
            imageView.setImageResource(it)
        }
        if(TextUtils.isEmpty(url)) return
        AsapExtensionManager.get(AsapImageProviderExtensionProxy::class)
            ?.loadImage(context?:imageView.context,url!!,imageView,placeholderResId, width, height)
    }
}
