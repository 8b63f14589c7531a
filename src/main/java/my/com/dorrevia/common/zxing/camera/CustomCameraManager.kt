package my.com.dorrevia.common.zxing.camera

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import com.google.zxing.PlanarYUVLuminanceSource
import my.com.dorrevia.common.ClientHelper

class CustomCameraManager(context: Context?) : IdTypePredicate2(context) {
    companion object {
        @JvmStatic
        fun get(): CustomCameraManager {
            // Lazily creates the shared instance from the client context on first use.
            initKt(ClientHelper.getClient().context)
            // Cast fails if cameraManager was set to a different subclass first.
            return cameraManager as CustomCameraManager
        }

        @JvmStatic
        fun initKt(context: Context?) {
            if (cameraManager == null) {
                cameraManager = CustomCameraManager(context)
            }
        }
    }

    /**
     * A factory method to build the appropriate LuminanceSource object based on the format
     * of the preview buffers, as described by Camera.Parameters.
     *
     * @param data A preview frame.
     * @param width The width of the image.
     * @param height The height of the image.
     * @return A PlanarYUVLuminanceSource instance, or null if there is no framing rect.
     */
    override fun buildLuminanceSource(
        data: ByteArray?,
        width: Int,
        height: Int,
    ): PlanarYUVLuminanceSource? {
        // Without a framing rectangle there is no crop to decode, so null is returned.
        val rect = getFramingRectInPreview() ?: return null
        // Go ahead and assume it's YUV rather than die.
        val point = configManager.getScreenResolution()
        // Portrait screens get the luma plane turned 90 degrees clockwise so the crop, taken in
        // rotated coordinates, lines up; width and height swap in the source below.
        if (point.x < point.y) {
            // Rotate the frame by 90 degrees for portrait screens
            val rotatedData = ByteArray(data!!.size)
            for (y in 0 until height) {
                for (x in 0 until width) {
                    // Pixel (x, y) moves to row x, column height-1-y of a height-wide image; only
                    // the first width*height luma bytes are read.
                    rotatedData[x * height + height - y - 1] = data[x + y * width]
                }
            }
            return PlanarYUVLuminanceSource(
                rotatedData, height, width, rect.left, rect.top,
                rect.width(), rect.height(), false,
            )
        }
        return PlanarYUVLuminanceSource( // 非竖屏
            data, width, height, rect.left, rect.top,
            rect.width(), rect.height(), false,
        )
    }

    @Synchronized
    override fun getFramingRectInPreview(): Rect? {
        // Cached after the first success; nulls are not cached, so a later call retries.
        if (framingRectInPreview == null) {
            val rect = Rect(getFramingRect() ?: return null)
            val cammeraSize: Point? = configManager.getCameraResolution()
            val screenSize: Point? = configManager.getScreenResolution()
            if (cammeraSize == null || screenSize == null) {
                return null
            }
            // Scales screen coordinates to camera coordinates, e.g. left 270 on a 1080-wide
            // landscape screen with a 1920-wide camera gives 480.
            if (screenSize.x > screenSize.y) {
                rect.left = rect.left * cammeraSize.x / screenSize.x
                rect.right = rect.right * cammeraSize.x / screenSize.x
                rect.top = rect.top * cammeraSize.y / screenSize.y
                rect.bottom = rect.bottom * cammeraSize.y / screenSize.y
            } else {
                // Portrait screens pair screen x with camera y because the camera frame is
                // landscape.
                rect.left = rect.left * cammeraSize.y / screenSize.x
                rect.right = rect.right * cammeraSize.y / screenSize.x
                rect.top = rect.top * cammeraSize.x / screenSize.y
                rect.bottom = rect.bottom * cammeraSize.x / screenSize.y
            }
            framingRectInPreview = rect
        }
        return framingRectInPreview
    }
}
