/*
 * Bottom-bar item base: a FrameLayout storing its index and requiring subclasses to hide their
 * corner mark.
 */
package my.com.dorrevia.home.bottombar

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

abstract class AbsBottomNavigationItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    var position: Int = 0

    abstract fun dismissCornerMark()
}
