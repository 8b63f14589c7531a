/*
 * Pages a horizontal list one item at a time with a PagerSnapHelper and tracks which page has
 * settled. The helper is attached when the RecyclerView attaches to a window, unless snapping was
 * disabled first. After each layout pass, and each time scrolling goes idle, the adapter position
 * of the snapped view is stored in currentPosition. Only the idle-scroll path notifies the page
 * listener.
 */
package my.com.dorrevia.ewallet.commonui.recyclerview.layoutmanager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class BannerLayoutManager extends LinearLayoutManager {

    /**
     * Kept so that setSnapDisabled(false) can re-attach the snap helper at any time, not only in
     * onAttachedToWindow.
     */
    private final RecyclerView recyclerView;
    private OnPageSelectedListener pageListener;
    private int currentPosition = 0;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    /**
     * Only read as a gate in onLayoutChildren: with a count below 1, currentPosition is not
     * updated after layout.
     */
    private int itemCount;
    private boolean snapDisabled;

    public interface OnPageSelectedListener {
        void onPageSelected(View view,int position);
    }


    /**
     * The RecyclerView is kept to re-attach the snap helper when snapping is enabled again; the
     * snap helper is otherwise attached in onAttachedToWindow.
     */
    public BannerLayoutManager(Context context, RecyclerView recyclerView, int itemCount) {
        super(context);
        this.itemCount = itemCount;
        this.recyclerView = recyclerView;
        setOrientation(HORIZONTAL);
    }

    public void setPageListener(OnPageSelectedListener pageListener) {
        this.pageListener = pageListener;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public void setSnapDisabled(boolean snapDisabled) {
        this.snapDisabled = snapDisabled;
        // Passing null detaches the helper's fling and scroll handling, so the list scrolls
        // freely; passing the RecyclerView again restores paging.
        snapHelper.attachToRecyclerView(snapDisabled ? null : recyclerView);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Each banner item keeps its own measured size rather than filling the RecyclerView in
        // either direction.
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        if (!snapDisabled) {
            snapHelper.attachToRecyclerView(view);
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        if (!snapDisabled) {
            // Keeps currentPosition in step after a relayout, such as an adapter change, without
            // firing the listener.
            View view = snapHelper.findSnapView(this);
            if (view != null && itemCount >= 1) {
                currentPosition = getPosition(view);
            }
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Acting only on IDLE fires the listener once per settled page, not on every drag or
        // settling frame.
        if (state == RecyclerView.SCROLL_STATE_IDLE && snapHelper != null) {
            View view = snapHelper.findSnapView(this);
            if (view != null) {
                currentPosition = getPosition(view);
                if (pageListener != null) {
                    pageListener.onPageSelected(view,currentPosition);
                }

            }
        }
    }
}
