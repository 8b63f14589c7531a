package my.com.dorrevia.funding.visa.view

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/**
 * The scroll view of fund_activity_dash_board (id fund_scrollview). It scrolls its own content but
 * takes no part in nested scrolling, so the page's pull-to-refresh parent is not driven by it.
 */
class NoScrollingNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    init {
        isNestedScrollingEnabled = false
    }
}
