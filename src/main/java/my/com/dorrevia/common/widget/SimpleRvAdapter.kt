/*
 * Shows each list element in one item layout: the count is the list size, every view type gets the
 * same layout, and positions are mapped to elements for a typed bindView.
 */
package my.com.dorrevia.common.widget

import androidx.annotation.LayoutRes

/**
 * RecyclerView adapter over a list, using one item layout
 */
abstract class SimpleRvAdapter<T>(private val mData: List<T>, @LayoutRes private val mLayoutResId: Int) :
    RvAdapter() {
    final override fun getItemCount() = mData.size
    final override fun getLayoutResId(viewType: Int) = mLayoutResId
    final override fun getItemViewType(position: Int) = super.getItemViewType(position)
    /**
     * Left open, so subclasses may still bind by position.
     */
    override fun bindView(holder: RvHolder, position: Int) = bindView(holder, mData[position])
    abstract fun bindView(holder: RvHolder, data: T)
}
