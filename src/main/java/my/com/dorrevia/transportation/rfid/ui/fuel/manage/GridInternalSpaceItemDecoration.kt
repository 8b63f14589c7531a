/*
 * Spaces grid cells sizeGridSpacingPx apart, with no offset at the outer left and right edges or
 * above the first row. Each cell's column comes from adapter position modulo gridSize, and each
 * cell gives up about the same width, so the columns stay equal.
 */
package my.com.dorrevia.transportation.rfid.ui.fuel.manage

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class GridInternalSpaceItemDecoration(private val sizeGridSpacingPx:Int,private val gridSize:Int) : RecyclerView.ItemDecoration() {

    /**
     * Carried from the previous call; a middle cell's offsets come from its own column.
     */
    private var isLeftEdge = false

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {

        val screenWidth = parent.width
        // Example: 300 px wide, 12 px spacing, 3 columns gives 300 - 24 = 276, so each cell should
        // be 92 px.
        val realChildrenWidth = screenWidth - (sizeGridSpacingPx.toFloat() * (gridSize -1) )
        val specialChildWidth = realChildrenWidth/gridSize
        val defaultWidth = parent.width / gridSize
        // Width each cell must give up: 100 - 92 = 8 px in that example.
        val space = defaultWidth - specialChildWidth.toInt()
        val layoutParams = view.layoutParams as RecyclerView.LayoutParams
        val position = layoutParams.viewAdapterPosition
        if (position < gridSize) {
            outRect.top = 0
        } else {
            outRect.top = sizeGridSpacingPx
        }
        when {
            // Tested first, so with one column every cell lands here, and space works out to 0.
            position % gridSize == 0 -> {
                /*
                In case it's at the start
                 */
                outRect.left = 0
                outRect.right = space
                isLeftEdge = true
            }
            (position + 1) % gridSize == 0 -> {
                /*
                In case it's at the end
                 */
                isLeftEdge = false
                outRect.right = 0
                outRect.left = space
            }
            // In the 3-column example position 1 gets left 4 and right 4, so both gaps are 8 + 4 =
            // 12 px.
            position % gridSize == 1 -> {
                isLeftEdge = false
                outRect.left = sizeGridSpacingPx - space
                if ((position + 2) % gridSize == 0) {
                    outRect.right = sizeGridSpacingPx - space
                } else {
                    outRect.right = sizeGridSpacingPx - 2 * sizeGridSpacingPx / gridSize
                }
            }
            (position + 2) % gridSize == 0 -> {
                isLeftEdge = false
                outRect.left = (position % gridSize) * sizeGridSpacingPx / gridSize
                outRect.right = sizeGridSpacingPx - space
            }
            else -> {
                isLeftEdge = false
                outRect.left = (position % gridSize) * sizeGridSpacingPx / gridSize
                outRect.right = sizeGridSpacingPx - (position % gridSize + 1) * sizeGridSpacingPx / gridSize
            }
        }
        outRect.bottom = 0

    }
}
