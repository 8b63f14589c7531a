/*
 * Draws a horizontal row of ImageView dots and marks one of them as the current page. The init
 * block reads any XML attributes, builds dotCount children and then highlights selectedIndex. The
 * selected dot gets selectedDotBackgroundRes and the others get dotBackgroundRes; every dot except
 * the last gets dotSpacing as its end margin. The public setters change one field and restyle the
 * existing children, and only setDotCount rebuilds them and resets the selection to 0.
 */
package my.com.dorrevia.user.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout

import my.com.dorrevia.ewallet.library.ui.R

class PaginationDotsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    // 默认值
    private var selectedIndex: Int = 0
    private var dotCount: Int = 5
    private var dotBackgroundRes: Int = R.drawable.rounded_dots
    private var selectedDotBackgroundRes: Int = R.drawable.rounded_selected_dots
    /**
     * Held in pixels. dpToPx can run in this initializer because the LinearLayout constructor has
     * already finished, so resources is available.
     */
    private var dotSpacing: Int = dpToPx(5)  // 默认5dp，转为px存储

    init {
        orientation = HORIZONTAL
        gravity = android.view.Gravity.CENTER_VERTICAL
        // attrs is null when the view is created from code, and then the field defaults above stay
        // in place.
        attrs?.let {
            readAttrs(it)
        }
        // The dots must exist first, because setSelectedDot only restyles children that are
        // already there.
        createDots(dotCount)
        setSelectedDot(selectedIndex)
    }

    private fun readAttrs(attrs: AttributeSet) {
        val a = context.obtainStyledAttributes(attrs, my.com.dorrevia.user.R.styleable.PaginationDotsView, 0, 0)
        dotCount = a.getInteger(my.com.dorrevia.user.R.styleable.PaginationDotsView_dotCount, 5)
        // This value is not range-checked here. If it is out of range, the setSelectedDot call in
        // init returns early: for example, 7 with 5 dots leaves every dot in the unselected style.
        selectedIndex = a.getInteger(my.com.dorrevia.user.R.styleable.PaginationDotsView_selectedIndex, 0)
        dotBackgroundRes = a.getResourceId(
            my.com.dorrevia.user.R.styleable.PaginationDotsView_dotBackground,
            R.drawable.rounded_dots
        )
        selectedDotBackgroundRes = a.getResourceId(
            my.com.dorrevia.user.R.styleable.PaginationDotsView_selectedDotBackground,
            R.drawable.rounded_selected_dots
        )
        dotSpacing = a.getDimensionPixelSize(
            my.com.dorrevia.user.R.styleable.PaginationDotsView_dotSpacing,
            dpToPx(5)
        )
        // The TypedArray is recycled only after every attribute has been read from it.
        a.recycle()
    }

    private fun createDots(count: Int) {
        // Clearing first makes a rebuild replace the old dots instead of adding to them.
        removeAllViews()
        for (i in 0 until count) {
            val dot = ImageView(context).apply {
                // With count 5, dots 0 to 3 get dotSpacing as their end margin and dot 4 gets 0,
                // so spacing appears only between dots.
                layoutParams = LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                ).apply {
                    // 除了最后一个都设置右间距
                    if (i != count - 1) {
                        setMarginEnd(dotSpacing)
                    } else {
                        setMarginEnd(0)
                    }
                }
                // 默认没有src，靠background显示圆点
                setImageResource(android.R.color.transparent)
                // 设置默认背景
                setBackgroundResource(dotBackgroundRes)
            }
            addView(dot)
        }
    }

    private fun updateDotSpacing() {
        for (i in 0 until childCount) {
            // Children that are not ImageViews are skipped, and their index is still counted.
            val dot = getChildAt(i) as? ImageView ?: continue
            val lp = dot.layoutParams as? LayoutParams
            if (i != childCount - 1) {
                lp?.setMarginEnd(dotSpacing)
            } else {
                lp?.setMarginEnd(0)
            }
            // Assigning the params back asks for a new layout, because changing the margin alone
            // does not.
            dot.layoutParams = lp
        }
    }

    private fun updateDotBackgrounds() {
        for (i in 0 until childCount) {
            val dot = getChildAt(i) as? ImageView ?: continue
            if (i == selectedIndex) {
                dot.setBackgroundResource(selectedDotBackgroundRes)
            } else {
                dot.setBackgroundResource(dotBackgroundRes)
            }
        }
    }

    // 对外方法

    fun setDotCount(count: Int) {
        // A count of 0 is accepted and removes every dot. The later setSelectedDot(0) then returns
        // early, because 0 is not below dotCount.
        if (count < 0) return
        dotCount = count
        createDots(dotCount)
        selectedIndex = 0
        setSelectedDot(0)
    }

    fun setSelectedDot(index: Int) {
        // The index is checked against dotCount, not childCount, and an invalid index leaves the
        // current selection unchanged.
        if (index < 0 || index >= dotCount) return
        selectedIndex = index
        updateDotBackgrounds()
    }

    fun setDotBackground(backgroundRes: Int) {
        dotBackgroundRes = backgroundRes
        updateDotBackgrounds()
    }

    fun setSelectedDotBackground(backgroundRes: Int) {
        selectedDotBackgroundRes = backgroundRes
        updateDotBackgrounds()
    }

    /**
     * The argument is already in pixels, unlike the XML dotSpacing dimension, which
     * getDimensionPixelSize converts.
     */
    fun setDotSpacing(spacingPx: Int) {
        dotSpacing = spacingPx
        updateDotSpacing()
    }

    // dp转px的工具方法
    private fun dpToPx(dp: Int): Int {
        val scale = resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel: 5dp at density 2.75 gives
        // 13.75 + 0.5 = 14.25, which becomes 14.
        return (dp * scale + 0.5f).toInt()
    }
}
