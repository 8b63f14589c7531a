/*
 * Sets left and right spacing for each list item and no top or bottom spacing. The first item gets
 * 16 on its left, the last item gets 21 on its right, and every other gap is 8 on the right.
 */
package my.com.dorrevia.home.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import my.com.dorrevia.common.util.ITEM_DIVIDER_HEIGHT_16

class HomeNeedAssistanceItemDecoration: RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Count comes from the layout state, so it matches the adapter positions used in this
        // pass.
        val itemCount = state.itemCount
        val itemPosition = parent.getChildAdapterPosition(view)
        // A view without an adapter position keeps outRect unchanged and gets no offsets.
        if (itemPosition == RecyclerView.NO_POSITION){
            return
        }
        // A single-item list only takes the first-item branch, so that branch also gives it 21 on
        // its right.
        if (itemPosition == 0){
            outRect.set(
                ITEM_DIVIDER_HEIGHT_16,
                0,
                if (itemPosition == itemCount - 1) ITEM_DIVIDER_HEIGHT_21 else ITEM_DIVIDER_HEIGHT_8,
                0
            )
            return
        }
        // With 3 items: position 0 gets left 16 and right 8, position 1 gets right 8, and position
        // 2 gets right 21.
        if (itemPosition == itemCount - 1){
            outRect.set(
                0,
                0,
                ITEM_DIVIDER_HEIGHT_21,
                0
            )
            return
        }
        outRect.set(
            0,
            0,
            ITEM_DIVIDER_HEIGHT_8,
            0
        )
    }
}
