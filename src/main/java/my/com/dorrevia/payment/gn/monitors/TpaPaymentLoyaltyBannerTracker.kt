/*
 * Reports loyalty banner events on the pay payment page to two trackers. EventTrack gets a report
 * item bound to the page. The ct reporter gets the payPayment page name.
 */
package my.com.dorrevia.payment.gn.monitors

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.promo.tracker.ctMyRewardsClickV2
import my.com.dorrevia.promo.tracker.ctMyRewardsExposureV2
import my.com.dorrevia.promo.ui.IDirectEnrollLoyaltyPage

private const val CT_PAGE_VIEW_PAY_PAYMENT = "payPayment"

/**
 * page is typed Any and passed unchanged into each EventReportItem.
 */
class TpaPaymentLoyaltyBannerTracker(private val page: Any) : IDirectEnrollLoyaltyPage.Tracker {

    override fun onEnrollBannerExpose() {
        EventTrack.spmExpose(
            EventReportItem(
                page,
                "TNGD.PAYPAYMENT.LOYALTYBANNER.VIEW"
            )
        )
        ctMyRewardsExposureV2(CT_PAGE_VIEW_PAY_PAYMENT)
    }

    /**
     * The join now tap goes to EventTrack under its own JOINNOW id, then to the ct reporter as a
     * rewards click.
     */
    override fun onJoinNowClick() {
        EventTrack.spmExpose(
            EventReportItem(
                page,
                "TNGD.PAYPAYMENT.LOYALTYBANNER.JOINNOW"
            )
        )
        ctMyRewardsClickV2(CT_PAGE_VIEW_PAY_PAYMENT)
    }
}
