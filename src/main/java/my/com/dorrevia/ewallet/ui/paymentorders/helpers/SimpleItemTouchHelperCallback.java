/*
 * Drives drag-to-reorder in a RecyclerView through ItemTouchHelper and forwards the results to an
 * ItemTouchHelperAdapter. The helper asks getMovementFlags which directions are allowed and calls
 * onMove while an item is dragged over another. It calls onSelectedChanged and clearView at the
 * start and end of each gesture, and there view holders that implement ItemTouchHelperViewHolder
 * get onItemSelected and onItemClear. Drags start on long press, but swipe gestures are switched
 * off, so onSwiped and the swipe fading in onChildDraw only run for swipes started through
 * startSwipe.
 */
package my.com.dorrevia.ewallet.ui.paymentorders.helpers;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {
    public static final float FULL_ALPHA = 1.0f;
    private final ItemTouchHelperAdapter adapter;

    public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * 获取item拖动和滑动方向
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        final int swipeFlags;
        final int dragFlags;
        // Grids allow dragging in all four directions with no swipe flags. Linear lists drag only
        // vertically and carry start/end swipe flags, which take effect only through
        // isItemViewSwipeEnabled or a manual startSwipe.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN |
                    ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            swipeFlags = 0;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
        }
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    /**
     * 拖动item时会回调此方法
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // A move across view types is refused, and returning false tells ItemTouchHelper that no
        // swap happened.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }

        // Notify the adapter of the move
        return adapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
    }

    /**
     * 是否支持长按item进行拖动操作
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    /**
     * 是否支持滑动item操作
     */
    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    /**
     * 手指松开时会回调此方法，可做一些恢复工作
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Runs once the gesture ends; the alpha reset below undoes any swipe fade applied in
        // onChildDraw before the holder is shown again.
        super.clearView(recyclerView, viewHolder);

        // Restore full opacity when finished moving or swiping
        viewHolder.itemView.setAlpha(SimpleItemTouchHelperCallback.FULL_ALPHA);

        if (viewHolder instanceof ItemTouchHelperViewHolder) {
            ItemTouchHelperViewHolder itemTouchHelperViewHolder =
                    (ItemTouchHelperViewHolder) viewHolder;
            itemTouchHelperViewHolder.onItemClear();
        }
    }

    /**
     * 滑动释放后被删除时
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The holder's current adapter position is passed on, and the adapter decides what
        // dismissal does.
        adapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    /**
     * 选择状态改变时通知item
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // We only want the active item
        if (viewHolder != null && actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof ItemTouchHelperViewHolder) {
                ItemTouchHelperViewHolder itemTouchHelperViewHolder =
                        (ItemTouchHelperViewHolder) viewHolder;
                itemTouchHelperViewHolder.onItemSelected();

            }
        }

        // ItemTouchHelper passes a null holder with the idle state when a gesture ends, which the
        // guard above skips; the super call runs in every case.
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY,
                            int actionState, boolean isCurrentlyActive) {
        // Swipes fade linearly with distance, alpha = 1 - |dX| / width. A 400px row moved 100px
        // either way draws at 0.75 and is invisible at full width, while drags use the default
        // drawing.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Fade this out in proportion to the itemView's horizontal width.
            final float alpha = FULL_ALPHA - Math.abs(dX) / viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY,
                    actionState, isCurrentlyActive);
        }
    }

}
