/*
 * Shows or hides the supplied view to follow how far the refresh header is dragged. The layout
 * calls onHeaderMoving on each offset change and onHeaderReleased when the drag ends, and only
 * these two callbacks act; every other multi-listener callback has an empty body, so an open
 * subclass can override just the ones it needs. A null view turns both callbacks into no-ops.
 */
package my.com.dorrevia.common.util

import android.view.View

import com.scwang.smart.refresh.layout.listener.OnMultiListener
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState

open class HeaderPurposeListener(private val mRefreshHeader: View?) : OnMultiListener {

    override fun onHeaderMoving(
        header: RefreshHeader,
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        headerHeight: Int,
        extendHeight: Int
    ) {
        // Offset 11 or more makes the view VISIBLE; an offset of 10 or less, for example 4, makes
        // it GONE.
        mRefreshHeader?.visibility = if (offset > 10) View.VISIBLE else View.GONE
    }

    override fun onHeaderReleased(header: RefreshHeader?, headerHeight: Int, maxDragHeight: Int) {
        // Releasing below a height of 10 hides the view; at 10 or above, the visibility set by
        // onHeaderMoving is kept.
        if (headerHeight < 10) {
            mRefreshHeader?.visibility = View.GONE
        }
    }

    override fun onHeaderStartAnimator(header: RefreshHeader, headerHeight: Int, extendHeight: Int) {
    }

    override fun onHeaderFinish(header: RefreshHeader, success: Boolean) {
    }

    override fun onFooterMoving(
        footer: RefreshFooter,
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        footerHeight: Int,
        extendHeight: Int
    ) {
    }

    override fun onFooterReleased(footer: RefreshFooter?, footerHeight: Int, maxDragHeight: Int) {
    }

    override fun onFooterStartAnimator(footer: RefreshFooter, footerHeight: Int, extendHeight: Int) {
    }

    override fun onFooterFinish(footer: RefreshFooter, success: Boolean) {
    }
    
    override fun onLoadMore(refreshLayout: RefreshLayout) {
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
    }
}
