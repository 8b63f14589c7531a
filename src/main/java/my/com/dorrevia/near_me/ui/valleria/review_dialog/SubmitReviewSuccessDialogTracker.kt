/*
 * Reports analytics for the review-success dialog. Each hook first calls a
 * `MerchantReviewPhase1Tracker` method and then sends an SPM event with a fixed code. Page start
 * sends an exposure event; the Done and Explore Near Me buttons send click events.
 */
package my.com.dorrevia.near_me.ui.valleria.review_dialog

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.view.AdvPageTracker

/**
 * `page` is passed to `AdvPageTracker`, and each event report item is tied to this tracker
 * instance.
 */
class SubmitReviewSuccessDialogTracker(page: Any) : AdvPageTracker(page) {

    override fun onPageStart() {
        // The base page-start handling runs before the exposure events are sent.
        super.onPageStart()
        MerchantReviewPhase1Tracker.merchantSuccessShow()
        EventTrack.spmExpose(
            EventReportItem(this, "TNGAPP.MERCHANTRRSSP.MRR_SUCCESS_PAYMENT_COMPLETED.mrrSuccessfulTransaction"),
        )
    }

    fun onDoneBtnClick() {
        MerchantReviewPhase1Tracker.merchantSuccessClickClose()
        EventTrack.spmClick(
            EventReportItem(
                this,
                "TNGAPP.MERCHANTRRSSP.MRR_SUCCESS_PAYMENT_COMPLETED.gotIt",
            ),
        )
    }

    fun onExploreNearMeClick() {
        MerchantReviewPhase1Tracker.merchantSuccessClickExploreNearMe()
        EventTrack.spmClick(
            EventReportItem(
                this,
                "TNGAPP.MERCHANTRRSSP.MRR_SUCCESS_PAYMENT_COMPLETED.gotonearmeExplore",
            ),
        )
    }
}
