/*
 * Adds horizontal offsets only to ServiceAdapter.ServiceHolder items. It maps the adapter position
 * to a data position through getDataPosition and uses the column within spanCount to pick the
 * gaps. The first column gets a 16dp left gap, the last column gets a 16dp right gap, and other
 * items get an 8dp right gap. Other holders and negative data positions keep the superclass
 * offsets.
 */
package my.com.dorrevia.home.services.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.home.adapter.ServiceAdapter

class ServiceDividerItemDecoration(
    private val serviceAdapter: ServiceAdapter,
    private val spanCount: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val holder = parent.getChildViewHolder(view)
        if (holder is ServiceAdapter.ServiceHolder) {
            val pos = serviceAdapter.getDataPosition(holder.bindingAdapterPosition)
            if (pos >= 0) {
                outRect.left = if (pos % spanCount == 0) TngDensityUtil.dp2px(16) else 0
                outRect.right = if ((pos + 1) % spanCount == 0) TngDensityUtil.dp2px(16) else TngDensityUtil.dp2px(8)
            }
        }
    }
}
