/*
 * A camera backend contract: start and stop capture, release it, swap the frame processor, switch
 * the torch and report the frame size.
 */
package my.com.dorrevia.common.mlkit.camerax

import android.view.SurfaceHolder
import com.google.android.gms.common.images.Size
import my.com.dorrevia.common.mlkit.camera.FrameProcessor

interface ICameraSource {
    fun getPreviewSize(): Size?

    fun release(from: String)

    fun setFrameProcessor(barcodeProcessor: FrameProcessor)

    fun start(surfaceHolder: SurfaceHolder?)

    /**
     * isOnDestroy defaults to false.
     */
    fun stop(from: String, isOnDestroy:Boolean = false)

    fun updateFlashMode(isOpen: Boolean)
}
