package com.vn.velretra.sdk.ads.dotsindicator

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.res.use
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vn.velretra.sdk.ads.AutoScrollableView
import com.vn.velretra.sdk.ads.R
import com.vn.velretra.sdk.ads.utils.DisplayUtils

/**
 * A row of dots, one per page of the pager it is attached to; the current page's dot takes the
 * selected colour. It follows the pager's adapter (dots are rebuilt when the data changes) and its
 * scrolling.
 */
class DotsIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var dotsSize = DisplayUtils.dpToPx(6f, context)
    private var dotsSpacing = DisplayUtils.dpToPx(3f, context)
    private var dotsCornerRadius = dotsSize / 2f
    private var dotsColor = 0xFFBDBDBD.toInt()
    private var selectedDotColor = 0xFF005ABE.toInt()

    private var recyclerView: RecyclerView? = null
    private var selected = RecyclerView.NO_POSITION

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.DotsIndicator).use {
                dotsSize = it.getDimensionPixelSize(R.styleable.DotsIndicator_dotsSize, dotsSize)
                dotsSpacing = it.getDimensionPixelSize(R.styleable.DotsIndicator_dotsSpacing, dotsSpacing)
                dotsCornerRadius = it.getDimension(R.styleable.DotsIndicator_dotsCornerRadius, dotsSize / 2f)
                dotsColor = it.getColor(R.styleable.DotsIndicator_normalDotsColor, dotsColor)
                selectedDotColor = it.getColor(R.styleable.DotsIndicator_selectedDotColor, selectedDotColor)
            }
        }
    }

    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = rebuild()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = rebuild()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = rebuild()
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = rebuild()
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = select(currentItem(recyclerView))
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) = select(currentItem(recyclerView))
    }

    /**
     * Follows the given pager: its adapter's item count and its current page. The adapter must be
     * set on the pager before.
     */
    fun attachTo(recyclerView: RecyclerView) {
        this.recyclerView?.let {
            it.removeOnScrollListener(scrollListener)
            it.adapter?.unregisterAdapterDataObserver(dataObserver)
        }
        this.recyclerView = recyclerView
        recyclerView.adapter?.registerAdapterDataObserver(dataObserver)
        recyclerView.addOnScrollListener(scrollListener)
        rebuild()
    }

    fun setDotsColor(color: Int) {
        dotsColor = color
        refreshColors()
    }

    fun setSelectedDotColor(color: Int) {
        selectedDotColor = color
        refreshColors()
    }

    private fun currentItem(recyclerView: RecyclerView): Int {
        if (recyclerView is AutoScrollableView) return recyclerView.getCurrentItem()
        return (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition()
            ?: RecyclerView.NO_POSITION
    }

    private fun rebuild() {
        val count = recyclerView?.adapter?.itemCount ?: 0
        removeAllViews()
        for (i in 0 until count) {
            val dot = View(context)
            val params = LayoutParams(dotsSize, dotsSize)
            params.marginStart = dotsSpacing
            params.marginEnd = dotsSpacing
            dot.layoutParams = params
            dot.background = GradientDrawable().apply { cornerRadius = dotsCornerRadius }
            addView(dot)
        }
        selected = recyclerView?.let { currentItem(it) } ?: RecyclerView.NO_POSITION
        if (selected == RecyclerView.NO_POSITION && count > 0) selected = 0
        refreshColors()
    }

    private fun select(position: Int) {
        if (position == RecyclerView.NO_POSITION || position == selected) return
        selected = position
        refreshColors()
    }

    private fun refreshColors() {
        for (i in 0 until childCount) {
            (getChildAt(i).background as? GradientDrawable)?.setColor(
                if (i == selected) selectedDotColor else dotsColor
            )
        }
    }
}
