/*
 * Top-level helpers that override or restore a window's screen brightness by reassigning its
 * layout attributes.
 */
@file:JvmName("ScreenUtilKt")

package com.miridex.utility.utils

import android.view.Window
import android.view.WindowManager

fun setMaxBrightness(window: Window) {
    setBrightness(window, 1f)
}

fun setMinBrightness(window: Window) {
    setBrightness(window, 0f)
}

fun setBrightness(window: Window, brightness: Float) {
    // Values are clamped to the range 0 to 1; for example, 1.5 becomes 1.0 and -0.2 becomes 0.
    val coercedBrightness = brightness.coerceIn(0f, 1f)
    window.attributes = window.attributes.apply {
        screenBrightness = coercedBrightness
    }
}

fun resetBrightness(window: Window) {
    window.attributes = window.attributes.apply {
        screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE // -1
    }
}
