/*
 * Horizontal row of plain dot views used as a step indicator. The selected dot is a 16dp-wide
 * rounded bar, and the others are 8dp circles; all are 8dp high with an 8dp gap between them. The
 * count comes from the constructor or, failing that, from XML, and init builds the dots. next
 * moves the selection one step right by swapping two children's backgrounds and widths.
 * updateIndicatorCount clears and rebuilds every dot. The two drawables are single instances
 * shared by all dots of one indicator.
 */
package my.com.dorrevia.common.coachmark

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.IntRange
import androidx.core.content.ContextCompat
import my.com.dorrevia.common.R
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil

class CoachMarkDotIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private var indicatorCount: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * A corner radius of 8dp on an 8dp-high shape gives the wide selected dot fully rounded ends.
     */
    private val selectBackground = run {
        val gd = GradientDrawable()
        gd.setColor(ContextCompat.getColor(context, R.color.tngd_0064FF))
        gd.shape = GradientDrawable.RECTANGLE
        gd.cornerRadius = TngDensityUtil.dp2px(8F).toFloat()
        gd
    }

    private val unselectBackground = run {
        val gd = GradientDrawable()
        gd.setColor(
            ContextCompat.getColor(
                context,
                my.com.dorrevia.ewallet.library.ui.R.color.tngd_DDDDDD
            )
        )
        gd.shape = GradientDrawable.OVAL
        gd
    }

    private val selectWidth = TngDensityUtil.dp2px(16)
    private val unselectWidth = TngDensityUtil.dp2px(8)
    private val defaultHeight = TngDensityUtil.dp2px(8)
    private val marginStart = TngDensityUtil.dp2px(8)

    private var currentSelected = 0

    fun getCurrentSelected(): Int {
        return currentSelected
    }

    init {
        if (childCount > 0) {
            LogUtils.e(IllegalArgumentException("do not support to add custom child in this layout yet"), true)
        }
        orientation = HORIZONTAL
        // The XML indicatorCount attribute is read only when no count was passed in (0) and
        // attributes exist. Its default is 0, which builds no dots.
        if (attrs != null && indicatorCount == 0) {
            val ta = context.obtainStyledAttributes(
                attrs,
                R.styleable.CoachMarkDotIndicator
            )
            indicatorCount =
                ta.getInt(R.styleable.CoachMarkDotIndicator_indicatorCount, 0)
            ta.recycle()
        }
        addDot(indicatorCount)
    }

    /**
     * Appends count dots. The dot whose index equals currentSelected gets the wide selected style,
     * so currentSelected must be set first. Every dot after the first gets an 8dp left margin.
     * Example: count 3 with currentSelected 1 gives widths 8, 16, 8dp. For count 0 or less it
     * returns early and indicatorCount keeps its old value.
     */
    private fun addDot(count: Int) {
        if (count <= 0) return
        repeat(count) { int ->
            val width: Int
            val background: GradientDrawable
            if (int == currentSelected) {
                width = selectWidth
                background = selectBackground
            } else {
                width = unselectWidth
                background = unselectBackground
            }
            val param = LayoutParams(width, defaultHeight)
            if (int > 0) {
                param.setMargins(marginStart, param.topMargin, param.rightMargin, param.bottomMargin)
            }
            val view = View(context)
            view.background = background
            addView(view, param)
        }
        indicatorCount = count
    }

    /**
     * Returns false without changing anything when the view is GONE or the last dot is already
     * selected. Example: with 3 dots, selection 1 moves to 2 and returns true; a further call
     * returns false.
     */
    fun next(): Boolean {
        if (visibility == View.GONE) return false
        if (currentSelected + 1 >= childCount) return false
        val unselectedView = getChildAt(currentSelected)
        val selectedView = getChildAt(++currentSelected)
        unselectedView.background = unselectBackground
        selectedView.background = selectBackground
        // Width changes take effect only when the params are reassigned, which requests a new
        // layout; the same object is reused for each view.
        var params = unselectedView.layoutParams
        if (params == null) {
            throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
        } else {
            params.width = unselectWidth
            unselectedView.layoutParams = params
            params = selectedView.layoutParams
            if (params == null) {
                throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
            } else {
                params.width = selectWidth
                selectedView.layoutParams = params
                return true
            }
        }
    }

    /**
     * Removes all dots and builds count new ones, with no range check on selectPosition. If
     * selectPosition lies outside 0 until count, no dot looks selected, and next still advances
     * from that index against childCount.
     */
    fun updateIndicatorCount(
        @IntRange(from = 0, to = 10) count: Int,
        selectPosition: Int = 0
    ) {
        // Must be set before addDot, which reads it to pick the selected dot.
        currentSelected = selectPosition
        if (childCount > 0) {
            removeAllViews();
        }
        addDot(count)
    }
}
