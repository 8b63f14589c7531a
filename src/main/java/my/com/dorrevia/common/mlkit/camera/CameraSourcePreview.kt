/*
 * Hosts a camera preview on a SurfaceView with a graphic overlay inflated on top, and starts the
 * camera source only once both a start request and a usable surface exist. start() sets
 * startRequested, the surface callbacks set surfaceAvailable, and onLayout retries as well, so
 * whichever of these comes last runs startIfReady. That method starts the source, passes its
 * preview size to the overlay and drops the request flag; stop() passes the source to
 * stopCameraSource and forgets it.
 */
package my.com.dorrevia.common.mlkit.camera

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View

import com.google.android.gms.common.images.Size

import my.com.dorrevia.common.R
import my.com.dorrevia.common.aliservice.amcs.cameraInitTimeSwitch
import my.com.dorrevia.common.mlkit.Utils
import my.com.dorrevia.common.mlkit.behaviourMonitor
import my.com.dorrevia.common.mlkit.camerax.BaseCameraSourcePreview
import my.com.dorrevia.common.mlkit.camerax.ICameraSource
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.mlkit.camera.stopCameraSource

class CameraSourcePreview(context: Context, attrs: AttributeSet) : BaseCameraSourcePreview(context, attrs) {
    private var cameraSource: ICameraSource? = null
    private val surfaceView: SurfaceView
    private var startRequested = false
    private var surfaceAvailable = false
    private var graphicOverlay:AbsGraphicOverlay
    private var cameraPreviewSize: Size? = null

    /**
     * Chooses which surface callback marks the surface usable: false uses surfaceCreated, true
     * waits for surfaceChanged.
     */
    var cameraInitTime: Boolean = cameraInitTimeSwitch

    override fun getGraphicOverlayView():AbsGraphicOverlay = graphicOverlay

    init {
        surfaceView = SurfaceView(context)
        surfaceView.holder.addCallback(SurfaceCallback())
        addView(surfaceView)
        // Only the exact value "custom" of type picks the custom overlay layout; any other value
        // uses the default one.
        val overlay = if(type == "custom")
            R.layout.common_view_camera_preview_custiom_graphic_overlay
        else R.layout.common_view_camera_preview_graphic_overlay
        val view = LayoutInflater.from(context).inflate(overlay, this)
        // Inflating with this view as root adds the overlay after the SurfaceView, so it is drawn
        // above the preview.
        graphicOverlay = view.findViewById<View>(R.id.camera_preview_graphic_overlay) as AbsGraphicOverlay
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val layoutWidth = right - left
        val layoutHeight = bottom - top

        // Keep the last known preview size when the source has none
        cameraSource?.getPreviewSize()?.let { cameraPreviewSize = it }

        var previewSizeWidth = 0
        var previewSizeHeight = 0
        // In portrait the preview size is swapped, so a 1280x720 preview gives width 720 and
        // height 1280.
        if (cameraPreviewSize != null) {
            if (Utils.isPortraitMode(context)) {
                previewSizeWidth = cameraPreviewSize!!.height
                previewSizeHeight = cameraPreviewSize!!.width
            } else {
                previewSizeWidth = cameraPreviewSize!!.width
                previewSizeHeight = cameraPreviewSize!!.height
            }
        }

        for (i in 0 until childCount) {
            getChildAt(i).layout(0, 0, layoutWidth, layoutHeight)
        }

        // Layout is another chance to start, so failures are logged and reported instead of being
        // thrown out of onLayout.
        try {
            startIfReady()
        } catch (e: Exception) {
            LogUtils.e("Could not start camera source.$e")
            behaviourMonitor("Could not startIfReady camera source.$e")
        }
    }

    @Throws(Exception::class)
    override fun start(cameraSource: ICameraSource) {
        this.cameraSource = cameraSource
        startRequested = true
        startIfReady()
        behaviourMonitor("CameraSourcePreview Start")
    }

    /**
     * Does nothing when no source is held; otherwise it also clears the request flag so a pending
     * start cannot fire later.
     */
    override fun stop(from: String) {
        cameraSource?.let {
            stopCameraSource(it,from)
            cameraSource = null
            startRequested = false
            behaviourMonitor("CameraSourcePreview Stop")
        }
    }

    /**
     * Builds a new CameraSource bound to this view's overlay on each call; it is not kept until it
     * is passed to start().
     */
    override fun getCameraSource(): ICameraSource {
        return CameraSource(graphicOverlay)
    }

    @Throws(Exception::class)
    private fun startIfReady() {
        // Calling start() before the surface exists, or getting a surface with no pending request,
        // does nothing here.
        if (startRequested && surfaceAvailable) {
            cameraSource?.start(surfaceView.holder)
            // A new layout lets onLayout read the preview size that the started source now
            // reports.
            requestLayout()
            val overlay = graphicOverlay
            cameraSource?.let { overlay.setCameraInfo(it.getPreviewSize()) }
            overlay.clear()
            startRequested = false
            behaviourMonitor("CameraSourcePreview StartIfReady")
        }
    }

    private inner class SurfaceCallback : SurfaceHolder.Callback {
        override fun surfaceCreated(surface: SurfaceHolder) {
            if (cameraInitTime) return
            surfaceAvailable = true
            try {
                startIfReady()
            } catch (e: Exception) {
                LogUtils.i("Could not start camera source.$e")
                behaviourMonitor("Could not startIfReady source.$e")
            }
        }

        override fun surfaceDestroyed(surface: SurfaceHolder) {
            // Without a surface, startIfReady stays inert until surfaceCreated or surfaceChanged
            // sets the flag again.
            surfaceAvailable = false
            behaviourMonitor("CameraSourcePreview SurfaceDestroyed")
        }

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            LogUtils.i("CameraSourcePreview surfaceChanged")
            behaviourMonitor("CameraSourcePreview SurfaceChanged")
            if (!cameraInitTime) return
            surfaceAvailable = true
            try {
                startIfReady()
            } catch (e: Exception) {
                LogUtils.i("Could not start camera source.$e")
                behaviourMonitor("Could not startIfReady source.$e")
            }
        }
    }
}
