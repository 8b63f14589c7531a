/*
 * Draws a TextView's text as one centered line filled with a three-color linear gradient. Colors
 * and direction come from XML attributes at construction or from the setters. onSizeChanged and
 * the setters rebuild the gradient from the current width and height. onDraw lays the text out
 * itself, puts that gradient on the paint for one draw and then clears it. No gradient exists
 * until the first size change, so text drawn before then has no shader.
 */
package com.torlador.uikitsdk.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView

import app.malwarescan.aa

import my.com.dorrevia.ewallet.library.ui.R

@SuppressLint("AppCompatCustomView")
class GradientFillTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr) {
    /**
     * All three colors default to black, so any color left unset blends the gradient toward black.
     */
    private var gradientStartColor = Color.BLACK
    private var gradientCenterColor = Color.BLACK
    private var gradientEndColor = Color.BLACK
    private var linearGradient: LinearGradient? = null
    /**
     * Only 0 and 1 are handled. Any other value makes updateGradient throw, whether it came from
     * XML or from setGradientDirection.
     */
    private var gradientDirection = DIRECTION_LEFT_TO_RIGHT

    companion object {
        const val DIRECTION_LEFT_TO_RIGHT = 0
        /**
         * Selects the vertical gradient branch, which matches the value 1.
         */
        const val DIRECTION_TOP_TO_BOTTOM = 1
    }

    init {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.GradientFillTextView
            )
            gradientStartColor = typedArray.getColor(
                R.styleable.GradientFillTextView_gradientStartColor,
                gradientStartColor
            )
            gradientCenterColor = typedArray.getColor(
                R.styleable.GradientFillTextView_gradientCenterColor,
                gradientCenterColor
            )
            gradientEndColor = typedArray.getColor(
                R.styleable.GradientFillTextView_gradientEndColor,
                gradientEndColor
            )
            // The attribute is read as a plain int and not checked here, so a bad value only fails
            // later, on the first size change.
            gradientDirection = typedArray.getInt(
                R.styleable.GradientFillTextView_gradientDirection,
                DIRECTION_LEFT_TO_RIGHT
            )
            // The array is recycled only after all four values are read, and it must not be used
            // after this.
            typedArray.recycle()
        }
    }

    private fun updateGradient() {
        val width = width.toFloat()
        val height = height.toFloat()

        // Positions are null, so the color stops are spread evenly. For a width of 200 the start
        // color sits at x 0, the center color at x 100 and the end color at x 200. CLAMP holds the
        // end colors beyond those points.
        linearGradient = when (gradientDirection) {
            DIRECTION_LEFT_TO_RIGHT -> LinearGradient(
                0f, 0f, width, 0f, intArrayOf(
                    gradientStartColor,
                    gradientCenterColor,
                    gradientEndColor
                ), null, Shader.TileMode.CLAMP
            )

            1 -> LinearGradient(
                0f, 0f, 0f, height, intArrayOf(
                    gradientStartColor,
                    gradientCenterColor,
                    gradientEndColor
                ), null, Shader.TileMode.CLAMP
            )

            else -> throw IllegalArgumentException(aa.b(20))
        }
        paint.shader = linearGradient
    }

    override fun onDraw(canvas: Canvas) {
        // The layout width leaves out horizontal padding. On API 23 and later, text wider than
        // this is cut to one line with an ellipsis. The older constructor sets neither the line
        // limit nor the ellipsis.
        val paintWidth = width - paddingLeft - paddingRight

        val textPaint: TextPaint = paint
        val staticLayout = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StaticLayout.Builder.obtain(text, 0, text.length, textPaint, paintWidth)
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .setMaxLines(1)
                .setEllipsize(TextUtils.TruncateAt.END)
                .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
                .build()
        } else {
            StaticLayout(
                text, textPaint, paintWidth,
                Layout.Alignment.ALIGN_CENTER,
                lineSpacingMultiplier,
                lineSpacingExtra,
                true
            )
        }

        // Calculate vertical center offset
        val textHeight = staticLayout.height.toFloat()
        // Centers against the full view height and ignores vertical padding. A 100 px tall view
        // with 40 px of text gives an offset of 30.
        val verticalOffset = (height - textHeight) / 2.0f
        // Apply gradient before drawing
        textPaint.shader = linearGradient
        // Save canvas state
        canvas.save()
        canvas.translate(paddingLeft.toFloat(), verticalOffset)
        staticLayout.draw(canvas)
        canvas.restore()

        // Reset shader after drawing
        textPaint.shader = null
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateGradient()
    }

    fun setGradientColors(startColor: Int, centerColor: Int, endColor: Int) {
        gradientStartColor = startColor
        gradientCenterColor = centerColor
        gradientEndColor = endColor

        updateGradient()
        invalidate()
    }

    fun setGradientDirection(direction: Int) {
        this.gradientDirection = direction
        updateGradient()
        invalidate()
    }

    // Applies the typeface that FontSupport resolves for the given name
    fun setTypefaceName(typefaceName:String){
        if(typefaceName.isEmpty()) return
        typeface = FontSupport.getTypeFace(context, typefaceName)
    }
}
