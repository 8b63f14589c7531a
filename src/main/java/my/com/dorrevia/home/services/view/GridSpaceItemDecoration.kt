/*
 * Sets per-item offsets for a grid RecyclerView. Items in the outer columns and rows get
 * configurable edge gaps, and inner sides get the regular gaps. All gaps stay zero until
 * setHorizontalSpace and setVerticalSpace are called; both return this so they can be chained.
 * Column and row come only from the adapter position and spanCount, so each item is treated as
 * taking one span.
 */
package my.com.dorrevia.home.services.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpaceItemDecoration(private val spanCount: Int) :
    RecyclerView.ItemDecoration() {

    private var leftEdgeSpace: Int = 0
    private var horizontalSpace: Int = 0
    private var rightEdgeSpace: Int = 0
    private var bottomEdgeSpace: Int = 0
    private var verticalSpace: Int = 0
    private var topEdgeSpace: Int = 0
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // With no adapter or no items, it returns before any offset is set.
        val itemCount = parent.adapter?.itemCount ?: 0
        if (itemCount == 0) {
            return
        }
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildViewHolder(view).bindingAdapterPosition
        // 根据position设置不同的padding：边缘用 edge 间距，内部用普通间距
        val left = if (position % spanCount == 0) leftEdgeSpace else horizontalSpace
        // Example with span 3: position 5 gives (5+1)%3 == 0, so it is in the last column and gets
        // rightEdgeSpace.
        val right = if ((position + 1) % spanCount == 0) rightEdgeSpace else horizontalSpace
        // Only positions below spanCount, such as 0 to 2 with span 3, count as the top row.
        val top = if (position / spanCount == 0) topEdgeSpace else verticalSpace
        // Items in the same row as the last item count as bottom row. Example: 7 items, span 3
        // treats only position 6 as bottom, since 4 and 5 sit in the second row.
        val bottom = if (position / spanCount == (itemCount - 1) / spanCount) bottomEdgeSpace else verticalSpace

        outRect.left = left
        outRect.right = right
        outRect.top = top
        outRect.bottom = bottom
    }

    fun setHorizontalSpace(
        leftEdgeSpace: Int,
        horizontalSpace: Int,
        rightEdgeSpace: Int
    ): GridSpaceItemDecoration {
        this.leftEdgeSpace = leftEdgeSpace
        this.horizontalSpace = horizontalSpace
        this.rightEdgeSpace = rightEdgeSpace
        return this
    }

    fun setVerticalSpace(
        topEdgeSpace: Int,
        verticalSpace: Int,
        bottomEdgeSpace: Int
    ): GridSpaceItemDecoration {
        this.topEdgeSpace = topEdgeSpace
        this.verticalSpace = verticalSpace
        this.bottomEdgeSpace = bottomEdgeSpace
        return this
    }
}
