/*
 * Holds the view type and position that VpAdapter records when inflating a page, and returns them
 * as position and viewType.
 */
package my.com.dorrevia.common.widget

import android.view.View

class VpHolder(root: View) : AdapterViewHolder(root) {
    internal var mViewType = 0
    internal var mPosition = -1

    override val position: Int
        get() = mPosition

    override val viewType: Int
        get() = mViewType
}
