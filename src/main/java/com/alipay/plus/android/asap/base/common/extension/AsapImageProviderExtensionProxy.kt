/*
 * Declares the two image-loading calls the SDK uses, one setting a view background and one filling
 * an ImageView.
 */
package com.alipay.plus.android.asap.base.common.extension

import android.content.Context
import android.view.View
import android.widget.ImageView

/**
 * 用于asap-sdk模块中需要进行的图片加载的接口定义
 */
interface AsapImageProviderExtensionProxy : AsapExtensionProxy {

    fun loadBackground(content: Context, url: String, into: View, with: Int, height: Int)

    fun loadImage(content: Context, url: String, into: ImageView, resourcePlaceholder: Int?, with: Int, height: Int)

}
