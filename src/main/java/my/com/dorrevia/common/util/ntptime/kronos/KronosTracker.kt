/*
 * Reports each successful NTP sync as an exposure event named TNGAPP.TIMESYNC.STATUS.SUCCESS, with
 * the ticks delta and response time in its app data; KronosStrategy passes itself as the page.
 */
package my.com.dorrevia.common.util.ntptime.kronos

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.view.PageTracker

class KronosTracker(page: Any) : PageTracker(page) {

    fun timeSyncSuccess(ticksDelta: Long, responseTimeMs:Long) {
        EventTrack.spmExpose(
            EventReportItem(
                this, "TNGAPP.TIMESYNC.STATUS.SUCCESS", appData = mutableMapOf(
                    "ticksDelta" to ticksDelta,
                    "responseTimeMs" to responseTimeMs
                )
            )
        )
    }

}
