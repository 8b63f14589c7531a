/*
 * Reports one help-center button tap as two SPM click events on the tracker's page, each with a
 * different spot identifier.
 */
package my.com.dorrevia.funding.reload.homeentry.addcard.ui

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem

object AddCardHelpTracker {
    @JvmStatic
    fun trackHelpCenterClick(tracker: IAddCardReloadHost.ITracker) {
        EventTrack.spmClick(EventReportItem(tracker.page, "TNGAPP.RELOAD.ADD_CARD.TnTHelpCenterBtn"))
        EventTrack.spmClick(EventReportItem(tracker.page, "TNGAPP.RELOAD.RELOAD_T_ACTIVE.TnTHelpCenterBtn"))
    }
}
