/*
 * Tracks the success-error page through the shared ErrorTracker calls, sending each event both to
 * the AdvPageTracker and EventTrack SPM path under this page's id and to a CleverTap companion.
 */
package my.com.dorrevia.funding.transfers.pages.biztraders.trackers

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.view.AdvPageTracker

class BizTraderErrorSuccessTracker(page: Any) : AdvPageTracker(page, Page, Page), ErrorTracker {
    companion object SpmId {
        private const val Page = "TNGAPP.MERCHANTDASHBOARD.BIZTRADERSUCCESSERROR"
        private const val CLOSE_CLICK = "$Page.CloseBtn"
    }

    private val ctTracker = BizTraderErrorSuccessCtTracker(CleverTapTracker)

    override fun onPageStart() {
        // The base page-start handling runs before the CleverTap view event.
        super.onPageStart()
        ctTracker.onPageStart()
    }

    override fun onCloseClick() {
        page?.let { EventTrack.spmClick(it, CLOSE_CLICK) }
        ctTracker.onCloseClick()
    }
}
