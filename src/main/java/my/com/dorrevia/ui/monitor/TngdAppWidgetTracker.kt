/*
 * Reports home-screen widget events through EventTrack.spmClick, all under the exposure SPM id
 * handed to PageTracker. Create and delete events attach the current activity from AppEntryPoint.
 * The three shortcut events attach the page instead, and also send the same label to CleverTap, so
 * both trackers see a matching item name.
 */
package my.com.dorrevia.ui.monitor

import my.com.dorrevia.common.AppEntryPoint
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.view.PageTracker

class TngdAppWidgetTracker(
    page: Any?,
    exposureSpmId: String = "TNGAPP.HOMECREENWIDGET.MAIN.WidgetBtn"
) : PageTracker(page, exposureSpmId = exposureSpmId) {
    /**
     * These labels are used twice: as the deeplink value in appData and as the CleverTap item
     * name.
     */
    private val SCAN_SPM_ID = "Scan QR"
    private val PAY_SPM_ID = "Payment"
    private val TRANSFER_SPM_ID = "P2P Transfer"
    private val DEEPLINK_MAP_ID = "deeplink"

    fun createTrack() {
        // Uses the current activity rather than page; the !! throws if the superclass exposure id
        // is null.
        EventTrack.spmClick(
            EventReportItem(
                AppEntryPoint.getInstance().getCurrentActivity(),
                exposureSpmId!!,
                appData = mutableMapOf("create" to "create widget")
            )
        )
    }

    fun deleteTrack() {
        EventTrack.spmClick(
            EventReportItem(
                AppEntryPoint.getInstance().getCurrentActivity(),
                exposureSpmId!!,
                appData = mutableMapOf("delete" to "delete widget")
            )
        )
    }

    fun scanTrack() {
        // Sends appData of deeplink to Scan QR, then the CleverTap call with that same label.
        EventTrack.spmClick(
            EventReportItem(
                page,
                exposureSpmId!!,
                appData = mutableMapOf(DEEPLINK_MAP_ID to SCAN_SPM_ID)
            )
        )
        CleverTapTracker.TngAppWidget.widgetItemClick(SCAN_SPM_ID)
    }

    fun payTrack() {
        EventTrack.spmClick(
            EventReportItem(
                page,
                exposureSpmId!!,
                appData = mutableMapOf(DEEPLINK_MAP_ID to PAY_SPM_ID)
            )
        )
        CleverTapTracker.TngAppWidget.widgetItemClick(PAY_SPM_ID)
    }

    fun transferTrack() {
        EventTrack.spmClick(
            EventReportItem(
                page,
                exposureSpmId!!,
                appData = mutableMapOf(DEEPLINK_MAP_ID to TRANSFER_SPM_ID)
            )
        )
        CleverTapTracker.TngAppWidget.widgetItemClick(TRANSFER_SPM_ID)
    }
}
