package my.com.dorrevia.common.util

import android.view.Window

/**
 * Window system relates util methods.
 */
object WindowUtils {
    /**
     * Raises the window brightness to [targetBrightness] if it is currently lower.
     *
     * @param window The window whose brightness is adjusted.
     */
    @JvmStatic
    fun fitBrightness(window: Window, targetBrightness: Float) {
        val layoutParams = window.attributes
        // Brightness is only raised, never lowered; a default of -1 always counts as lower.
        if (layoutParams.screenBrightness < targetBrightness) {
            layoutParams.screenBrightness = targetBrightness
            window.attributes = layoutParams
        }
    }

    /**
     * Check brightness value validity
     * -1 system default
     * [0..1] valid
     */
    fun isBrightnessValueValid(value: Float): Boolean =
        if (value == -1f) {
            // -1 means use the system default, outside the 0..1 range.
            true
        } else {
            value in 0f..1f
        }

    fun setScreenBrightness(brightness: Float, window: Window): Boolean {
        return try {
            val layoutParams = window.attributes
            layoutParams.screenBrightness = brightness
            window.attributes = layoutParams
            true
        } catch (e: Exception) {
            false
        }
    }
}
