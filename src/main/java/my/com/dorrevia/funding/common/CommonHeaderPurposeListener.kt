/*
 * Abstract base for SmartRefreshLayout's OnMultiListener that gives each callback it overrides an
 * empty body. These cover refresh state changes, header and footer drag, release, animation and
 * finish events, and the refresh and load-more triggers. A subclass overrides only the events it
 * needs. It declares no abstract members, but being abstract it cannot be instantiated directly,
 * even as a plain listener, and must be subclassed, for example as an anonymous object.
 */
package my.com.dorrevia.funding.common

import com.scwang.smart.refresh.layout.listener.OnMultiListener
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState

abstract class CommonHeaderPurposeListener : OnMultiListener {
    override fun onStateChanged(
        refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState
    ) {

    }

    override fun onHeaderMoving(
        header: RefreshHeader?,
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        headerHeight: Int,
        maxDragHeight: Int
    ) {
    }

    override fun onHeaderReleased(
        header: RefreshHeader?,
        headerHeight: Int,
        maxDragHeight: Int
    ) {

    }

    override fun onHeaderStartAnimator(
        header: RefreshHeader?,
        headerHeight: Int,
        maxDragHeight: Int
    ) {

    }

    override fun onHeaderFinish(header: RefreshHeader?, success: Boolean) {

    }

    override fun onFooterMoving(
        footer: RefreshFooter?,
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        footerHeight: Int,
        maxDragHeight: Int
    ) {
    }

    override fun onFooterReleased(
        footer: RefreshFooter?,
        footerHeight: Int,
        maxDragHeight: Int
    ) {

    }

    override fun onFooterStartAnimator(
        footer: RefreshFooter?,
        footerHeight: Int,
        maxDragHeight: Int
    ) {

    }

    override fun onFooterFinish(footer: RefreshFooter?, success: Boolean) {

    }

    /**
     * Empty here, so nothing reacts to a pull-to-refresh unless a subclass overrides this; the
     * same holds for onLoadMore below.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
    }

}
