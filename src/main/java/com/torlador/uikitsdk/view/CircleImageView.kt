package com.torlador.uikitsdk.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view that shows its picture cut to the largest circle that fits the view (avatars),
 * ringed by a [borderWidth] px border in [borderColor] (no border while the width is 0).
 */
open class CircleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val circle = Path()
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.TRANSPARENT
    }

    var borderColor: Int
        get() = borderPaint.color
        set(value) {
            borderPaint.color = value
            invalidate()
        }

    var borderWidth: Int = 0
        set(value) {
            field = value
            borderPaint.strokeWidth = value.toFloat()
            invalidate()
        }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        circle.reset()
        val contentWidth = (w - paddingLeft - paddingRight).toFloat()
        val contentHeight = (h - paddingTop - paddingBottom).toFloat()
        circle.addCircle(
            paddingLeft + contentWidth / 2f,
            paddingTop + contentHeight / 2f,
            minOf(contentWidth, contentHeight) / 2f,
            Path.Direction.CW
        )
    }

    override fun onDraw(canvas: Canvas) {
        val saved = canvas.save()
        canvas.clipPath(circle)
        super.onDraw(canvas)
        canvas.restoreToCount(saved)
        if (borderWidth > 0) {
            // Drawn inside the circle's edge so the clip does not cut half of the stroke off.
            val radius = (minOf(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom) - borderWidth) / 2f
            canvas.drawCircle(
                paddingLeft + (width - paddingLeft - paddingRight) / 2f,
                paddingTop + (height - paddingTop - paddingBottom) / 2f,
                radius,
                borderPaint
            )
        }
    }
}
