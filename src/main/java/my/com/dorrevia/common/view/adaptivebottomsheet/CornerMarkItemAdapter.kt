/*
 * ListAdapter that binds CornerMarkItem rows through CornerMarkItemViewHolder and diffs submitted
 * lists with DiffCallback. Each holder gets a reference to onItemClick rather than the listener
 * itself, so a listener set after holders exist still receives their clicks.
 */
package my.com.dorrevia.common.view.adaptivebottomsheet

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import my.com.dorrevia.common.databinding.CommonLayoutCornermarkItemBinding

class CornerMarkItemAdapter<T : CornerMarkItem> :
    ListAdapter<T, CornerMarkItemViewHolder<T>>(DiffCallback()) {

    /**
     * Null until setItemClickListener is called; clicks before that reach no listener.
     */
    private var listener: ((T) -> Unit)? = null

    override fun onBindViewHolder(holder: CornerMarkItemViewHolder<T>, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    fun setItemClickListener(item: (T) -> Unit) {
        this.listener = item
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CornerMarkItemViewHolder<T> {
        return CornerMarkItemViewHolder(
            CommonLayoutCornermarkItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            listener = ::onItemClick
        )
    }

    private fun onItemClick(item: T) {
        this.listener?.invoke(item)
    }

}
