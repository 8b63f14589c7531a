/*
 * Loads images through Glide when the global config enables it and the Glide class exists at
 * runtime; otherwise it uses LocalImageLoaderProvider. Each method catches any Throwable and sends
 * it to the logger extension from AsapExtensionManager, so a failure never reaches the caller.
 * loadBackground decodes a bitmap and sets it as the view background, while loadImage loads
 * straight into an ImageView and applies a placeholder only on the Glide path.
 */
package com.alipay.plus.android.asap.base.common.images

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import com.alipay.plus.android.asap.base.common.AsapGlobalDefaultConfig
import com.alipay.plus.android.asap.base.common.extension.AsapExtensionManager
import com.alipay.plus.android.asap.base.common.extension.AsapImageProviderExtensionProxy
import com.alipay.plus.android.asap.base.common.extension.AsapLoggerExtensionProxy
import com.alipay.plus.android.asap.base.common.tools.AsapUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class AsapImageProviderExtension : AsapImageProviderExtensionProxy {

    override fun loadBackground(content: Context, url: String, into: View, with: Int, height: Int) {
        try {
            if (canUseGlide()) {
                Glide.with(content)
                    .asBitmap()
                    .override(with, height)
                    .load(
                        url,
                    ).into(
                        object : SimpleTarget<Bitmap>() {
                            // The bitmap is already scaled to the with by height size set by
                            // override, and it is wrapped with the target view's resources.
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                into.background = BitmapDrawable(into.context.resources, resource)
                            }
                        },
                    )
            } else {
                LocalImageLoaderProvider.loadBackground(content, url, into, with, height)
            }
        } catch (e: Throwable) {
            // When no logger is registered, get returns null and the error is dropped.
            AsapExtensionManager.get(AsapLoggerExtensionProxy::class)
                ?.e("ASAP_SDK", "AsapImageProviderExtension.loadBackground():${e.message}", e)
        }
    }

    override fun loadImage(content: Context, url: String, into: ImageView, resourcePlaceholder: Int?, with: Int, height: Int) {
        try {
            if (canUseGlide()) {
                // A null placeholder falls through to the Elvis branch, which is the same request
                // without a placeholder.
                resourcePlaceholder?.let {
                    Glide.with(content)
                        .load(url)
                        .placeholder(it)
                        .override(with, height)
                        .into(into)
                } ?: Glide.with(content)
                    .load(url)
                    .override(with, height)
                    .into(into)
            } else {
                // The placeholder is not passed to the local loader.
                LocalImageLoaderProvider.loadImage(content, url, into, with, height)
            }
        } catch (e: Throwable) {
            AsapExtensionManager.get(AsapLoggerExtensionProxy::class)
                ?.e("ASAP_SDK", "AsapImageProviderExtension.loadImage(): ${e.message}", e)
        }
    }

    companion object {
        /**
         * The config flag is checked first, so the class lookup runs only when Glide is enabled.
         */
        fun canUseGlide(): Boolean {
            return (
                AsapGlobalDefaultConfig
                    .get()
                    .glideEnabled && AsapUtils.classExist("com.bumptech.glide.Glide")
            )
        }
    }
}
