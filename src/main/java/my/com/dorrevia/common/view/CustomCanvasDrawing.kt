/*
 * Renders an off-screen ARGB_8888 bitmap whose pixel size comes from dp dimensions and a fixed
 * DisplayMetrics, so output does not depend on the device's screen density. Every public drawing
 * call (rects, rounded or plain images, circles, backgrounds, text) takes positions in dp,
 * converts them with dpToPx or spToPx against those metrics, and paints onto the one Canvas backed
 * by that bitmap. Calls build up in the order made, so later ones paint over earlier ones. Text
 * goes through StaticLayout, and the measuring and drawing paths build identical layouts. done()
 * hands back the same bitmap once drawing is finished.
 */
package my.com.dorrevia.common.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View

import kotlin.math.ceil

import my.com.dorrevia.common.model.canvas.CanvasMultiLineOption
import my.com.dorrevia.common.model.canvas.CanvasRectOption
import my.com.dorrevia.common.model.canvas.CanvasTextMeasurementResult
import my.com.dorrevia.common.model.canvas.CanvasTextOption
import my.com.dorrevia.common.util.BitmapUtils

/**
 *  Custom Image Create
 *
 */
class CustomCanvasDrawing(
    context: Context,
    private val customDensityDpi: Int = 440,
    private val customDensity: Float = 2.75f,
    private val customScaledDensity: Float = 2.75f,
    private val customXdpi: Float = 440.0f,
    private val customYdpi: Float = 440.0f,
    private val bitmapWidthDp: Int,
    private val bitmapHeightDp: Int
) : View(context) {

    /**
     * Built only from the constructor values; with the defaults 1dp is 2.75px, so a bitmapWidthDp
     * of 360 gives 990px.
     */
    private val _displayMetrics = DisplayMetrics().apply {
        densityDpi = customDensityDpi
        density = customDensity
        scaledDensity = customScaledDensity
        xdpi = customXdpi
        ydpi = customYdpi
    }

    /**
     * Same instance as the private field, so any change a caller makes to it alters every later
     * dp, sp and px conversion.
     */
    val displayMetrics = _displayMetrics

    /**
     * Pixel sizes are truncated, so 101dp at 2.75 gives 277.75 and then 277px.
     */
    private val bitmap = Bitmap.createBitmap(
        displayMetrics,
        dpToPx(bitmapWidthDp).toInt(),
        dpToPx(bitmapHeightDp).toInt(),
        Bitmap.Config.ARGB_8888
    )

    /**
     * Cached pixel sizes used for horizontal centring and for the full-bitmap fills.
     */
    private val bitmapWidthPx = bitmap.width

    private val bitmapHeightPx = bitmap.height

    /**
     * Target of every drawing call; its drawing goes straight into bitmap.
     */
    private val canvas = Canvas(bitmap)

    /**
     * All four edges are taken as absolute dp, unlike the public rect calls, which measure right
     * or bottom inward from the bitmap edge.
     */
    private fun draw(canvasRectOption: CanvasRectOption) {
        drawRect(
            canvasRectOption,
            canvasRectOption.leftPosition,
            canvasRectOption.topPosition,
            canvasRectOption.rightPosition,
            canvasRectOption.bottomPosition,
            canvasRectOption.radiusX,
            canvasRectOption.radiusY
        )
    }

    /**
     * Text size is given in sp and scaled by scaledDensity, so 14sp becomes 38.5px with the
     * defaults.
     */
    private fun generateTextPaint(canvasTextOption: CanvasTextOption): TextPaint {
        return TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            typeface = canvasTextOption.textTypeface
            color = canvasTextOption.textColor
            textSize = spToPx(canvasTextOption.customTextSize)
        }
    }

    /**
     * Passes the internal canvas to View.draw(Canvas), then returns the backing bitmap itself
     * rather than a copy, so further drawing calls still change it.
     */
    fun done(): Bitmap {
        draw(canvas)
        return bitmap
    }

    /**
     * ascent is negative, so descent minus ascent is the line height; subtracting descent leaves
     * the distance from line top to baseline, e.g. ascent -30, descent 8 gives 38 - 8 = 30.
     */
    private fun calTextBaseline(paint: Paint): Int {
        return (ceil(paint.fontMetrics.descent - paint.fontMetrics.ascent) - paint.fontMetrics.descent).toInt()
    }

    /**
     * Canvas.drawText positions by baseline, so adding the baseline offset makes y (dp) the top of
     * the first line.
     */
    private fun calTextY(paint: Paint, y: Int): Float {
        return dpToPx(y) + calTextBaseline(paint)
    }

    /**
     * sizeOfItem is in px and the result is the left x in px, e.g. 990px bitmap and 200px item
     * gives 495 - 100 = 395.
     */
    private fun centerWidth(sizeOfItem: Int): Float {
        return bitmapWidthPx / 2.0f - sizeOfItem / 2.0f
    }

    /**
     * Turns a distance from the bottom edge into a top-based dp coordinate.
     */
    private fun deductHeight(
        dp: Int
    ): Int {
        return bitmapHeightDp - dp
    }

    /**
     * Turns an inset from the right edge into a left-based dp coordinate, e.g. 16dp in a 360dp
     * bitmap gives 344.
     */
    private fun deductWidth(
        dp: Int
    ): Int {
        return bitmapWidthDp - dp
    }

    private fun drawRect(
        canvasRectOption: CanvasRectOption,
        leftPosition: Int,
        topPosition: Int,
        rightPosition: Int,
        bottomPosition: Int,
        radiusX: Int,
        radiusY: Int
    ) {
        // A positive strokeSize gives an outline of that width; zero or negative fills the shape.
        val style = if (canvasRectOption.strokeSize > 0) Paint.Style.STROKE else Paint.Style.FILL

        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = canvasRectOption.color
            strokeWidth = dpToPx(canvasRectOption.strokeSize)
            this.style = style
        }

        canvas.drawRoundRect(
            dpToPx(leftPosition),
            dpToPx(topPosition),
            dpToPx(rightPosition),
            dpToPx(bottomPosition),
            dpToPx(radiusX),
            dpToPx(radiusY),
            paint
        )
    }

    /**
     * All lines share the left x that centres the widest one, so shorter lines are left-aligned
     * within that block rather than centred one by one.
     */
    private fun drawTextInCenterX(text: String, paint: Paint, y: Int) {
        // Widest line decides the horizontal centring
        var textWidth = 0
        for (line in text.split("\n")) {
            val lineWidth = paint.measureText(line).toInt()
            if (lineWidth > textWidth) {
                textWidth = lineWidth
            }
        }
        drawText(text, paint, centerWidth(textWidth), y)
    }

    /**
     * Lines step down by descent minus ascent truncated to whole pixels, with no extra leading.
     */
    private fun drawText(text: String, paint: Paint, x: Float, y: Int) {
        var currentY = calTextY(paint, y)
        text.split("\n").forEach {
            canvas.drawText(it, x, currentY, paint)
            currentY += (paint.descent() - paint.ascent()).toInt()
        }
    }

    /**
     * On API 23 and above the Builder applies every option; the older constructor uses only width,
     * alignment, spacing and padding and always lays out the whole text. Both treat lineHeight as
     * added spacing and lineHeightMultiply as the multiplier.
     */
    private fun constructStaticLayout(
        canvasMultiLineOption: CanvasMultiLineOption,
        text: String,
        textPaint: TextPaint
    ): StaticLayout {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StaticLayout.Builder.obtain(text, canvasMultiLineOption.start, canvasMultiLineOption.end, textPaint, dpToPx(canvasMultiLineOption.width).toInt())
                .setAlignment(canvasMultiLineOption.alignment)
                .setTextDirection(canvasMultiLineOption.textDir)
                .setLineSpacing(canvasMultiLineOption.lineHeight, canvasMultiLineOption.lineHeightMultiply)
                .setIncludePad(canvasMultiLineOption.includePad)
                .setEllipsizedWidth(dpToPx(canvasMultiLineOption.ellipsizedWidth).toInt())
                .setEllipsize(canvasMultiLineOption.ellipsize)
                .setMaxLines(canvasMultiLineOption.maxLines)
                .setBreakStrategy(canvasMultiLineOption.breakStrategy)
                .setHyphenationFrequency(canvasMultiLineOption.hyphenationFrequency)
                .build()
        } else {
            StaticLayout(
                text,
                textPaint,
                dpToPx(canvasMultiLineOption.width).toInt(),
                canvasMultiLineOption.alignment,
                canvasMultiLineOption.lineHeightMultiply,
                canvasMultiLineOption.lineHeight,
                canvasMultiLineOption.includePad
            )
        }
    }

    /**
     * Same as drawRectByBitmapWidth: rightPosition is an inset from the right edge, while left,
     * top and bottom are absolute dp.
     */
    fun drawRect(canvasRectOption: CanvasRectOption) {
        drawByBitmapWidth(canvasRectOption)
    }

    fun drawRectByBitmapWidth(canvasRectOption: CanvasRectOption) {
        drawByBitmapWidth(canvasRectOption)
    }

    /**
     * Both rightPosition and bottomPosition are insets from the bitmap's right and bottom edges.
     */
    fun drawRectByBitmapWidthAndHeight(canvasRectOption: CanvasRectOption) {
        drawByBitmapWidthAndHeight(canvasRectOption)
    }

    /**
     * Loads the drawable through BitmapUtils with the custom metrics, falls back to BitmapFactory,
     * and returns silently if both give nothing. The image is clipped to the rounded rect and
     * stretched to viewWidth by viewHeight dp, which default to the rect size; a 100px image in a
     * 50dp view scales by 137.5 / 100 = 1.375.
     */
    fun drawRoundedBitmap(
        resource: Int,
        startX: Int,
        topY: Int,
        endX: Int,
        bottomY: Int,
        radius: Int = 0,
        radiusTopLeft: Int = radius,
        radiusTopRight: Int = radius,
        radiusBottomLeft: Int = radius,
        radiusBottomRight: Int = radius,
        viewWidth: Int = endX - startX,
        viewHeight: Int = bottomY - topY
    ) {
        var bitmap = BitmapUtils.convertDrawableToBitmap(context, displayMetrics, resource)

        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(resources, resource) ?: return
        }

        val startXInPx = dpToPx(startX)
        val endXInPx = dpToPx(endX)
        val topYInPx = dpToPx(topY)
        val bottomYInPx = dpToPx(bottomY)
        val viewWidthInPx = dpToPx(viewWidth)
        val viewHeightInPx = dpToPx(viewHeight)

        val imageWidth = bitmap.width.toFloat()
        val imageHeight = bitmap.height.toFloat()

        val rect = RectF(startXInPx, topYInPx, endXInPx, bottomYInPx)
        // Path radii run in x,y pairs for top-left, top-right, bottom-right, bottom-left; each
        // corner uses one radius for both axes.
        val corners = floatArrayOf(dpToPx(radiusTopLeft), dpToPx(radiusTopLeft), dpToPx(radiusTopRight), dpToPx(radiusTopRight), dpToPx(radiusBottomRight), dpToPx(radiusBottomRight), dpToPx(radiusBottomLeft), dpToPx(radiusBottomLeft))

        val paint = Paint(Paint.ANTI_ALIAS_FLAG)

        val clipPath = Path().apply {
            addRoundRect(rect, corners, Path.Direction.CW)
        }

        // The clip is set after save(), so restore() undoes it and later drawing is not
        // clipped to this rounded rect.
        canvas.save()

        canvas.clipPath(clipPath)

        canvas.translate(startXInPx, topYInPx)

        // Scale is worked out after translate, so it applies from the rect's top-left corner.
        val scaleX = (viewWidthInPx / imageWidth)
        val scaleY = (viewHeightInPx / imageHeight)

        canvas.scale(scaleX, scaleY)

        canvas.drawBitmap(bitmap, 0f, 0f, paint)

        canvas.clipRect(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat())

        canvas.restore()
    }

    /**
     * Sets end on the caller's option object, changing it. With centerX the layout box is centred,
     * and a StaticLayout's width is the width it was built with, not the text's widest line. The
     * layout's own alignment then places text inside that box. The result gives px sizes and dp
     * sizes truncated to Int.
     */
    private fun drawMultilineText(
        text: String,
        textPaint: TextPaint,
        canvasMultiLineOption: CanvasMultiLineOption,
        x: Float = 0.0f,
        y: Float
    ): CanvasTextMeasurementResult {
        canvasMultiLineOption.end = text.length
        val dynamicLayout = constructStaticLayout(canvasMultiLineOption, text, textPaint)
        val xMargin = if (canvasMultiLineOption.centerX) {
            centerWidth(dynamicLayout.width)
        } else {
            x
        }
        drawByBitmapWidthAndHeight(dynamicLayout, canvas, xMargin, y)

        val width = dynamicLayout.width
        val height = dynamicLayout.height

        return CanvasTextMeasurementResult(
            width, height,
            pxToDp(width).toInt(), pxToDp(height).toInt()
        )
    }

    private fun drawByBitmapWidth(canvasRectOption: CanvasRectOption) {
        drawRect(
            canvasRectOption,
            canvasRectOption.leftPosition,
            canvasRectOption.topPosition,
            deductWidth(canvasRectOption.rightPosition),
            canvasRectOption.bottomPosition,
            canvasRectOption.radiusX,
            canvasRectOption.radiusY
        )
    }

    private fun drawByBitmapWidthAndHeight(canvasRectOption: CanvasRectOption) {
        drawRect(
            canvasRectOption,
            canvasRectOption.leftPosition,
            canvasRectOption.topPosition,
            deductWidth(canvasRectOption.rightPosition),
            deductHeight(canvasRectOption.bottomPosition),
            canvasRectOption.radiusX,
            canvasRectOption.radiusY
        )
    }

    /**
     * restoreToCount sits in finally, so the translation never carries over to later drawing, even
     * if the layout's draw throws.
     */
    private fun drawByBitmapWidthAndHeight(dynamicLayout: StaticLayout, canvas: Canvas, xMargin: Float, y: Float) {
        val saveCount = canvas.save()
        canvas.translate(xMargin, y)
        try {
            dynamicLayout.draw(canvas)
        } finally {
            canvas.restoreToCount(saveCount)
        }
    }

    /**
     * Fills the whole bitmap with one colour, whatever the name suggests.
     */
    fun drawByBitmapWidthAndHeight(backgroundColor: Int) {
        val backgroundColorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = backgroundColor
        }
        canvas.drawRect(Rect(0, 0, bitmapWidthPx, bitmapHeightPx), backgroundColorPaint)
    }

    /**
     * x and y are the top-left of the circle's bounding square in dp, so x=10 and radius=20 puts
     * the centre at 30dp, which is 82.5px.
     */
    fun drawCircleIcon(
        radius: Int,
        backgroundColor: Int,
        x: Int,
        y: Int
    ) {
        val backgroundColorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = backgroundColor
        }

        canvas.drawCircle(
            dpToPx(x + radius),
            dpToPx(y + radius),
            dpToPx(radius),
            backgroundColorPaint
        )
    }

    /**
     * The bitmap is drawn at its own pixel size with no scaling; only the position is converted
     * from dp.
     */
    fun drawImage(bitmap: Bitmap, x: Int, y: Int) {
        canvas.drawBitmap(
            bitmap, dpToPx(x), dpToPx(y), null
        )
    }

    /**
     * Centres by the bitmap's pixel width.
     */
    fun drawImageInMiddleX(bitmap: Bitmap, y: Int) {
        canvas.drawBitmap(
            bitmap, centerWidth(bitmap.width), dpToPx(y), null
        )
    }

    /**
     * Covers the whole bitmap; xRadius and yRadius both default to radius.
     */
    fun drawRoundedBackground(backgroundColor: Int, radius: Int, xRadius: Int = radius, yRadius: Int = radius) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = backgroundColor
        }

        canvas.drawRoundRect(
            0f,
            0f,
            bitmapWidthPx.toFloat(),
            bitmapHeightPx.toFloat(),
            dpToPx(xRadius),
            dpToPx(yRadius),
            paint
        )
    }

    /**
     * x and y are dp. The default option is rebuilt on each call and spans from x to the right
     * edge, e.g. bitmapWidthDp 360 and x 20 give a 340dp wide layout.
     */
    fun drawText(
        text: String,
        canvasTextOption: CanvasTextOption,
        y: Int,
        x: Int = 0,
        canvasMultiLineOption: CanvasMultiLineOption = CanvasMultiLineOption(width = bitmapWidthDp - x)
    ): CanvasTextMeasurementResult {
        val paint = generateTextPaint(canvasTextOption)
        return drawMultilineText(
            text,
            paint,
            canvasMultiLineOption,
            dpToPx(x),
            dpToPx(y)
        )
    }

    /**
     * Plain-text path with no wrapping: only explicit newlines break lines.
     */
    fun drawTextInCenterX(text: String, canvasTextOption: CanvasTextOption, y: Int) {
        val paint = generateTextPaint(canvasTextOption)
        drawTextInCenterX(text, paint, y)
    }

    /**
     * Draws from x 0; whether the block is centred depends only on canvasMultiLineOption.centerX,
     * and the measurement is discarded.
     */
    fun drawTextInCenterX(text: String = "", canvasTextOption: CanvasTextOption, y: Int, canvasMultiLineOption: CanvasMultiLineOption) {
        val paint = generateTextPaint(canvasTextOption)

        drawMultilineText(
            text,
            paint,
            canvasMultiLineOption,
            0f,
            dpToPx(y)
        )
    }

    /**
     * dp width left between two horizontal insets, e.g. 360 - 16 - 16 = 328.
     */
    fun calculateTextWidth(startPosition: Int, endPosition: Int) = bitmapWidthDp - startPosition - endPosition

    /**
     * Builds the same layout as drawText without drawing it, so the size it reports matches the
     * size drawn with the same options; it also sets end on the passed option.
     */
    fun calculateMultiLineTextSize(
        text: String,
        canvasTextOption: CanvasTextOption,
        canvasMultiLineOption: CanvasMultiLineOption = CanvasMultiLineOption(width = bitmapWidthDp)
    ): CanvasTextMeasurementResult {
        val paint = generateTextPaint(canvasTextOption)
        canvasMultiLineOption.end = text.length
        val dynamicLayout: Layout = constructStaticLayout(canvasMultiLineOption, text, paint)

        val width = dynamicLayout.width
        val height = dynamicLayout.height

        return CanvasTextMeasurementResult(
            width, height,
            pxToDp(width).toInt(), pxToDp(height).toInt()
        )
    }

    /**
     * Multiplies by density, e.g. 10dp gives 27.5px with the defaults.
     */
    fun dpToPx(dp: Int): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), _displayMetrics)
    }

    /**
     * Plain division with no rounding; callers truncate with toInt.
     */
    fun pxToDp(px: Int): Float {
        return px / _displayMetrics.density
    }

    /**
     * Uses scaledDensity rather than density, so the two can set text and shape scale on their
     * own.
     */
    fun spToPx(sp: Int): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), _displayMetrics)
    }
}
