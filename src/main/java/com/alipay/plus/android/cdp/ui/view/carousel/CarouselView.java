/*
 * A horizontal, page-snapping carousel that shows items in a RecyclerView, with a row of indicator
 * views, timed auto-scroll and listeners for selection and clicks. setItems installs the adapter,
 * a scroll listener and a one-time reset after the first layout. The reset scrolls to the position
 * equal to the item count. When a scroll stops below that count or at twice the count or beyond,
 * the listener jumps one item count back toward the middle, so scrolling appears endless.
 * Selection is reported as the position modulo the count. Touches and detachment stop playback,
 * while releases, resets and interval changes restart it.
 */
package com.alipay.plus.android.cdp.ui.view.carousel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.android.cdp.ui.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CarouselView<T> extends RelativeLayout {

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private ItemsAdapter<T> adapter;
    private LinearLayout indicatorContainer;
    private CarouselTask autoScrollTask;
    private boolean playing;
    /**
     * The interval between automatic scrolls, in milliseconds.
     */
    private long carouselTime = 3000;
    private List<OnItemChangeListener<T>> itemChangeListeners = new ArrayList<>();
    private List<OnItemClickListener<T>> itemClickListeners = new ArrayList<>();
    private IndicatorRender indicatorRender = new DefaultIndicatorRender();
    private PagerSnapHelper snapHelper = new PagerSnapHelper();
    private float heightWidthRatio = 1f / 2;
    /**
     * Null until setIndicatorsShow is called. While it is null, an empty item list builds no
     * indicators.
     */
    private Boolean indicatorsVisible = null;
    private RecyclerView.OnScrollListener scrollListener;

    public CarouselView(Context context) {
        super(context);
        initViews(context);
    }

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CarouselView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void refreshIndicators() {
        indicatorContainer.removeAllViews();
        // Indicators are rebuilt from scratch, one per item, with the first marked selected to
        // match the reset to item 0.
        if (adapter == null || (indicatorsVisible == null && adapter.getRealItemCount() == 0)) {
            return;
        }
        int realItemCount = adapter.getRealItemCount();
        Context context = getContext();

        for (int position = 0; position < realItemCount; ++position) {
            View item = indicatorRender.onCreateView(context);
            indicatorRender.onBindState(context, item, position == 0);
            indicatorContainer.addView(item);
        }
    }

    private void initViews(Context context) {
        // The layout is inflated into this view and has to provide the rv_items RecyclerView and
        // the ll_indicators container.
        View rootView = LayoutInflater.from(context).inflate(R.layout.cdp_carousel_view, this, true);
        recyclerView = rootView.findViewById(R.id.rv_items);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        indicatorContainer = rootView.findViewById(R.id.ll_indicators);
        autoScrollTask = new CarouselTask(this);
    }

    private int getCurrentPositionInRecyclerView() {
        // 获取当前显示的view
        View view = snapHelper.findSnapView(layoutManager);
        // The snap view is the page the snap helper settles on. With no child laid out there is
        // none, and -1 is returned.
        if (view != null) {
            return layoutManager.getPosition(view);
        }

        return -1;
    }

    public void addOnItemChangeListener(OnItemChangeListener<T> listener) {
        if (listener == null) {
            return;
        }
        itemChangeListeners.add(listener);
    }

    public void addOnItemClickListener(OnItemClickListener<T> listener) {
        if (listener == null) {
            return;
        }
        itemClickListeners.add(listener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Pressing pauses auto-scroll during a drag. Lifting, cancelling or an outside event
        // restarts it with a full interval. The event is passed on in every case.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setPlaying(false);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                setPlaying(true);
                break;
            default:
        }
        return super.dispatchTouchEvent(ev);
    }

    public int getCurrentPosition() {
        // 获取当前position
        if (adapter == null) {
            return -1;
        }
        int realItemCount = adapter.getRealItemCount();
        if (realItemCount == 0) {
            return -1;
        }
        // Example with 3 items: RecyclerView position 4 gives 1. With no snap view, -1 % 3 stays
        // -1.
        return getCurrentPositionInRecyclerView() % realItemCount;
    }

    public void notifyDataSetChanged() {
        if (adapter == null) {
            return;
        }
        adapter.notifyDataSetChanged();
        refreshIndicators();
        final int particalItemCount = adapter.getRealItemCount();
        if (particalItemCount != 0) {
            // 滚到中间
            layoutManager.scrollToPosition(particalItemCount);
            notifyItemSelected(0);
            setPlaying(true);
        }
    }

    private void notifyItemSelected(int position) {
        // notify on item selected
        for (OnItemChangeListener<T> itemChangeListener: itemChangeListeners) {
            // The position has to index the adapter's item list. Callers pass 0 or a value already
            // reduced modulo the item count.
            itemChangeListener.onItemSelected(position, adapter.getItems().get(position));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timer, so no scroll task stays queued for a detached view.
        setPlaying(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int originalWidth = MeasureSpec.getSize(widthMeasureSpec);
        int originalHeight = MeasureSpec.getSize(heightMeasureSpec);
        int measuredHeight = (int) (originalWidth * heightWidthRatio);
        int measuredWidth;
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED && measuredHeight > originalHeight) { // height is limited
            measuredHeight = originalHeight;
            measuredWidth = (int) (measuredHeight * 1.0 / heightWidthRatio);
        } else { // width is limited
            measuredWidth = originalWidth;
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY));
    }

    public void setCarouselTime(long time) {
        // set auto carousel time, in ms
        if (time <= 0 || carouselTime == time) {
            return;
        }
        carouselTime = time;
        if (playing) { // 更新定时器
            setPlaying(true);
        }
    }

    public void setHeightWidthRatio(float ratio) {
        heightWidthRatio = ratio;
        requestLayout();
    }

    public void setIndicatorRender(IndicatorRender render) {
        if (render == null) {
            return;
        }
        // This rebuilds the indicators with the new render, but it also scrolls back to the first
        // item and restarts playback.
        indicatorRender = render;
        notifyDataSetChanged();
    }

    public void setIndicatorsShow(boolean show) {
        indicatorsVisible = show;
        // INVISIBLE keeps the container's space in the layout.
        indicatorContainer.setVisibility(show ? VISIBLE : INVISIBLE);
    }

    private static class CarouselTask implements Runnable {
        // auto carousel task
        private final WeakReference<CarouselView> viewRef;

        CarouselTask(CarouselView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void run() {
            CarouselView view = viewRef.get();
            // A task that fires after playback stopped does nothing and is not reposted, which
            // ends the loop.
            if (view == null || view.recyclerView == null || !view.playing) {
                return;
            }
            // Each run advances one page and reposts itself, so playback makes one step per
            // interval.
            view.recyclerView.smoothScrollToPosition(view.getCurrentPositionInRecyclerView() + 1);
            view.postDelayed(view.autoScrollTask, view.carouselTime);
        }
    }

    public void setItems(@NonNull List<T> items, @NonNull ItemRender<T> itemRender) {
        adapter = new ItemsAdapter<>(getContext(), items, itemRender, itemClickListeners);
        recyclerView.setAdapter(adapter);
        // The scroll listener from a previous call is replaced, so repeated setItems calls keep one.
        if (scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        recyclerView.addOnScrollListener(scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int realItemCount = adapter.getRealItemCount();
                if (realItemCount == 0) {
                    return;
                }
                int positionInRecyclerView = getCurrentPositionInRecyclerView();
                int state = newState;
                // Example with 3 items: a stop at 1 jumps to 4, and a stop at 6 jumps to 3. Either
                // jump counts as idle, so the selection is still reported.
                if (positionInRecyclerView < realItemCount) {
                    // 到头了，重回到中间
                    positionInRecyclerView += realItemCount;
                    layoutManager.scrollToPosition(positionInRecyclerView);
                    state = RecyclerView.SCROLL_STATE_IDLE;
                }
                if (positionInRecyclerView >= realItemCount * 2) {
                    // 到头了，重回到中间
                    positionInRecyclerView -= realItemCount;
                    layoutManager.scrollToPosition(positionInRecyclerView);
                    state = RecyclerView.SCROLL_STATE_IDLE;
                }
                if (state != RecyclerView.SCROLL_STATE_IDLE) { // only emit events when carousel stops
                    return;
                }
                int selectedPosition = positionInRecyclerView % realItemCount;
                for (int i = 0; i < indicatorContainer.getChildCount(); ++i) {
                    indicatorRender.onBindState(getContext(), indicatorContainer.getChildAt(i), selectedPosition == i);
                }
                notifyItemSelected(selectedPosition);
            }
        });
        final int particalItemCount = adapter.getRealItemCount();
        if (particalItemCount != 0) {
            // The reset waits for the next global layout. The listener then removes itself, so the
            // reset runs once per setItems call.
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    // 滚到中间
                    layoutManager.scrollToPosition(particalItemCount);
                    notifyItemSelected(0);
                    setPlaying(true);
                }
            });
        }

        // Makes drags and flings settle on exactly one page, which findSnapView in
        // getCurrentPositionInRecyclerView relies on.
        snapHelper.attachToRecyclerView(recyclerView);

        refreshIndicators();
    }

    /**
     * Starting always restarts the full interval. Because any queued task is removed first, at
     * most one scroll task is pending.
     */
    public void setPlaying(boolean play) {
        if (!play) {
            playing = false;
            removeCallbacks(autoScrollTask);
        } else {
            if (playing) { // already playing, stop first
                setPlaying(false);
            }
            playing = true;
            postDelayed(autoScrollTask, carouselTime);
        }
    }

    /**
     * Receives an index from 0 to the item count minus one when scrolling stops or the carousel
     * resets to its first item.
     */
    public interface OnItemChangeListener<T> {
        void onItemSelected(int position, T item);
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, int position, T item);
    }
}
