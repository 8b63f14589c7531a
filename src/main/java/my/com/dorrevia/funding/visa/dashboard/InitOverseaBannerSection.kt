/*
 * Suspending shortcut that passes the activity's current cardStatus to the presenter's
 * banner-section setup.
 */
package my.com.dorrevia.funding.visa.dashboard

suspend fun VisaCardDashBoardActivity.initOverseaBannerSection() {
    presenter.initVisaEnableSettingBannerSection(cardStatus)
}
