/*
 * Spreads a grid's column spacing so every gap between columns is columnSpacing wide. It also adds
 * rowSpacing above every row after the first.
 */
package my.com.dorrevia.ewallet.ui.transfer.input

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class GridSpaceItemDecoration(
        val spanCount: Int,
        val rowSpacing: Int,
        val columnSpacing: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        // For example, with spanCount 3 and spacing 30, left and right are 0 and 20, 10 and 10,
        // then 20 and 0, so each gap is 30.
        outRect.left = column * columnSpacing / spanCount
        outRect.right = columnSpacing - (column + 1) * columnSpacing / spanCount
        if (position >= spanCount) {
            outRect.top = rowSpacing
        }
    }
}
