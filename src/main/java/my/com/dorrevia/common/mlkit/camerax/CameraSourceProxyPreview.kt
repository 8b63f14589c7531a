/*
 * Picks one real preview at construction: CameraXSourcePreview when scanQrCodeCameraX() is true,
 * and CameraSourcePreview otherwise. It adds that preview as its only child and forwards start,
 * stop and both getters to it.
 */
package my.com.dorrevia.common.mlkit.camerax

import android.content.Context
import android.util.AttributeSet

import my.com.dorrevia.common.aliservice.amcs.scanQrCodeCameraX
import my.com.dorrevia.common.mlkit.camera.AbsGraphicOverlay
import my.com.dorrevia.common.mlkit.camera.CameraSourcePreview

class CameraSourceProxyPreview constructor(context: Context, attributeSet: AttributeSet) :
    BaseCameraSourcePreview(context, attributeSet) {

    private val realCameraSourcePreview: BaseCameraSourcePreview

    /**
     * Property initializers and init blocks run in source order, so this is set before the init
     * block reads it.
     */
    private val useCameraX = scanQrCodeCameraX()

    override fun getCameraSource(): ICameraSource {
        return realCameraSourcePreview.getCameraSource()
    }

    override fun getGraphicOverlayView(): AbsGraphicOverlay {
        return realCameraSourcePreview.getGraphicOverlayView()
    }

    override fun start(cameraSource: ICameraSource) {
        this.realCameraSourcePreview.start(cameraSource)
    }

    override fun stop(from: String) {
        realCameraSourcePreview.stop(from)
    }

    init {
        this.realCameraSourcePreview = if (useCameraX) {
            CameraXSourcePreview(context, attributeSet)
        } else {
            CameraSourcePreview(context, attributeSet)
        }
        this.addView(realCameraSourcePreview)
        // This must follow the assignment, because getGraphicOverlayView reads
        // realCameraSourcePreview.
        getGraphicOverlayView().isCameraX = useCameraX
    }
}
