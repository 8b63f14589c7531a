/*
 * Defines how callers open, refresh and close a balance selection drawer. Two members are marked
 * deprecated.
 */
package my.com.dorrevia.funding.reload

import androidx.fragment.app.FragmentManager

interface IReloadBalanceDrawer {

    /**
     * Needs a FragmentManager, so the drawer is shown as a fragment.
     */
    fun show(bean: SelectBalanceAccountBean, fragmentManager: FragmentManager)

    @Deprecated("may not needed")
    fun update(bean: SelectBalanceAccountBean)

    fun dismissDrawer()

    @Deprecated(
        "need to handle general logic internally, instead of expose callbacks",
        ReplaceWith(expression = "")
    )
    fun setListener(listener: SelectBalanceListener)
}
