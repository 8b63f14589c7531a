/*
 * Item callback for the adapter's diffing: rows count as the same only when they are the same
 * object, and their contents count as equal when their ids match.
 */
package my.com.dorrevia.common.view.adaptivebottomsheet

import androidx.recyclerview.widget.DiffUtil

class DiffCallback<T : CornerMarkItem> : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return oldItem === newItem
    }

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        return oldItem.queryId() == newItem.queryId()
    }
}
