/*
 * Page tracker for the payment step. Unlike the opt-in trackers, both back and submit send an SPM
 * click and then a CleverTap event, in that order.
 */
package my.com.dorrevia.funding.transfers.pages.biztraders.trackers

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.view.AdvPageTracker

class BizTraderPaymentTracker(page: Any) : AdvPageTracker(page, Page, Page) {
    companion object SpmId {
        private const val Page = "TNGAPP.P2PSELLER.P2PSELLERPAYMENT"
        private const val BACK_CLICK = "$Page.back"
        private const val SUBMIT_CLICK = "$Page.PayNow"
    }

    private val ctTracker = BizTraderPaymentCtTracker(CleverTapTracker)

    override fun onPageStart() {
        // The base page-start handling comes first, then the CleverTap P2PSeller view event.
        super.onPageStart()
        ctTracker.onPageStart()
    }

    fun onBackClick() {
        page?.let { EventTrack.spmClick(it, BACK_CLICK) }
        ctTracker.onBackClick()
    }

    fun onSubmitClick() {
        page?.let { EventTrack.spmClick(it, SUBMIT_CLICK) }
        ctTracker.onSubmitClick()
    }
}
