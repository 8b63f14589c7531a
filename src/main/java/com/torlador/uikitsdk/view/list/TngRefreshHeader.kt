/*
 * Draws a pull-to-refresh header for SmartRefreshLayout: a status line above a 24dp progress
 * image, coloured by a light or dark theme chosen at construction. The layout calls
 * onStateChanged, which stores the state and, when an I18n is set, swaps the status text. onMoving
 * turns the image in step with the pull, but only while that state is pull or release. When
 * refreshing starts, onStartAnimator runs an endless spin from wherever the pull left the image,
 * and onFinish stops it.
 */
package com.torlador.uikitsdk.view.list

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.torlador.uikitsdk.view.FontTextView
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import java.util.Objects
import my.com.dorrevia.ewallet.library.ui.R
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil

/**
 * Refresh header with a status text above a rotating progress image.
 */
class TngRefreshHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr:Int = 0, defStyleRes: Int = 0, theme: Theme? = null) :
    LinearLayout(context, attrs, defStyleAttr, defStyleRes), RefreshHeader {

    /**
     * Written by onStateChanged and read by onMoving, so drag rotation applies only while pulling
     * or ready to release.
     */
    var curRefreshState: RefreshState = RefreshState.None
    /**
     * Source of the status texts; while null, state changes leave the text as it is.
     */
    var i18n: I18n? = null

    private val tvHeader: FontTextView
    private val ivProgress: ImageView
    private val animator: ValueAnimator
    /**
     * Image angle when the spin began, added to each animated value so the spin continues from the
     * drag angle instead of jumping to zero.
     */
    private var startRotation: Float = 0f

    init {

        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL

        tvHeader = FontTextView(context, context.getString(R.string.font_type_rb_Medium))
        tvHeader.gravity = Gravity.CENTER
        tvHeader.setPadding(0, 0, 0, TngDensityUtil.dp2px(10))
        tvHeader.textSize = 14f

        ivProgress = ImageView(context)

        addView(tvHeader)
        addView(ivProgress, LayoutParams(TngDensityUtil.dp2px(24), TngDensityUtil.dp2px(24)))

        // Runs 0 to 360 every second with a linear interpolator and infinite repeats, giving a
        // steady one-turn-per-second spin; only onStartAnimator starts it.
        animator = ValueAnimator.ofFloat(0f, 360f).apply {
            duration = 1000
            addUpdateListener {
                // Example: a pull that stopped at 180 degrees and an animated value of 90 give 270
                // degrees.
                val rotation = startRotation + it.animatedValue as Float
                ivProgress.rotation = rotation
            }
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
        }

        // An explicit theme wins; otherwise the XML mode attribute decides, and creation from code
        // without attrs falls back to the light theme.
        updateTheme(theme ?: if (attrs != null) getThemeFromAttrs(attrs) else LightTheme())
    }

    private fun getThemeFromAttrs(attrs: AttributeSet) : Theme {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.TngRefreshHeader)
        // Any value other than THEME_DARK, including a missing attribute, yields the light theme.
        val mode = ta.getInt(R.styleable.TngRefreshHeader_mode,
            THEME_LIGHT
        )
        ta.recycle()
        return if (mode == THEME_DARK) {
            DarkTheme()
        } else {
            LightTheme()
        }
    }

    /**
     * Theme fields are resource ids: a colour resolved through ContextCompat, a drawable for the
     * image and a resource for the background.
     */
    private fun updateTheme(theme: Theme) {
        tvHeader.setTextColor(ContextCompat.getColor(context, theme.headerTextColor))
        ivProgress.setImageResource(theme.progressImg)
        setBackgroundResource(theme.backgroundRes)
    }

    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean {
        return false
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        return SpinnerStyle.Translate
    }

    override fun getView(): TngRefreshHeader {
        return this
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        // ValueAnimator.end() jumps to the final value, leaving the image one full turn past its
        // start angle, which looks the same; the returned 0 asks for no extra finish delay.
        animator.end()
        return 0
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {

    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
        Objects.toString(kernel)
    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {
        when (curRefreshState) {
            // percent is the pull distance over the header height, so half a pull turns the image
            // 180 degrees and a full pull one whole turn.
            RefreshState.PullDownToRefresh, RefreshState.ReleaseToRefresh -> ivProgress.rotation =
                360 * percent
            else -> {}
        }
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {

    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        startRotation = ivProgress.rotation
        animator.start()
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        curRefreshState = newState
        i18n?.let {
            when (newState) {
                RefreshState.PullDownToRefresh ->
                    tvHeader.text = it.pullToRefresh
                RefreshState.ReleaseToRefresh ->
                    tvHeader.text = it.releaseToRefresh
                RefreshState.Refreshing ->
                    tvHeader.text = it.refreshing
                else ->
                    newState.toString()
            }
        }
    }

    override fun setPrimaryColors(vararg colors: Int) {
        // no-op
    }

    class DarkTheme : Theme {
        override val headerTextColor: Int = R.color.tngd_FFFFFF
        override val progressImg: Int = R.drawable.kit_refresh_loading_light
        override val backgroundRes: Int = R.color.tngd_005ABE
    }

    interface I18n {
        val pullToRefresh: String
        val refreshing: String
        val releaseToRefresh: String
    }

    class LightTheme : Theme {
        override val headerTextColor: Int = R.color.tngd_787878
        override val progressImg: Int = R.drawable.kit_ic_loading_1
        override val backgroundRes: Int = R.color.tngd_FFFFFF
    }

    interface Theme {
        val backgroundRes: Int
        val headerTextColor: Int
        val progressImg: Int
    }

}
