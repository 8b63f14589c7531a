/*
 * Wraps a View.OnClickListener as a span; the color goes to the base class, and each click goes to
 * the listener.
 */
package my.com.dorrevia.promo.ui

import android.view.View
import my.com.dorrevia.common.widget.NoUnderLineClickableSpan

/**
 * 点击事件。
 */
class LinkClickableSpan(
    color: Int,
    private val listener: View.OnClickListener
) : NoUnderLineClickableSpan(color) {

    override fun onClick(view: View) {
        listener.onClick(view)
    }

}
