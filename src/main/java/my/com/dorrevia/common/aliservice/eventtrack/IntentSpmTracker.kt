/*
 * Reports URL intent outcomes as SPM exposures through EventTrack.spmExpose, each carrying the URL
 * in appData under a fixed spmId.
 */
package my.com.dorrevia.common.aliservice.eventtrack

import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.view.PageTracker

/**
 * 拦截埋点
 * URL Intent
 */
object IntentSpmTracker : PageTracker() {

    // 没有处理这个链接
    fun fallbackExpose(url: String) {
        // Both methods build the same item shape and differ only in spmId, so reports are told
        // apart by that id alone.
        val eventReportItem = EventReportItem(
            spmId = "TNGAPP.WEB_CONTAINER.Fallback",
            appData = mapOf(
                "url" to url
            )
        )
        EventTrack.spmExpose(eventReportItem)
    }

    /**
     * 跳转Market 进行安装的曝光
     */
    fun goToMarketExpose(url: String) {
        val eventReportItem = EventReportItem(
            spmId = "TNGAPP.WEB_CONTAINER.GoToMarket",
            appData = mapOf(
                "url" to url
            )
        )
        EventTrack.spmExpose(eventReportItem)
    }
}
