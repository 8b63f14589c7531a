/*
 * Bottom-bar item that shows selection through text and background colors, and rounds only the top
 * outer corner of the first and last items. The init block resolves the colors once and builds
 * four shared drawables, one for each pair of edge and state. setSelect chooses text color and
 * background from position and maxCount, so both should be set before it is called. It then
 * reloads the icon through loadImage.
 */
package my.com.dorrevia.home.bottombar

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import my.com.dorrevia.ewallet.library.ui.R
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil

abstract class AbsBlueBackgroundItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseBottomNavigationItemView(context, attrs) {
    private var tvActiveColor: Int
    private var tvInActiveColor: Int
    private val bgActiveColor: Int
    private val bgInActiveColor: Int
    private val radius: Float

    private val leftSelectBg: GradientDrawable
    private val leftUnSelectBg: GradientDrawable
    private val rightSelectBg: GradientDrawable
    private val rightUnSelectBg: GradientDrawable

    init {
        tvActiveColor = ContextCompat.getColor(context, R.color.tngd_FFFFFF)
        tvInActiveColor = ContextCompat.getColor(context, R.color.tngd_787878)
        bgActiveColor = ContextCompat.getColor(context, R.color.tngd_0064FF)
        bgInActiveColor = ContextCompat.getColor(context, R.color.tngd_FFFFFF)
        radius = TngDensityUtil.dp2px(16.0f)

        leftSelectBg = GradientDrawable()
        // GradientDrawable corner radii are x/y pairs in the order top-left, top-right,
        // bottom-right, bottom-left, so this rounds only the top-left corner; the right drawables
        // below round only the top-right.
        leftSelectBg.cornerRadii = floatArrayOf(radius, radius, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f)
        leftSelectBg.setColor(bgActiveColor)

        leftUnSelectBg = GradientDrawable()
        leftUnSelectBg.cornerRadii = floatArrayOf(radius, radius, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f)
        leftUnSelectBg.setColor(bgInActiveColor)

        rightSelectBg = GradientDrawable()
        rightSelectBg.cornerRadii = floatArrayOf(0.0f, 0.0f, radius, radius, 0.0f, 0.0f, 0.0f, 0.0f)
        rightSelectBg.setColor(bgActiveColor)

        rightUnSelectBg = GradientDrawable()
        rightUnSelectBg.cornerRadii = floatArrayOf(0.0f, 0.0f, radius, radius, 0.0f, 0.0f, 0.0f, 0.0f)
        rightUnSelectBg.setColor(bgInActiveColor)

    }

    private fun isLeftEdge(): Boolean {
        return position == 0
    }

    private fun isRightEdge(): Boolean {
        return position + 1 == maxCount
    }

    override fun setSelect(isSelect: Boolean): BaseBottomNavigationItemView {
        this.isSelect = isSelect
        if (isSelect) {
            titleTv.setTextColor(tvActiveColor)
            // The left edge is tested first, so a lone item (position 0, maxCount 1) gets the left
            // drawable even though it is also the right edge.
            if (isLeftEdge()) {
                background = leftSelectBg
            } else if (isRightEdge()) {
                background = rightSelectBg
            } else {
                // Middle items get a plain color, which replaces any drawable background with
                // square corners.
                setBackgroundColor(bgActiveColor)
            }
        } else {
            titleTv.setTextColor(tvInActiveColor)
            if (isLeftEdge()) {
                background = leftUnSelectBg
            } else if (isRightEdge()) {
                background = rightUnSelectBg
            } else {
                setBackgroundColor(bgInActiveColor)
            }
        }
        // This runs after isSelect is stored because loadImage reads it to pick the active or
        // inactive icon.
        loadImage()
        return this
    }
}
