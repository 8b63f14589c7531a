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
 * bubble). Its colour is [color], white unless set.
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

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        triangle.reset()
        triangle.moveTo(width / 2f, 0f)
        triangle.lineTo(width.toFloat(), height.toFloat())
        triangle.lineTo(0f, height.toFloat())
        triangle.close()
        canvas.drawPath(triangle, paint)
    }
}
