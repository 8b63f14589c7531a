package my.com.dorrevia.common.widget

import android.view.View

/**
 * A tap on a list item: the item's view and its position in the adapter.
 */
interface OnItemClickListener {
    fun onItemClick(view: View, position: Int)
}
