/*
 * Sends UX test analytics events. Each method builds an EventReportItem for the "homepage" page
 * with its own event id and appData map, then passes it to EventTrack.behaviour.
 */
package my.com.dorrevia.home.uxtest

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.util.toJson

class UxTestTracker {
    private val page = "homepage"

    /**
     * UxTestAmcsCenter calls this from its lazy switch initializer.
     */
    fun trackGrayscale(open: Boolean){
        // 灰度开关上报
        EventTrack.behaviour(
            EventReportItem(page, "TNGAPP.HOME.uxtest.grayscale", appData = mapOf("uxtest" to open))
        )
    }

    /**
     * The whole set is sent as one JSON string under "sections".
     */
    fun trackSections(sections: Set<String>) {
        // 上报展示编组
        EventTrack.behaviour(
            EventReportItem(page, "TNGAPP.HOME.uxtest.showsections", appData = mapOf("sections" to sections.toJson()))
        )
    }

    /**
     * CT推送上报
     */
    fun trackCtPush(displayArea: String, audienceId: String) {
        EventTrack.behaviour(
            EventReportItem(page, "TNGAPP.HOME.uxtest.ctpush",
                appData = mapOf(
                    "display_area" to displayArea,
                    "audienceId" to audienceId
                )
            )
        )
    }

    /**
     * 人群缓存保存上报
     */
    fun trackCache(audienceId: String, experimentId: String) {
        // Records the current wall-clock time in milliseconds alongside the ids.
        EventTrack.behaviour(
            EventReportItem(page, "TNGAPP.HOME.uxtest.savecache",
                appData = mapOf(
                    "audienceId" to audienceId,
                    "experimentId" to experimentId,
                    "timestamp" to System.currentTimeMillis()
                )
            )
        )
    }
}
