/*
 * Draws a speech-bubble shape: a rounded rectangle with a triangular arrow on one side (TOP,
 * BOTTOM, LEFT or RIGHT). onBoundsChange builds both shapes into mPath, and draw fills mPath with
 * mPaint on top of what GradientDrawable draws. setPadding adds arrowsHeight on the arrow's side
 * and getPadding reports the result, so a host view's content stays clear of the arrow. mPath is
 * rebuilt only in onBoundsChange. Changes made through the position, arrow padding or arrow radius
 * setters appear in the shape only after the next bounds change.
 */
package com.torlador.uikitsdk.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil

/**
 * arrowsHeight is fixed for the drawable's life. It is both how far the arrow sticks out and how
 * much padding its side gains.
 */
class ArrowsDrawable(
        @Position arrowsPosition: Int,
        private val arrowsHeight: Float = TngDensityUtil.dp2px(12f)
) : GradientDrawable() {

    private val mPaint = Paint()
    /**
     * Stays null until setPadding is first called; until then getPadding defers to
     * GradientDrawable.
     */
    private var mPadding: Rect? = null
    private var arrowsWidth = 0f
    /**
     * mLeft..mBottom keep the caller's padding without the arrow, so setArrowsPosition can apply
     * it again on a new side.
     */
    private var mLeft = 0
    private var mTop = 0
    private var mRight = 0
    private var mBottom = 0
    private var arrowsPadding = 0f
    private var arrowsRadius = 0f
    private var mPath = Path()


    //初始化箭头的位置
    @Position
    private var arrowsPosition = Gravity.BOTTOM

    /**
     * Corner radius of the rectangle part of mPath; setCornerRadius only stores it here and does
     * not call GradientDrawable's version.
     */
    var radius = 0f
        private set

    //箭头位置
    @IntDef(Gravity.TOP, Gravity.BOTTOM, Gravity.LEFT, Gravity.RIGHT)
    @Retention(AnnotationRetention.SOURCE)
    annotation class Position

    /**
     * arrowsPadding starts equal to radius, so by default the arrow's base begins where the
     * rectangle's corner curve ends.
     */
    init {
        this.arrowsPosition = Gravity.BOTTOM
        arrowsRadius = TngDensityUtil.dp2px(4f)//箭头的圆角
        arrowsWidth = TngDensityUtil.dp2px(13f) //三角形的宽度
        radius = TngDensityUtil.dp2px(8f)//圆角
        arrowsPadding = radius//箭头距离边角的位置
        this.arrowsPosition = arrowsPosition
        initPaint()//初始化画笔
    }

    /**
     * Calling setPadding again with the stored values moves the extra arrowsHeight to the new
     * side.
     */
    fun setArrowsPosition(arrowsPosition: Int) {
        this.arrowsPosition = arrowsPosition
        //设置这些参数之后从新setpadding 一次
        setPadding(mLeft, mTop, mRight, mBottom)
        invalidateSelf()
    }

    fun setPadding(p: Int) {
        setPadding(p, p, p, p)
    }

    /**
     * Example: padding 10 on all sides, arrowsHeight 12 and position LEFT give mPadding (22, 10,
     * 10, 10). An unknown position is treated as BOTTOM.
     */
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        mLeft = left
        mTop = top
        mRight = right
        mBottom = bottom
        if (mPadding == null) {
            mPadding = Rect()
        }
        var padLeft = mLeft
        var padTop = mTop
        var padRight = mRight
        var padBom = mBottom
        when (arrowsPosition) {
            Gravity.LEFT -> padLeft = (mLeft + arrowsHeight).toInt()
            Gravity.RIGHT -> padRight = (mRight + arrowsHeight).toInt()
            Gravity.TOP -> padTop = (mTop + arrowsHeight).toInt()
            Gravity.BOTTOM -> padBom = (mBottom + arrowsHeight).toInt()
            else -> padBom = (mBottom + arrowsHeight).toInt()
        }
        mPadding!!.set(padLeft, padTop, padRight, padBom)
        invalidateSelf()
    }

    /**
     * Returns true once setPadding has run, so a host view uses the padding with the arrow
     * included.
     */
    override fun getPadding(padding: Rect): Boolean {
        return if (mPadding != null) {
            padding.set(mPadding!!)
            true
        } else {
            super.getPadding(padding)
        }
    }

    override fun setCornerRadius(radius: Float) {
        this.radius = radius
    }

    /**
     * Only when the position really changes and a host is given is this drawable set again on the
     * host. It goes in as the image of an ImageView that already has a drawable, and as the
     * background otherwise.
     */
    fun setArrowsPosition(@Position arrowsPosition: Int, hostView: View?) {
        val diff = arrowsPosition != this.arrowsPosition
        setArrowsPosition(arrowsPosition)
        if (diff && hostView != null) {
            if (hostView is ImageView && hostView.drawable != null) {
                hostView.setImageDrawable(this)
            } else {
                hostView.background = this
            }
        }
    }

    /**
     * Sets the colour of mPaint, which fills the bubble path, not GradientDrawable's own fill.
     */
    override fun setColor(color: Int) {
        mPaint.color = color
        invalidateSelf()
    }

    fun setArrowPadding(arrowsPadding: Float) {
        this.arrowsPadding = arrowsPadding
        invalidateSelf()
    }

    fun setArrowWidth(arrowWidth: Float) {
        this.arrowsWidth = arrowWidth
    }

    fun setArrowsRadius(arrowsRadius: Float) {
        this.arrowsRadius = arrowsRadius
        invalidateSelf()
    }

    /**
     * The superclass draws first and the bubble path is filled over it.
     */
    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        canvas.drawPath(mPath, mPaint)
    }

    /**
     * A width of zero or less falls back to twice arrowsHeight; for example, 12 gives 24.
     */
    private fun getArrowsWidth(): Float {
        return if (arrowsWidth <= 0) {
            (arrowsHeight * 2).toFloat()
        } else arrowsWidth
    }

    /**
     * (x1,y1) and (x2,y2) are the arrow's base on the rectangle's edge and (x3,y3) is its tip. The
     * rectangle gives up arrowsHeight on the arrow's side. BOTTOM example: bounds (0,0,200,100),
     * arrowsHeight 12, arrowsWidth 24, arrowsPadding 16 give base (16,88)-(40,88), tip (28,100)
     * and rectangle (0,0,200,88).
     */
    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        val width = bounds.width()
        val height = bounds.height()
        val arrowsWidth = getArrowsWidth()
        val half = arrowsWidth / 2
        val left = bounds.left
        val top = bounds.top
        var x1 = 0f
        var x2 = 0f
        var x3 = 0f
        var y1 = 0f
        var y2 = 0f
        var y3 = 0f
        var rectLeft = 0f
        var rectTop = 0f
        var rectWidth = 0f
        var rectHeight = 0f
        when (arrowsPosition) {
            Gravity.TOP -> {
                x1 = left + arrowsPadding
                y1 = top + arrowsHeight
                x2 = x1 + arrowsWidth
                y2 = y1
                x3 = x1 + half
                y3 = (y1 - arrowsHeight).toFloat()


                rectLeft = left.toFloat()
                rectTop = top + arrowsHeight

                rectWidth = width.toFloat()
                rectHeight = (height - arrowsHeight).toFloat()
            }
            // The base is vertical at arrowsHeight in from the right edge and starts arrowsPadding
            // below the top; the tip is arrowsHeight further right.
            Gravity.RIGHT -> {
                val rightCenter = left + width - arrowsHeight
                x1 = rightCenter
                y1 = top + arrowsPadding
                x3 = x1 + arrowsHeight
                y3 = y1 + half

                rectLeft = left.toFloat()
                rectTop = top.toFloat()

                rectWidth = width - arrowsHeight
                rectHeight = height.toFloat()

                x2 = x1
                y2 = y1 + arrowsWidth
            }
            // The rectangle starts at x1, arrowsHeight in from the left edge, and the tip points
            // left to the bounds' edge.
            Gravity.LEFT -> {
                val leftCenter = left + arrowsHeight
                x1 = leftCenter
                y1 = top + arrowsPadding
                x3 = x1 - arrowsHeight
                y3 = y1 + half

                rectLeft = x1
                rectTop = top.toFloat()

                rectWidth = width - arrowsHeight
                rectHeight = height.toFloat()
                y2 = y1 + arrowsWidth
                x2 = x1
            }
            // bottom, also used for any other position
            else -> {
                x1 = left + arrowsPadding
                y1 = top + height - arrowsHeight
                x2 = x1 + arrowsWidth
                y2 = y1
                x3 = x1 + half
                y3 = (y1 + arrowsHeight).toFloat()

                rectLeft = left.toFloat()
                rectTop = top.toFloat()
                rectWidth = width.toFloat()
                rectHeight = height - arrowsHeight
            }
        }
        // reset drops the old geometry; the triangle and the rounded rectangle are then added as
        // two subpaths and filled together.
        mPath.reset()
        addTrianglePath(mPath, arrowsRadius, x1, y1, x2, y2, x3, y3)

        val rectf = RectF(rectLeft, rectTop, rectWidth + rectLeft, rectHeight + rectTop)
        mPath.addRoundRect(rectf, radius, radius, Path.Direction.CW)
    }

    /**
     * Only the tip is rounded. The path runs straight along the base, stops cornerRadius short of
     * the tip, curves past the tip using it as the control point, and close returns to (x1,y1).
     */
    private fun addTrianglePath(path: Path, cornerRadius: Float, x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) {
        path.moveTo(x1, y1)
        path.lineTo(x2, y2)

        val xy1 = getCornerCoordinateEnd(cornerRadius, x2, y2, x3, y3)

        path.lineTo(xy1[0], xy1[1])

        val xy2 = getCornerCoordinateStart(cornerRadius, x3, y3, x1, y1)

        path.cubicTo(xy1[0], xy1[1], x3, y3, xy2[0], xy2[1])
        path.close()
    }

    /**
     * Returns the point cornerRadius back from (x2,y2) toward (x1,y1). Example: (40,88) to
     * (28,100) gives 135°, so with radius 4 the point is about (30.83, 97.17).
     */
    private fun getCornerCoordinateEnd(cornerRadius: Float, x1: Float, y1: Float, x2: Float, y2: Float): FloatArray {
        val degree = getDegree(x1, y1, x2, y2)
        val dx = getRightSideFromDegree(degree, cornerRadius.toDouble())
        val dy = getLeftSideFromDegree(degree, cornerRadius.toDouble())
        return floatArrayOf((x2 - dx).toFloat(), (y2 - dy).toFloat())
    }

    /**
     * Mirror of getCornerCoordinateEnd: the point cornerRadius forward from (x1,y1) toward
     * (x2,y2).
     */
    private fun getCornerCoordinateStart(cornerRadius: Float, x1: Float, y1: Float, x2: Float, y2: Float): FloatArray {
        val degree = getDegree(x1, y1, x2, y2)
        val dx = getRightSideFromDegree(degree, cornerRadius.toDouble())
        val dy = getLeftSideFromDegree(degree, cornerRadius.toDouble())
        return floatArrayOf((x1 + dx).toFloat(), (y1 + dy).toFloat())
    }

    /**
     * Fill style with anti-aliasing fills the bubble with smoothed edges.
     */
    private fun initPaint() {
        mPaint.style = Paint.Style.FILL
        mPaint.strokeWidth = 1f
        mPaint.isAntiAlias = true
    }

    companion object {
        const val LEFT = 0
        const val TOP = 0
        const val RIGHT = 0
        const val BOTTOM = 0
    }
}
