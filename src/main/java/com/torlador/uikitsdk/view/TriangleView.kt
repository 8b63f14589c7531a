package com.torlador.uikitsdk.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

/**
 * A small filled triangle pointing up, drawn across the view's bounds (the pointer under a header
 * bubble). Its colour is [color], white unless set; [borderColor], once set, outlines it.
 */
open class TriangleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.WHITE
    }
    private val triangle = Path()

    var color: Int
        get() = paint.color
        set(value) {
            paint.color = value
            invalidate()
        }

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = resources.displayMetrics.density
        color = Color.TRANSPARENT
    }

    var borderColor: Int
        get() = borderPaint.color
        set(value) {
            borderPaint.color = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        triangle.reset()
        triangle.moveTo(width / 2f, 0f)
        triangle.lineTo(width.toFloat(), height.toFloat())
        triangle.lineTo(0f, height.toFloat())
        triangle.close()
        canvas.drawPath(triangle, paint)
        canvas.drawPath(triangle, borderPaint)
    }
}
