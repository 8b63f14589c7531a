/*
 * Declares a render surface with a JS-native bridge, an integer id, an optional WebView, back
 * navigation and teardown.
 */
package com.alipay.iapminiprogram.griverh5ng.Interface

import android.webkit.WebView

import com.alipay.iapminiprogram.griverh5ng.bridge.JSNativeBridge

interface Render {
    // Get bridge
    val bridge: JSNativeBridge
    val renderId: Int
    val renderView: WebView?

    fun performGoBack()
    fun onDestroy()
}
