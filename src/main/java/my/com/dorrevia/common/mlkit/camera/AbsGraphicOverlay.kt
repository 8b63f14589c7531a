package my.com.dorrevia.common.mlkit.camera

import android.content.Context
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.google.android.gms.common.images.Size

import my.com.dorrevia.common.mlkit.Utils

/**
 * A view drawn over the camera preview. Maps coordinates from the preview scale to the
 * view scale. Use the clear() method to clear the graphics from the overlay.
 */
abstract class AbsGraphicOverlay(context: Context, attrs: AttributeSet) : View(
    context, attrs
) {

    protected var previewWidth = 0
    protected var previewHeight = 0
    /**
     * Factors of 1 map preview coordinates to the view unchanged until they are set.
     */
    protected var widthScaleFactor = 1.0f
    protected var heightScaleFactor = 1.0f

    var isCameraX = false


    /**
     * A null size leaves the previous preview dimensions unchanged.
     */
    fun setCameraInfo(previewSize: Size?) {
        if (previewSize == null) {
            return
        }
        // Camera sizes are landscape, so in portrait width and height are swapped.
        if (Utils.isPortraitMode(context)) {
            previewWidth = previewSize.height
            previewHeight = previewSize.width
            return
        }
        previewWidth = previewSize.width
        previewHeight = previewSize.height
    }

    private fun translateX(x: Float): Float {
        return x * widthScaleFactor
    }

    private fun translateY(y: Float): Float {
        return y * heightScaleFactor
    }

    /**
     * Scales the supplied rectangle from the preview scale to the view scale.
     */
    fun translateRect(rect: Rect): RectF {
        // Only scaling is applied, with no offset: with factors 1.5 and 2, (10,20,30,40) becomes
        // (15,40,45,80).
        return RectF(
            translateX(rect.left.toFloat()),
            translateY(rect.top.toFloat()),
            translateX(rect.right.toFloat()),
            translateY(rect.bottom.toFloat())
        )
    }

    abstract fun initSizeAndTopOffset(size: Int, topOffset: Int)
    abstract fun clear()
    abstract fun getBarcodeReticleBox(width: Int, height: Int): RectF
    abstract fun getRectCenterPoint(): PointF
}
