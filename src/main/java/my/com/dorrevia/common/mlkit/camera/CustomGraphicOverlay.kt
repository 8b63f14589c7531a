/*
 * Draws a barcode scanning frame over the camera preview. The whole view is dimmed, a square box
 * is cut out of the dimming, bracket marks outline its corners, and a scan-line bitmap steps down
 * through the box. The box is a horizontally centred square of side size, placed topOffset pixels
 * down, and both values come from initSizeAndTopOffset. Each onDraw schedules the next redraw of
 * just the box region after ANIMATION_DELAY, and that loop drives the line's movement.
 */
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
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import my.com.dorrevia.common.R
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil

class CustomGraphicOverlay(context: Context, attrs: AttributeSet) : AbsGraphicOverlay(context, attrs){
    /**
     * Side of the square box in pixels; it stays 250dp until initSizeAndTopOffset replaces it.
     */
    private var size = TngDensityUtil.dp2px(250)

    /**
     * Each corner bracket is made of two bars that are CORNER_WIDTH thick and SCREEN_RATE long.
     */
    private val CORNER_WIDTH = TngDensityUtil.dp2px(5)
    private val SCREEN_RATE = TngDensityUtil.dp2px(15)

    private var distance = TngDensityUtil.dp2px(0)    // 每次刷新扫描线移动的距离

    private var lineTop = 0f //临时记录扫描线当前的位置
    private var lineWith = TngDensityUtil.dp2px(5)    // 扫描线的宽度
    private var topOffset = 0
    private var ANIMATION_DELAY = 10L
    private var boxCornerRadius = 0f

    private val scrimPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.tngd_000000_60)
    }
    private val eraserPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.tngd_E52E47)
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    private val pathPaint = Paint().apply {
        style = Paint.Style.STROKE
        color = ContextCompat.getColor(context, R.color.tngd_FFFFFF_B3)
    }
    private val cornerPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.tngd_0064FF)
    }

    override fun clear() {
        postInvalidate()
    }

    override fun initSizeAndTopOffset(size: Int, topOffset: Int) {
        this.size = size
        this.topOffset = topOffset
    }

    /**
     * Centres the box horizontally: a view 1080 wide with size 750 gives left 165 and right 915,
     * with the top at topOffset.
     */
    override fun getBarcodeReticleBox(width: Int, height: Int): RectF {
        val left = ((width - size) / 2).toFloat()
        val top = topOffset.toFloat()
        return RectF(left, top, left + size, top + size)
    }

    override fun getRectCenterPoint(): PointF {
        val rectF = getBarcodeReticleBox(width, height)
        return PointF(rectF.centerX(), rectF.centerY())
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun drawLine(canvas: Canvas, boxRect: RectF) {
        val rect = Rect()
        rect.left = boxRect.left.toInt() //矩形左上角的x坐标
        rect.right = boxRect.right.toInt() //矩形右下角的x坐标
        // Once the line reaches or passes the box bottom, distance is reset, but this frame still
        // draws at the old position and the next frame starts 5dp below the top.
        lineTop = boxRect.top + distance

        if (lineTop >= boxRect.bottom) {
            distance = 0
        }

        distance += TngDensityUtil.dp2px(5)
        rect.top = lineTop.toInt() //矩形左上角的y坐标
        rect.bottom = (lineTop + lineWith).toInt()

        // The bitmap is stretched into a rect as wide as the box and lineWith tall.
        val drawable = context.resources.getDrawable(R.drawable.common_qr_scan_line, null)
        val bitmapDrawable = drawable as BitmapDrawable
        canvas.drawBitmap(bitmapDrawable.bitmap, null, rect, pathPaint)
    }

    private fun drawRoundRect(canvas: Canvas, boxRect: RectF) {
        // Dims the entire canvas first; the CLEAR round rect then erases that dimming inside the
        // box so the preview shows through.
        canvas.drawRect(
            0F,
            0F,
            canvas.width.toFloat(),
            canvas.height.toFloat(),
            scrimPaint
        )
        eraserPaint.style = Paint.Style.FILL
        canvas.drawRoundRect(
            boxRect,
            boxCornerRadius,
            boxCornerRadius,
            eraserPaint
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // With isCameraX the drawing goes into an offscreen layer, so the CLEAR erase acts on that
        // layer's pixels, which restoreToCount then merges back.
        val saveCount = if (isCameraX) {
            canvas.saveLayer(0F, 0F, width.toFloat(), height.toFloat(), null)
        } else 0
        // Scale factors are refreshed only for a positive preview size, which avoids dividing by
        // zero; for example, a view 1080 wide over a preview 720 wide gives 1.5.
        if (previewWidth > 0 && previewHeight > 0) {
            widthScaleFactor = width.toFloat() / previewWidth
            heightScaleFactor = height.toFloat() / previewHeight
        }

        //draw black

        val boxRect = getBarcodeReticleBox(width, height)
        drawRoundRect(canvas, boxRect)
        drawFrame(canvas, boxRect)
        drawLine(canvas, boxRect)
        if (isCameraX) {
            canvas.restoreToCount(saveCount)
        }
        // Only the box area is invalidated, since the scan line is the only part that changes
        // between frames.
        postInvalidateDelayed(ANIMATION_DELAY,boxRect.left.toInt(),boxRect.top.toInt(),
            boxRect.right.toInt(),boxRect.bottom.toInt())
    }

    private fun drawFrame(canvas: Canvas, rect: RectF) {
        // Top-left corner: a bar along the top edge and a bar down the left edge form an L, and
        // the next three pairs mirror it at the other corners.
        canvas.drawRect(rect.left,rect.top,rect.left + SCREEN_RATE,rect.top + CORNER_WIDTH,cornerPaint)
        canvas.drawRect(rect.left,rect.top,rect.left + CORNER_WIDTH,rect.top + SCREEN_RATE,cornerPaint)

        canvas.drawRect(rect.right- SCREEN_RATE,rect.top,rect.right,rect.top + CORNER_WIDTH,cornerPaint)
        canvas.drawRect(rect.right-CORNER_WIDTH,rect.top,rect.right,rect.top + SCREEN_RATE,cornerPaint)

        canvas.drawRect(rect.left,rect.bottom - CORNER_WIDTH,rect.left + SCREEN_RATE,rect.bottom,cornerPaint)
        canvas.drawRect(rect.left,rect.bottom - SCREEN_RATE,rect.left + CORNER_WIDTH,rect.bottom,cornerPaint)

        canvas.drawRect(rect.right - SCREEN_RATE,rect.bottom - CORNER_WIDTH,rect.right,rect.bottom,cornerPaint)
        canvas.drawRect(rect.right - CORNER_WIDTH,rect.bottom - SCREEN_RATE,rect.right,rect.bottom,cornerPaint)
    }
}
