/*
 * Wraps a camera frame buffer with its metadata and converts them to a Bitmap only on the first
 * read of bitmap.
 */
package my.com.dorrevia.common.mlkit

import android.graphics.Bitmap

import java.nio.ByteBuffer

import my.com.dorrevia.common.mlkit.camera.FrameMetadata

/** Represents an image object derived from camera input.  */
class CameraInputInfo(
    private val frameByteBuffer: ByteBuffer, private val frameMetadata: FrameMetadata
) : InputInfo {
    override val bitmap: Bitmap
        /**
         * Synchronized so that concurrent first reads convert the frame only once; later reads
         * return the cached object.
         */
        @Synchronized get() {
            if (cachedBitmap == null) {
                cachedBitmap = Utils.convertToBitmap(
                    frameByteBuffer,
                    frameMetadata.width,
                    frameMetadata.height,
                    frameMetadata.rotation
                )
            }
            return cachedBitmap!!
        }

    private var cachedBitmap: Bitmap? = null
}
