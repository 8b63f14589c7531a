/*
 * Sets per-cell offsets for a grid so that every inner gap is sizeGridSpacingPx wide and the outer
 * edges get none. Each cell's left and right offsets depend only on its column (index mod
 * gridSize), and its top offset on whether it is in the first row.
 */
package my.com.dorrevia.ewallet.commonui.recyclerview.itemdecoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class GridInternalSpaceItemDecoration(
    sizeGridSpacingPx: Int,
    gridSize: Int
) : RecyclerView.ItemDecoration() {
    /**
     * Carried from one getItemOffsets call to the next; a middle cell's offsets come from its own
     * column.
     */
    private var needLeftSpacing = false
    private val sizeGridSpacingPx = sizeGridSpacingPx
    private val gridSize = gridSize
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // This is the cell width left once the gridSize - 1 gaps are taken out. For a width of
        // 1000, spacing 20 and 4 columns: (1000 - 60) / 4 = 235.
        val mod = ((parent.width.toFloat() - sizeGridSpacingPx.toFloat() * (gridSize.toFloat() - 1)) / gridSize.toFloat()).toInt()
        // This is how much each cell must give up from its equal share, 250 - 235 = 15. In that
        // case the offsets run: column 0 gives 0 and 15, column 1 gives 5 and 10, column 2 gives
        // 10 and 5, column 3 gives 15 and 0. Each pair of neighbours then sums to 20.
        val leftSpacing = parent.width / gridSize - mod
        val params = view.layoutParams as RecyclerView.LayoutParams
        // The layout position is used as the cell index, so each item is taken to fill one span in
        // row-major order.
        val spanIndex = params.viewLayoutPosition
        // The first row has no space above it, and the rows below get the full spacing.
        if (spanIndex < gridSize) {
            outRect.top = 0
        } else {
            outRect.top = sizeGridSpacingPx
        }
        // These checks run in order, so with two columns every index lands in the first two
        // branches. With one column every item takes the first branch, and leftSpacing is 0.
        if (spanIndex % gridSize == 0) {
            outRect.left = 0
            outRect.right = leftSpacing
            needLeftSpacing = true
        } else if ((spanIndex + 1) % gridSize == 0) {
            needLeftSpacing = false
            outRect.right = 0
            outRect.left = leftSpacing
        } else if (spanIndex % gridSize == 1) {
            needLeftSpacing = false
            outRect.left = sizeGridSpacingPx - leftSpacing
            if ((spanIndex + 2) % gridSize == 0) {
                outRect.right = sizeGridSpacingPx - leftSpacing
            } else {
                outRect.right = sizeGridSpacingPx - 2 * sizeGridSpacingPx / gridSize
            }
        } else if ((spanIndex + 2) % gridSize == 0) {
            needLeftSpacing = false
            outRect.left = (spanIndex % gridSize) * sizeGridSpacingPx / gridSize
            outRect.right = sizeGridSpacingPx - leftSpacing
        } else {
            needLeftSpacing = false
            outRect.left = (spanIndex % gridSize) * sizeGridSpacingPx / gridSize
            outRect.right = sizeGridSpacingPx - (spanIndex % gridSize + 1) * sizeGridSpacingPx / gridSize
        }
        outRect.bottom = 0
    }
}
