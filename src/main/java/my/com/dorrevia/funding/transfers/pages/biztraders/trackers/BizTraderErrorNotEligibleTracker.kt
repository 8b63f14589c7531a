/*
 * Page tracker for the not-eligible error page that sends each call to two channels: the base
 * AdvPageTracker with EventTrack SPM clicks, and a CleverTap companion built on the shared
 * CleverTapTracker.
 */
package my.com.dorrevia.funding.transfers.pages.biztraders.trackers

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.view.AdvPageTracker

class BizTraderErrorNotEligibleTracker(page: Any) : AdvPageTracker(page, Page, Page), ErrorTracker {
    companion object SpmId {
        private const val Page = "TNGAPP.MERCHANTDASHBOARD.BIZTRADERNOTELIGIBLE"
        private const val CLOSE_CLICK = "$Page.CloseBtn"
    }

    private val ctTracker = BizTraderErrorNotEligibleCtTracker(CleverTapTracker)

    override fun onPageStart() {
        super.onPageStart()
        ctTracker.onPageStart()
    }

    override fun onCloseClick() {
        // Skipped when page is null, but the CleverTap click below is still sent.
        page?.let { EventTrack.spmClick(it, CLOSE_CLICK) }
        ctTracker.onCloseClick()
    }
}
