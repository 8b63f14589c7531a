/*
 * Reports each claim-screen interaction twice: once as an SPM exposure or click through
 * EventTrack, with the given page and a fixed SPM id, and once to CleverTap through its own
 * MmpClaimClevertapTracker. Callers pick the method that matches the UI action.
 */
package my.com.dorrevia.payment.mmp.claim.tracker

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem

/**
 * page is passed unchanged into every EventReportItem.
 */
class MmpClaimSpmTracker(val page: Any) {
    private val ctTracker: MmpClaimClevertapTracker = MmpClaimClevertapTracker()
    fun trackClaimResultExpose() {
        EventTrack.spmExpose(EventReportItem(page, "TNGAPP.CASHIERPAY.userClaimMmp2"))
        ctTracker.trackClaimResultExpose()
    }

    fun trackDone() {
        EventTrack.spmClick(EventReportItem(page, "TNGAPP.CASHIERPAY.userClaimMmp2.openNowBtn"))
        ctTracker.trackClaimResultDoneButton()
    }

    fun trackOpenNow() {
        EventTrack.spmClick(EventReportItem(page, "TNGAPP.CASHIERPAY.userClaimMmp1.openNowBtn"))
        ctTracker.trackClaimButton()
    }

    fun trackPreClaimExpose() {
        EventTrack.spmExpose(EventReportItem(page, "TNGAPP.CASHIERPAY.userClaimMmp1"))
        ctTracker.trackPreClaimExpose()
    }

    fun trackViewLeaderboard() {
        EventTrack.spmClick(EventReportItem(page, "TNGAPP.CASHIERPAY.userClaimMmp2.viewLeaderboardBtn"))
        ctTracker.trackClaimResultViewLeaderboardButton()
    }
}
