/*
 * Page tracker for the address step that pairs each button with an SPM click built from Page and a
 * CleverTap event from its companion. Callers must invoke the matching method for each button,
 * because nothing here ties these methods to views.
 */
package my.com.dorrevia.funding.transfers.pages.biztraders.trackers

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.view.AdvPageTracker

class BizTraderOptInAddressTracker(page: Any) : AdvPageTracker(page, Page, Page) {
    companion object SpmId {
        private const val Page = "TNGAPP.P2PSELLER.P2PSELLERADDRESS"
        private const val SKIP_CLICK = "$Page.NotInterested"
        private const val SUBMIT_CLICK = "$Page.Continue"
    }

    private val ctTracker = BizTraderOptInAddressCtTracker(CleverTapTracker)

    override fun onPageStart() {
        super.onPageStart()
        ctTracker.onPageStart()
    }

    fun onBackClick() {
        // Back sends only the CleverTap event, since this page has no SPM id for it.
        ctTracker.onBackClick()
    }

    fun onSubmitClick() {
        page?.let { EventTrack.spmClick(it, SUBMIT_CLICK) }
        ctTracker.onSubmitClick()
    }

    fun onNotInterestedClick() {
        page?.let { EventTrack.spmClick(it, SKIP_CLICK) }
        ctTracker.onNotInterestedClick()
    }
}
