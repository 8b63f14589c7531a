/*
 * Defines the shared contract for camera preview containers: subclasses start and stop an
 * ICameraSource and expose it along with the graphic overlay. The base constructor reads the
 * overlayType XML attribute into type.
 */
package my.com.dorrevia.common.mlkit.camerax

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import my.com.dorrevia.common.R
import my.com.dorrevia.common.mlkit.camera.AbsGraphicOverlay
import my.com.dorrevia.common.util.toValidString

abstract class BaseCameraSourcePreview @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    var type = ""

    abstract fun start(cameraSource: ICameraSource)

    abstract fun stop(from: String)

    abstract fun getCameraSource(): ICameraSource

    abstract fun getGraphicOverlayView(): AbsGraphicOverlay

    // Reads the overlay type from the view's XML attributes.
    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.BaseCameraSourcePreview)
        type = toValidString(
            ta.getString(
                R.styleable.BaseCameraSourcePreview_overlayType
            )
        )
        // The TypedArray is released only after the attribute value has been copied into type.
        ta.recycle()
    }
}
