package my.com.dorrevia.common.mlkit.camera

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil

/**
 * A view which renders a series of custom graphics to be overlaid on top of an associated preview
 * (i.e., the camera preview), together with a dimmed scrim, the scan box with its corners, a hint
 * text and an animated scan line. The creator can add graphics objects and clear them.
 */
class GraphicOverlay(context: Context, attrs: AttributeSet) :
    AbsGraphicOverlay(context, attrs) {
    private val lock = Any()

    private val graphics = ArrayList<Graphic>()

    // scrim color.
    private val scrimPaint: Paint = Paint()
    private val eraserPaint: Paint = Paint()
    private val pathPaint: Paint = Paint()
    private val cornerPaint: Paint = Paint()
    private val textPaint: Paint = Paint()
    private val scanHintBarcodeText: String

    // Corner radius.
    private var boxCornerRadius: Float = 0f

    //line top
    private var lineTop = 0f

    private val CORNER_WIDTH = TngDensityUtil.dp2px(5)
    private val SCREEN_RATE = TngDensityUtil.dp2px(15)

    private var isFirstScan = true

    private var distance = TngDensityUtil.dp2px(0)
    private var lineWith = TngDensityUtil.dp2px(5)

    private var ANIMATION_DELAY = 10L

    init {
        scrimPaint.color = ContextCompat.getColor(context, R.color.tngd_000000_60)
        eraserPaint.color = ContextCompat.getColor(context, R.color.tngd_E52E47)
        eraserPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        pathPaint.style = Paint.Style.STROKE
        pathPaint.color = ContextCompat.getColor(context, R.color.tngd_FFFFFF_B3)
        cornerPaint.color = ContextCompat.getColor(context, R.color.tngd_0064FF)
        textPaint.textSize = 40f
        alpha = 1.0f
        textPaint.typeface = Typeface.create("System", Typeface.BOLD)
        textPaint.color = ContextCompat.getColor(context, R.color.tngd_FFFFFF)
        scanHintBarcodeText = translate("scan_hint_barcode", R.string.common_scan_text)
    }

    /**
     * Base class for a custom graphics object to be rendered within the graphic overlay. Subclass
     * this and implement the [Graphic.draw] method to define the graphics element. Add intance to
     * the overlay using [GraphicOverlay.add].
     */
    abstract class Graphic protected constructor(overlay: GraphicOverlay) {
        protected val context: Context = overlay.context

        /** Draws the graphic on the supplied canvas.  */
        abstract fun draw(canvas: Canvas)
    }



    @SuppressLint("UseCompatLoadingForDrawables")
    private fun drawLine(canvas: Canvas, boxRect: RectF) {

        var r = Rect()
        r.left = boxRect.left.toInt()
        r.right = boxRect.right.toInt()



        // Each frame moves the scan line down by distance. Once it reaches the box bottom,
        // distance resets so the next frame starts at the top again. The reset frame itself is
        // still drawn at or below the bottom edge.
        lineTop = boxRect.top + distance
        //reset
        if(lineTop >= boxRect.bottom){
            distance = 0
        }

        // Steps 5dp per frame. With the 10 ms redraw delay this sets the sweep speed, so changing
        // either value changes how fast the line moves.
        distance += TngDensityUtil.dp2px(5)
        r.top = lineTop.toInt()
        r.bottom = (lineTop + lineWith).toInt()

        // The drawable, an image file, is loaded on every frame and cast to BitmapDrawable.
        var resource = context.resources.getDrawable(R.drawable.common_qr_scan_line,null)
        canvas.drawBitmap(
            (resource as BitmapDrawable).bitmap,
            null,
            r, pathPaint
        )
    }

    private fun drawRoundRect(canvas: Canvas, boxRect: RectF) {
        //draw background

        canvas.drawRect(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), scrimPaint)
        // The CLEAR xfermode wipes the scrim inside the box, leaving a transparent window over the
        // preview. The clear only affects the layer opened in onDraw when isCameraX is set.
        eraserPaint.style = Paint.Style.FILL
        canvas.drawRoundRect(boxRect, boxCornerRadius, boxCornerRadius, eraserPaint)
    }

    private fun drawTitleText(canvas: Canvas, boxRect: RectF) {
        val textWitdh = textPaint.measureText(scanHintBarcodeText)
        val startX = (canvas.width.toFloat() - textWitdh) / 2
        // The text baseline sits 30px above the box top and is centred horizontally using its
        // measured width.
        canvas.drawText(scanHintBarcodeText, startX, boxRect.top - 30, textPaint)
    }

    private fun drawFrame(canvas: Canvas, boxRect: RectF) {
        //left, top
        canvas.drawRect(
            boxRect.left,
            boxRect.top,
            boxRect.left + SCREEN_RATE,
            boxRect.top + CORNER_WIDTH,
            cornerPaint
        )
        // Each corner is two overlapping bars: SCREEN_RATE long and CORNER_WIDTH thick, one
        // horizontal and one vertical.
        canvas.drawRect(
            boxRect.left,
            boxRect.top,
            boxRect.left + CORNER_WIDTH,
            boxRect.top + SCREEN_RATE,
            cornerPaint
        )
        //right, top
        canvas.drawRect(
            boxRect.right - SCREEN_RATE,
            boxRect.top,
            boxRect.right,
            boxRect.top + CORNER_WIDTH,
            cornerPaint
        )
        canvas.drawRect(
            boxRect.right - CORNER_WIDTH,
            boxRect.top,
            boxRect.right,
            boxRect.top + SCREEN_RATE,
            cornerPaint
        )

        //left, bottom
        canvas.drawRect(
            boxRect.left,
            boxRect.bottom - CORNER_WIDTH,
            boxRect.left + SCREEN_RATE,
            boxRect.bottom,
            cornerPaint
        )
        canvas.drawRect(
            boxRect.left,
            boxRect.bottom - SCREEN_RATE,
            boxRect.left + CORNER_WIDTH,
            boxRect.bottom,
            cornerPaint
        )
        //right, bottom
        canvas.drawRect(
            boxRect.right - SCREEN_RATE,
            boxRect.bottom - CORNER_WIDTH,
            boxRect.right,
            boxRect.bottom,
            cornerPaint
        )
        canvas.drawRect(
            boxRect.right - CORNER_WIDTH,
            boxRect.bottom - SCREEN_RATE,
            boxRect.right,
            boxRect.bottom,
            cornerPaint
        )
    }

    /**
     * Adds a graphic to the overlay.
     */
    fun add(graphic: Graphic) {
        synchronized(lock) {
            graphics.add(graphic)
        }
    }

    /**
     * Clears out the overlay so it has nothing to draw.
     */
    override fun clear() {
        synchronized(lock) { graphics.clear() }
        // postInvalidate lets clear be called off the UI thread.
        postInvalidate()
    }

    /**
     * Returns a [RectF] for the center cose reticle rectangle in relative
     * location on canvas. The returned [RectF] is in canvas coordinates.
     */
    override fun getBarcodeReticleBox(width: Int, height: Int): RectF {
        // Keeps the reticle a square whose side is the smaller of three quarters of the width and
        // two fifths of the height, centred on the view. For 1080x1920, 810 is more than 768, so
        // the side is 768 and the box spans (156, 576) to (924, 1344).
        if (3 * width / 4F < 2 * height / 5F) {
            //Based on width
            return RectF(
                (width - 3 * width / 4F) / 2,
                (height - 3 * width / 4F) / 2,
                (width - 3 * width / 4F) / 2 + 3 * width / 4F,
                (height - 3 * width / 4F) / 2 + 3 * width / 4F
            )
        } else {
            //Based on height
            return RectF(
                (width - 2 * height / 5F) / 2,
                (height - 2 * height / 5F) / 2,
                (width - 2 * height / 5F) / 2 + 2 * height / 5F,
                (height - 2 * height / 5F) / 2 + 2 * height / 5F
            )
        }
    }

    override fun getRectCenterPoint(): PointF {
        return PointF(width / 2F, height / 2F)
    }

    override fun initSizeAndTopOffset(size: Int, topOffset: Int) {

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        var layerRestoreTo = 0
        // Draws into an offscreen layer so the CLEAR eraser punches through only this overlay's
        // scrim and not what sits beneath the view.
        if (isCameraX) {
            layerRestoreTo = canvas.saveLayer(
                0f, 0f, width.toFloat(), height.toFloat(), null
            )
        }
        // Update the width and height scale factor when the preview width and height are confirmed.
        if (previewWidth > 0 && previewHeight > 0) {
            // Scale factors are updated only once both preview dimensions are known, to avoid
            // dividing by zero.
            widthScaleFactor = width.toFloat() / previewWidth.toFloat()
            heightScaleFactor = height.toFloat() / previewHeight.toFloat()
        }
        // Draw reticle used in Barcode Detector client.
        var boxRect = getBarcodeReticleBox(width, height)

        // The order matters: the scrim and hole come first, then the corners, text and line, and
        // the added graphics on top.
        drawRoundRect(canvas, boxRect)
        drawFrame(canvas, boxRect)
        drawTitleText(canvas, boxRect)
        drawLine(canvas, boxRect)

        // Holds the lock while iterating, so add and clear from other threads cannot modify the
        // list mid-draw.
        synchronized(lock) {
            for (graphic in graphics) {
                graphic.draw(canvas)
            }
        }
        // Restores to the count returned by saveLayer, which also discards any saves left
        // unbalanced by the graphics.
        if (isCameraX) {
            canvas.restoreToCount(layerRestoreTo)
        }


        //refresh rect by ANIMATION_DELAY
        postInvalidateDelayed(
            ANIMATION_DELAY, boxRect.left.toInt(), boxRect.top.toInt(),
            boxRect.right.toInt(), boxRect.bottom.toInt()
        )
    }
}
