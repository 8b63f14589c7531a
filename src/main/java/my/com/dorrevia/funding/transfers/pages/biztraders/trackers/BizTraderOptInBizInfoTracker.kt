/*
 * Page tracker for the P2PSellerOptIn step: skip and submit each log an SPM click under this
 * page's ids and then the matching CleverTap event, while back logs only the CleverTap event.
 */
package my.com.dorrevia.funding.transfers.pages.biztraders.trackers

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.view.AdvPageTracker

class BizTraderOptInBizInfoTracker(page: Any) : AdvPageTracker(page, Page, Page) {
    companion object SpmId {
        private const val Page = "TNGAPP.P2PSELLER.P2PSELLEROPTIN"
        private const val SKIP_CLICK = "$Page.Skip"
        private const val SUBMIT_CLICK = "$Page.Submit"
    }

    private val ctTracker = BizTraderOptInBizInfoCtTracker(CleverTapTracker)

    override fun onPageStart() {
        super.onPageStart()
        ctTracker.onPageStart()
    }

    fun onBackClick() {
        ctTracker.onBackClick()
    }

    fun onSkipClick() {
        // A null page drops the SPM click but not the CleverTap one.
        page?.let { EventTrack.spmClick(it, SKIP_CLICK) }
        ctTracker.onSkipClick()
    }

    fun onSubmitClick() {
        page?.let { EventTrack.spmClick(it, SUBMIT_CLICK) }
        ctTracker.onSubmitClick()
    }
}
