/*
 * Fills the base sheet's list with subclass-supplied CornerMarkItem data; a tap passes the item to
 * onItemClick and then dismisses the sheet, tolerating saved state.
 */
package my.com.dorrevia.common.view.adaptivebottomsheet

import androidx.recyclerview.widget.RecyclerView

abstract class AbsCornerMarkItemAdaptiveBottomSheet<T : CornerMarkItem> :
    AbsCommonAdaptiveBottomSheet() {

    abstract val data: List<T>

    abstract fun onItemClick(item: T)

    override fun afterInitView(recycler: RecyclerView) {

        val adapter = CornerMarkItemAdapter<T>()
        recycler.adapter = adapter
        adapter.setItemClickListener {
            onItemClick(it)
            dismissAllowingStateLoss()
        }
        adapter.submitList(data)
    }
}
