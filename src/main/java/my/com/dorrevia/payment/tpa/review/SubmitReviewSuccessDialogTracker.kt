/*
 * Reports analytics for the review success dialog. The page start and each button click go both to
 * MerchantReviewPhase1Tracker and to EventTrack, under SPM paths that share one page prefix.
 */
package my.com.dorrevia.payment.tpa.review

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.view.AdvPageTracker

class SubmitReviewSuccessDialogTracker(page: Any) : AdvPageTracker(page) {
    override fun onPageStart() {
        super.onPageStart()
        MerchantReviewPhase1Tracker.merchantSuccessShow()
        // The exposure is sent after the base page start and uses this tracker as the item's page
        // context.
        EventTrack.spmExpose(
            EventReportItem(this, "TNGAPP.MERCHANTRRSSP.MRR_SUCCESS_PAYMENT_COMPLETED.mrrSuccessfulTransaction")
        )
    }

    fun onDoneBtnClick() {
        MerchantReviewPhase1Tracker.merchantSuccessClickClose()
        // Click paths differ from the exposure path only in their last segment.
        EventTrack.spmClick(
            EventReportItem(this, "TNGAPP.MERCHANTRRSSP.MRR_SUCCESS_PAYMENT_COMPLETED.gotIt")
        )
    }

    fun onExploreNearMeClick() {
        MerchantReviewPhase1Tracker.merchantSuccessClickExploreNearMe()
        EventTrack.spmClick(
            EventReportItem(this, "TNGAPP.MERCHANTRRSSP.MRR_SUCCESS_PAYMENT_COMPLETED.gotonearmeExplore")
        )

    }

}
