/*
 * Records clicks on the GO+ not upgraded entry and on the quick payment card under the profile
 * settings spm ids. It passes the page object and PAGE twice to PageTracker.
 */
package my.com.dorrevia.funding.paymentorder.trackers

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.view.PageTracker

class PaymentOrderOldSpmTracker(page: Any) : PageTracker(page, PAGE, PAGE) {
    companion object SpmId {
        private const val PAGE = "TNGAPP.PROFILE.SETTINGS_PAYMENT_ORDER"
        private const val GOPLUS_NOTUPGRADED =
            "TNGAPP.PROFILE.SETTINGS_PAYMENT_ORDER.GoPlusBalanceNotUpgraded"
        private const val QUICKPAYMENT =
            "TNGAPP.PROFILE.SETTINGS_PAYMENT_ORDER.QuickPaymentCard"
    }

    /**
     * page comes from PageTracker and may be null; when it is null, the click is dropped and
     * nothing is sent.
     */
    fun goplusNotUpgradedClick() {
        page?.also {
            EventTrack.spmClick(EventReportItem(it, GOPLUS_NOTUPGRADED))
        }
    }

    fun quickPaymentClick() {
        page?.also {
            EventTrack.spmClick(EventReportItem(it, QUICKPAYMENT))
        }
    }
}
