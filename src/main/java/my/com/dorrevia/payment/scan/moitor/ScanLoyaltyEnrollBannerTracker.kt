/*
 * Sends tracking events for the loyalty enroll banner on the pre-scan payment page. Each callback
 * first sends an SPM event tagged with the given page, then a rewards event under the shared
 * "scanPayment" page name.
 */
package my.com.dorrevia.payment.scan.moitor

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.promo.tracker.ctMyRewardsClickV2
import my.com.dorrevia.promo.tracker.ctMyRewardsExposureV2
import my.com.dorrevia.promo.ui.IDirectEnrollLoyaltyPage

class ScanLoyaltyEnrollBannerTracker(
    private val page: Any
) : IDirectEnrollLoyaltyPage.Tracker {
    override fun onEnrollBannerExpose() {
        EventTrack.spmExpose(
            EventReportItem(
                page,
                "TNGD.PRESCANPAYMENT.LOYALTYBANNER.VIEW"
            )
        )
        ctMyRewardsExposureV2(CT_PAGE_VIEW_SCAN_PAYMENT)
    }

    /**
     * The Join Now click is sent through spmExpose, the same call the exposure uses.
     */
    override fun onJoinNowClick() {
        EventTrack.spmExpose(
            EventReportItem(
                page,
                "TNGD.PRESCANPAYMENT.LOYALTYBANNER.JOINNOW"
            )
        )
        ctMyRewardsClickV2(CT_PAGE_VIEW_SCAN_PAYMENT)
    }
}
