/*
 * Pager counterpart of the list adapter: page count equals list size, one layout serves all pages,
 * and all binding goes through the typed bindView.
 */
package my.com.dorrevia.common.widget

import androidx.annotation.LayoutRes

abstract class SimpleVpAdapter<T>(private val mData: List<T>, @LayoutRes private val mLayoutResId: Int) :
    VpAdapter() {
    final override fun getCount() = mData.size
    final override fun getLayoutResId(viewType: Int) = mLayoutResId
    final override fun getViewType(position: Int) = super.getViewType(position)
    final override fun bindView(holder: VpHolder, position: Int) = bindView(holder, mData[position])
    protected abstract fun bindView(holder: VpHolder, data: T)
}
