/*
 * Callable object that hands each tracking config it receives straight to the activity's
 * onSettingBannerExposed, keeping no state.
 */
package my.com.dorrevia.funding.visa.dashboard

import my.com.dorrevia.funding.visa.model.VisaDashboardBannerTrackingConfig

private class BannerExposedHandler(
    private val activity: VisaCardDashBoardActivity
) : (VisaDashboardBannerTrackingConfig) -> Unit {
    override fun invoke(config: VisaDashboardBannerTrackingConfig) {
        activity.onSettingBannerExposed(config)
    }
}
