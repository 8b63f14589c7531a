/*
 * Grid layout manager whose vertical scrolling can be turned off at runtime: while the flag is
 * false, canScrollVertically returns false; otherwise it defers to GridLayoutManager.
 */
package my.com.dorrevia.home.services.view

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

class ServiceLayoutManager(context: Context?, count: Int) : GridLayoutManager(context, count) {
    // 是否可以滚动
    private var isScrollEnabled: Boolean = true

    override fun canScrollVertically(): Boolean {
        if (isScrollEnabled) {
            return super.canScrollVertically()
        }
        return isScrollEnabled
    }

    fun setScrollEnabled(flag: Boolean) {
        isScrollEnabled = flag
    }
}
