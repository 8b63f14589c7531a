/*
 * Clears only the dismiss count of the storage matching the banner type, leaving its saved
 * year-month as it was.
 */
package my.com.dorrevia.funding.visa.dashboard

import my.com.dorrevia.funding.visa.model.VisaDashboardBannerTrackingConfig

fun VisaCardDashBoardPresenter.resetBannerDismissCount(config: VisaDashboardBannerTrackingConfig) {
    when (config) {
        VisaDashboardBannerTrackingConfig.RECURRING_PAYMENTS -> recurringPaymentBannerStorage.resetDismissCount()
        VisaDashboardBannerTrackingConfig.OVERSEAS_SPENDING -> overseaBannerStorage.resetDismissCount()
    }
}
