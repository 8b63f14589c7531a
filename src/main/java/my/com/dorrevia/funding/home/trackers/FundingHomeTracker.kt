/*
 * Reports one SPM click for the home revolving-credit tile, passing the caller's page object
 * through with a fixed SPM id.
 */
package my.com.dorrevia.funding.home.trackers

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem

object FundingHomeTracker {
    fun goCreditClick(page: Any?) {
        EventTrack.spmClick(
            EventReportItem(
                page = page,
                spmId = "TNGAPP.HOME.SERVICE.RevolvingCreditTile"
            )
        )
    }
}
