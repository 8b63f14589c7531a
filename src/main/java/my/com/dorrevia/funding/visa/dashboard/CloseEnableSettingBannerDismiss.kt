package my.com.dorrevia.funding.visa.dashboard

import my.com.dorrevia.funding.visa.model.VisaDashboardBannerTrackingConfig

/**
 * Implementation Note: closeEnableSettingBannerDismiss
 *
 * Increase the banner's dismiss(hide)/close(x) count
 *
 * @param config - banner item tracker tracking key
 */
suspend fun VisaCardDashBoardPresenter.closeEnableSettingBannerDismiss(config: VisaDashboardBannerTrackingConfig) = when (config) {
    // The `when` has no else branch, so adding a new tracking config fails to compile until its
    // storage is mapped here.
    VisaDashboardBannerTrackingConfig.RECURRING_PAYMENTS -> recurringPaymentBannerStorage.incrementDismissCount()
    // This writes to the oversea storage, not the recurring payment one.
    VisaDashboardBannerTrackingConfig.OVERSEAS_SPENDING -> overseaBannerStorage.incrementDismissCount()
}
