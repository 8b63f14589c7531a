/*
 * Page tracker for the payment-success page: page start reaches both the base tracker and
 * CleverTap, while done is logged only as an SPM click.
 */
package my.com.dorrevia.funding.transfers.pages.biztraders.trackers

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.view.AdvPageTracker

class BizTraderResultTracker(page: Any) : AdvPageTracker(page, Page, Page) {
    companion object SpmId {
        private const val Page = "TNGAPP.P2PSELLER.P2PSELLERPAYMENTSUCCESS"
        /**
         * Spelled out as a full literal under the address page's prefix rather than built from
         * Page.
         */
        private const val DONE_CLICK = "TNGAPP.P2PSELLER.P2PSELLERADDRESS.Done"
    }

    private val ctTracker = BizTraderResultCtTracker(CleverTapTracker)

    override fun onPageStart() {
        super.onPageStart()
        ctTracker.onPageStart()
    }

    fun onDoneClick() {
        page?.let { EventTrack.spmClick(it, DONE_CLICK) }
    }
}
