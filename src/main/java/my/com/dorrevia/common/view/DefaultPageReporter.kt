/*
 * Forwards page exposure and lifecycle events unchanged to EventTrack, giving PageReporter a
 * default implementation.
 */
package my.com.dorrevia.common.view

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack

class DefaultPageReporter: PageReporter {
    override fun exposure(
        page: Any,
        spmId: String,
        bizCode: String?,
        params: Map<String, String>
    ) {
        EventTrack.spmExpose(page, spmId, bizCode, params)
    }

    override fun onPageDestroy(page: Any) {
        EventTrack.pageOnDestroy(page)
    }

    override fun onPageEnd(page: Any, spmId: String, bizCode: String?, params: Map<String, String>) {
        EventTrack.pageOnEnd(page, spmId, bizCode, params)
    }

    /**
     * Page start passes only the page and spmId; bizCode and params are sent only with exposure
     * and page end.
     */
    override fun onPageStart(page: Any, spmId: String) {
        EventTrack.pageOnStart(page,spmId)
    }
}
