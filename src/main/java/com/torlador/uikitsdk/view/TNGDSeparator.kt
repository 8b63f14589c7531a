/*
 * A 1 dp horizontal divider drawn as a filled rectangle in the tngd_EBEBEB colour on a transparent
 * background. The rectangle covers the view's full height, inset 16 dp from the left and right
 * edges. Every constructor repeats the same paint and inset setup. During measurement the view
 * overwrites its own layout params with match-parent width and 1 dp height.
 */
package com.torlador.uikitsdk.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import my.com.dorrevia.ewallet.library.ui.R
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import stringpool.StringPool

class TNGDSeparator : View {
    private val paint: Paint
    /**
     * The insets are stored in pixels, converted from 16 dp once at construction.
     */
    private val marginLeft: Int
    private val marginRight: Int

    constructor(context: Context?) : super(context) {
        paint = Paint()
        paint.color = resources.getColor(R.color.tngd_EBEBEB)
        marginLeft = TngDensityUtil.dp2px(16)
        marginRight = TngDensityUtil.dp2px(16)
        setBackgroundColor(resources.getColor(android.R.color.transparent))
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        paint = Paint()
        paint.color = resources.getColor(R.color.tngd_EBEBEB)
        marginLeft = TngDensityUtil.dp2px(16)
        marginRight = TngDensityUtil.dp2px(16)
        setBackgroundColor(resources.getColor(android.R.color.transparent))
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        paint = Paint()
        paint.color = resources.getColor(R.color.tngd_EBEBEB)
        marginLeft = TngDensityUtil.dp2px(16)
        marginRight = TngDensityUtil.dp2px(16)
        setBackgroundColor(resources.getColor(android.R.color.transparent))
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        paint = Paint()
        paint.color = resources.getColor(R.color.tngd_EBEBEB)
        marginLeft = TngDensityUtil.dp2px(16)
        marginRight = TngDensityUtil.dp2px(16)
        setBackgroundColor(resources.getColor(android.R.color.transparent))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // For example, on a 1080 px wide view at a density where 16 dp is 48 px, the bar spans x =
        // 48 to 1032.
        canvas.drawRect(marginLeft.toFloat(), 0f, (width - marginRight).toFloat(), height.toFloat(), paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // These params are changed after super.onMeasure has already used them, so the new sizes
        // apply only on a later measure pass. layoutParams must be non-null here, or this line
        // throws.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = TngDensityUtil.dp2px(1)
    }

    private companion object {
        init {
            // This runs in the class's static initialisation, before any instance is built.
            StringPool.load(TNGDSeparator::class.java, 56)
        }
    }
}
