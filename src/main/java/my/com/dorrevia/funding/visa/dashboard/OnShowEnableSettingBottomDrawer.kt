/*
 * Clears the dismiss count of whichever banner storage matches the given banner type, then records
 * the current year-month on that same storage. Both branches make the two calls in the same order.
 */
package my.com.dorrevia.funding.visa.dashboard

import my.com.dorrevia.funding.visa.model.VisaDashboardBannerTrackingConfig

// Restarts the banner's dismiss tracking from the current month.
suspend fun VisaCardDashBoardPresenter.onShowEnableSettingBottomDrawer(config: VisaDashboardBannerTrackingConfig) {
    when (config) {
        VisaDashboardBannerTrackingConfig.RECURRING_PAYMENTS -> {
            val storage = recurringPaymentBannerStorage
            storage.resetDismissCount()
            storage.setNowAsLastSavedYearMonth()
        }

        VisaDashboardBannerTrackingConfig.OVERSEAS_SPENDING -> {
            val storage = overseaBannerStorage
            storage.resetDismissCount()
            storage.setNowAsLastSavedYearMonth()
        }
    }
}
