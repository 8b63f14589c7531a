/*
 * Chooses a camera preview size for a screen resolution. It keeps the largest supported size of at
 * least 480×320 pixels whose aspect ratio is within 0.15 of the screen's. If no size qualifies, or
 * the device lists no sizes, it uses the parameters' current preview size, and it throws
 * IllegalStateException when that is null too.
 */
package my.com.dorrevia.common.zxing.camera

import android.graphics.Point
import android.hardware.Camera
import my.com.dorrevia.common.h5.extension.H5JsapiPermissionExtensionImpl
import my.com.dorrevia.common.util.LogUtils

object CustomCameraConfigurationUtils: H5JsapiPermissionExtensionImpl() {
    @JvmStatic
    fun findBestPreviewSizeValueKt(parameters: Camera.Parameters, screenResolution: Point): Point {
        val rawSupportedSizes = parameters.supportedPreviewSizes
        if (rawSupportedSizes == null) {
            LogUtils.i("CustomCameraConfigurationUtils Device returned no supported preview sizes; using default")
            val defaultSize = parameters.previewSize
                ?: throw IllegalStateException("Parameters contained no preview size!")
            return Point(defaultSize.width, defaultSize.height)
        }
        // Dividing the longer side by the shorter keeps the ratio at 1 or above whatever the
        // orientation, so a 1080×1920 screen gives about 1.778.
        val screenAspectRatio = if (screenResolution.x < screenResolution.y) {
            screenResolution.y.toDouble() / screenResolution.x.toDouble()
        } else {
            screenResolution.x.toDouble() / screenResolution.y.toDouble()
        }
        var bestSize: Camera.Size? = null
        var bestPixels = 0
        val MIN_PREVIEW_PIXELS = 480 * 320 // normal screen
        for (supportedPreviewSize in rawSupportedSizes) {
            var width = supportedPreviewSize.width
            var height = supportedPreviewSize.height
            val numPixels = width * height
            if (numPixels >= MIN_PREVIEW_PIXELS) {
                if (width < height) {
                    // Swaps width and height so a portrait size is compared in landscape form. For
                    // example, 720×1280 becomes 1280/720 ≈ 1.778, which matches the screen above.
                    height = width.also { width = height }
                }
                val aspectRatio = width.toDouble() / height.toDouble()
                // Keep the largest size whose aspect ratio is within 0.15 of the screen's
                if (Math.abs(aspectRatio - screenAspectRatio) > 0.15 || numPixels <= bestPixels) {
                    continue
                }
                bestSize = supportedPreviewSize
                bestPixels = numPixels
            }
        }
        if (bestSize != null) {
            val largestPreview = Point(bestSize.width, bestSize.height)
            LogUtils.i("Using largest suitable preview size: $largestPreview")
            return largestPreview
        }
        // Reached when every listed size was too small or had a ratio too far from the screen's.
        val defaultPreview = parameters.previewSize
            ?: throw IllegalStateException("Parameters contained no preview size!")
        val defaultSize = Point(defaultPreview.width, defaultPreview.height)
        LogUtils.i("No suitable preview sizes, using default: $defaultSize")
        return defaultSize
    }
}
