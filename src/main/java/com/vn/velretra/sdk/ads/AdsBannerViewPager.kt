package com.vn.velretra.sdk.ads

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vn.velretra.sdk.ads.dotsindicator.PagerStartSnapHelper

class AdsBannerViewPager : RecyclerView, View.OnTouchListener, AutoScrollableView {

    /**
     * Prefers the first fully visible item; while idle with a partly visible page, falls back to
     * the last requested item if it is still in range.
     */
    override fun getCurrentItem(): Int {
        val layoutManager = layoutManager as LinearLayoutManager
        var item = layoutManager.findFirstCompletelyVisibleItemPosition()
        if (item == RecyclerView.NO_POSITION) {
            item = layoutManager.findFirstVisibleItemPosition()
            // Only trusts the cached item when no scroll is in progress, because a running scroll
            // makes the cached value stale.
            if (scrollState == RecyclerView.SCROLL_STATE_IDLE && _currentItem != RecyclerView.NO_POSITION && _currentItem >= 0 && _currentItem < getItemCount()) {
                item = _currentItem
            }
        }
        return item
    }

    override fun getItemCount(): Int {
        return adapter?.itemCount ?: 0
    }

    /**
     * Autoscroll stays paused for 200 ms after the finger is lifted or the gesture is cancelled.
     */
    override fun isRecentlyTouched(): Boolean {
        // return true if less than X ms elapsed since last touch
        val diff = System.currentTimeMillis() - touchReleaseTime
        return diff < 200
    }

    override fun isTouching(): Boolean {
        return isTouching
    }

    /**
     * Sets the current item of this pager to the specified position. If the adapter hasn't
     * been set, this method only resets the pending current item.
     *
     * @param item The item to set as current
     * @param smoothScroll True to smoothly scroll to the new item, false to transition immediately
     * @see RecyclerView.scrollToPosition
     * @see RecyclerView.smoothScrollToPosition
     */
    fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        if (adapter == null) {
            _currentItem = RecyclerView.NO_POSITION
            return
        }
        val itemCount: Int = getItemCount()
        // Out-of-range positions and empty adapters are ignored and leave the cached item
        // unchanged.
        if (itemCount > 0 && item >= 0 && item < itemCount) {
            // Skips the scroll when already resting on the target, so a repeated request does not
            // restart the animation.
            if (getCurrentItem() == item && scrollState == RecyclerView.SCROLL_STATE_IDLE) return
            _currentItem = item

            if (smoothScroll) {
                smoothScrollToPosition(item)
            } else {
                scrollToPosition(item)
            }
        }
    }
    override fun scrollTo(position: Int, smooth: Boolean) {
        setCurrentItem(position, smooth)
    }

    private var spaceBetweenItems = 0 // đoạn này là setup khoảng cách view banner 2 bên để hiển thị thêm mép
    private lateinit var pagerSnapHelper: PagerStartSnapHelper

    private var isTouching = false
    private var touchReleaseTime = 0L
    private var _currentItem = RecyclerView.NO_POSITION

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) :
            super(context, attrs, defStyle) {
        init(context)
    }

    private fun init(context: Context) {
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        isNestedScrollingEnabled = false // disable khả năng cuộn dọc của RecyclerView
        // The snap helper takes the spacing when it is constructed, so changing the spacing needs
        // a new helper.
        pagerSnapHelper = PagerStartSnapHelper(spaceBetweenItems)
        pagerSnapHelper.attachToRecyclerView(this)
        setOnTouchListener(this)
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            // Raw codes 0, 2, 3 and 1 are ACTION_DOWN, MOVE, CANCEL and UP; every other action
            // leaves the touch state unchanged.
            0, 2, 3, 1 -> {
                when (event?.action) {
                    MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                        isTouching = true
                    }
                    MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                        isTouching = false
                        touchReleaseTime = System.currentTimeMillis()
                    }
                    else -> {}
                }
            }
            else -> {}
        }
        // Returns false so the RecyclerView still receives the event and can handle scrolling and
        // flings.
        return false
    }

    override fun performClick(): Boolean {
        super.performClick()
        return true
    }

    fun setSpaceBetweenItems(spaceBetween: Int){
        spaceBetweenItems = spaceBetween
        // Detaches the old helper before attaching the new one, so only one snap helper is bound
        // to this view.
        pagerSnapHelper.attachToRecyclerView(null)
        pagerSnapHelper = PagerStartSnapHelper(spaceBetweenItems)
        pagerSnapHelper.attachToRecyclerView(this)
    }

    companion object {
        private const val TAG = "AdsBannerViewPager"
    }
}
