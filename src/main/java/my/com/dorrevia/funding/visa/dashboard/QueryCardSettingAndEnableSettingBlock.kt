/*
 * Fetches the user's card security settings, then hides loading and passes them with the banner
 * type to the view; if the fetch throws, neither view call runs.
 */
package my.com.dorrevia.funding.visa.dashboard

import my.com.dorrevia.funding.visa.model.VisaDashboardBannerTrackingConfig

suspend fun VisaCardDashBoardPresenter.queryCardSettingAndEnableSettingBlock(
    params: DashBoardVerifiedRequestParams,
    view: IVisaCardDashBoardView,
    bannerType: VisaDashboardBannerTrackingConfig
) {
    val securityInfo = repository.suspendQueryCardSecuritySettings(userId, params)
    view.hideLoading()
    view.onQueryCardSecurityAndEnableSettingSuccess(bannerType, securityInfo)
}
