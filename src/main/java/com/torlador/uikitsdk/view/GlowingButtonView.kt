/*
 * Draws a rounded bar filled with a horizontal three-color gradient and surrounded by an outer
 * blur glow whose radius pulses while an animator runs. The animator writes glowPadding and
 * invalidates the view. onDraw then maps that padding to one of 20 BlurMaskFilters precomputed in
 * init, so no filter is allocated per frame. The bar is inset on every side by maxGlowPadding,
 * which leaves room for the outer blur inside the view bounds. startAnimation and stopAnimation
 * also show and hide the view, and detaching from the window stops the animation.
 */
package com.torlador.uikitsdk.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.view.animation.LinearInterpolator

import app.malwarescan.aa

import my.com.dorrevia.ewallet.library.utils.TngDensityUtil

class GlowingButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val paint = Paint()

    //颜色渐变数组
    private val glowColors = intArrayOf(
        Color.parseColor(aa.b(634)),
        Color.parseColor(aa.b(635)),
        Color.parseColor(aa.b(636))
    )
    //主体圆角半径
    private val cornerRadius = 130f
    //外发光扩散范围
    private var glowPadding = TngDensityUtil.dp2px(3).toFloat()
    /**
     * Inset for the bar's rectangle in onDraw and the upper end of the animated padding.
     */
    private var maxGlowPadding = TngDensityUtil.dp2px(8).toFloat()
    /**
     * Together with glowPaddingEnd, this bounds the blur radii precomputed in blurCache; padding
     * values outside that range clamp to the first or last filter.
     */
    private var glowPaddingStart: Float = TngDensityUtil.dp2px(3).toFloat()
    private var glowPaddingEnd: Float = TngDensityUtil.dp2px(8).toFloat()

    //动画
    private var animator: ValueAnimator? = null

    //动画时长
    private val animTime: Long = 2000

    //光效模糊
    private var blurCache = SparseArray<BlurMaskFilter>()
    private var currentBlurIndex = -1

    /**
     * 获取当前距离的对应模糊值
     */
    private fun getClosestBlurFilter(padding: Float): BlurMaskFilter {
        //0-19
        val index = (((padding - glowPaddingStart) / (glowPaddingEnd - glowPaddingStart)) * 19)
            .toInt().coerceIn(0, 19)
        // Example at density 2: start is 6px and end is 16px, so a padding of 11px gives (5/10)*19
        // = 9.5, truncated to index 9. The clamp to 0..19 relies on blurCache holding exactly 20
        // entries.
        return blurCache[index]
    }

    /**
     * Built on every draw from the current width, so the gradient always spans the view from its
     * left edge to its right edge.
     */
    private fun getGlowShader(): Shader {
        return LinearGradient(
            0f, 0f, width.toFloat(), 0f,
            glowColors, null, Shader.TileMode.CLAMP
        )
    }

    init {
        // The count must match the 0..19 index range used by getClosestBlurFilter.
        precomputeBlurFilters(20)
    }

    private fun precomputeBlurFilters(count: Int) {
        for (i in 0 until count) {
            // Spreads the radii evenly, so i=0 gives glowPaddingStart and i=count-1 gives
            // glowPaddingEnd; with 3dp and 8dp, each step adds 5/19 dp.
            val radius =
                glowPaddingStart + (glowPaddingEnd - glowPaddingStart) * (i / (count - 1.0f))
            blurCache.put(i, BlurMaskFilter(radius, BlurMaskFilter.Blur.OUTER))
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels the endlessly repeating animator so it stops invalidating a detached view; this
        // also sets the view to GONE.
        stopAnimation()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.shader = getGlowShader()
        paint.maskFilter = getClosestBlurFilter(glowPadding)
        // The inset of maxGlowPadding on all sides gives the OUTER blur room to draw inside the
        // view.
        canvas.drawRoundRect(
            0f + maxGlowPadding, 0f + maxGlowPadding,
            width.toFloat() - maxGlowPadding, height.toFloat() - maxGlowPadding,
            cornerRadius, cornerRadius, paint
        )
    }

    /**
     * 开启动画
     */
    fun startAnimation() {
        visibility = View.VISIBLE
        // Listeners are removed before cancel so that an earlier animator cannot keep writing
        // glowPadding, which keeps only one animator driving the view.
        animator?.removeAllUpdateListeners()
        animator?.cancel()
        // The animation runs from the maximum padding to glowPaddingStart and back, then repeats
        // forever, so the swing is 8dp → 3dp → 8dp.
        animator = ValueAnimator.ofFloat(
            maxGlowPadding, glowPaddingStart, maxGlowPadding
        ).apply {
            duration = animTime
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener { animation ->
                glowPadding = animation.animatedValue as Float
                // Each frame redraws with the new padding, and that padding selects a new blur
                // filter.
                invalidate()
            }
            start()
        }
    }

    fun stopAnimation() {
        visibility = View.GONE
        animator?.removeAllUpdateListeners()
        animator?.cancel()
        animator = null
        // Resets to the smallest glow, so any draw before the next start uses the first blur
        // filter.
        glowPadding = glowPaddingStart
    }
}
