/*
 * Hosts a CameraX PreviewView with an inflated graphic overlay on top, and hands out CameraXSource
 * instances bound to this view. start remembers the given source and starts it; stop stops it in
 * the default non-destroy mode, which unbinds the use cases, then forgets it.
 */
package my.com.dorrevia.common.mlkit.camerax

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.camera.view.PreviewView
import my.com.dorrevia.common.R
import my.com.dorrevia.common.mlkit.behaviourMonitor
import my.com.dorrevia.common.mlkit.camera.AbsGraphicOverlay

class CameraXSourcePreview(context: Context, attrs: AttributeSet? = null) :
    BaseCameraSourcePreview(context, attrs) {

    private var cameraXSource: ICameraSource? = null
    val previewView = PreviewView(context)
    private val graphicOverlay: AbsGraphicOverlay

    /**
     * Each call creates a new source.
     */
    override fun getCameraSource(): ICameraSource = CameraXSource(this)

    override fun getGraphicOverlayView(): AbsGraphicOverlay = graphicOverlay

    override fun start(cameraSource: ICameraSource) {
        this.cameraXSource = cameraSource
        behaviourMonitor("CameraXSourcePreview Start")
        cameraXSource?.start(null)
    }

    override fun stop(from: String) {
        behaviourMonitor("CameraXSourcePreview Stop")
        cameraXSource?.stop(from)
        cameraXSource = null
    }

    init {
        addView(previewView)
        // A type of "custom" selects the alternate overlay layout; either layout must contain
        // camera_preview_graphic_overlay for the lookup below.
        val resId = if(type == "custom")
            R.layout.common_view_camera_preview_custiom_graphic_overlay
        else R.layout.common_view_camera_preview_graphic_overlay
        LayoutInflater.from(context).inflate(resId, this)
        graphicOverlay = findViewById(R.id.camera_preview_graphic_overlay)
    }
}
