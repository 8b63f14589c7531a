/*
 * Callbacks a dashboard presenter uses to drive its screen. Most queries and updates report back
 * through a success and failure pair, and loading and pull-to-refresh are ended through calls of
 * their own. Banner and CDP results each have their own show method. The presenter can also ask
 * the view whether the coach mark is on screen, and have it open URLs, the GoK page or the user
 * guide.
 */
package my.com.dorrevia.funding.visa.dashboard

import my.com.dorrevia.common.contract.IBase
import my.com.dorrevia.funding.visa.VisaCardInfo
import my.com.dorrevia.funding.visa.VisaCardStatus
import my.com.dorrevia.funding.visa.model.VisaDashboardBannerTrackingConfig
import my.com.dorrevia.funding.visa.settings.VisaCardSettingInfo

/**
 * The Visa card dashboard screen as its presenter drives it: loading states, the card's details
 * and status, the settings it turns on from the banners, and the CDP content it shows.
 */
interface IVisaCardDashBoardView : IBase.View {

    fun showLoadingAnimation()

    fun stopAnimation()

    fun stopPullToRefresh()

    /**
     * info is nullable. The dashboard activity returns at once on null, drawing and querying
     * nothing.
     */
    fun showDashBoardInfoSuccess(info: VisaCardInfo?)

    fun showDashBoardInfoFailed(errorCode: String, message: String)

    fun queryCardNumberSuccess(detail: VisaCardDetailBean)

    fun queryCardNumberFailed(errorCode: String, message: String)

    /**
     * Carries the card's new status after a lock or unlock. The view keeps it as its current
     * status.
     */
    fun updateCardLockStatusSuccess(status: VisaCardStatus)

    fun updateCardLockStatusFailed(errorCode: String, message: String)

    fun verifyFailed(errorCode: String, message: String)

    fun onQueryCardSettingSuccess(result: VisaCardSettingInfo?)

    fun onQueryCardSettingError(status: String?, message: String?)

    /**
     * bannerType names the setting the settings page should open with switched on, looked up
     * through bannerTypeToSecuritySettingMap.
     */
    fun onQueryCardSecurityAndEnableSettingSuccess(
        bannerType: VisaDashboardBannerTrackingConfig,
        result: VisaCardSettingInfo?
    )

    fun onQueryCardSecurityAndEnableSettingFail(status: String?, message: String?)

    fun onEnableOverseaSpendingSuccess()

    fun onEnableOverseaSpendingFail(status: String?, message: String?)

    fun onEnableRecurringPaymentSuccess()

    fun onEnableRecurringPaymentFail(status: String?, message: String?)

    fun showClickToPayBanner()

    /**
     * rate is the value of one MYR in currencyCode. isOversea decides whether the banner title
     * names the currency.
     */
    fun showFxBanner(rate: String, currencyCode: String, isOversea: Boolean)

    fun trackClickToPayStatusUpdate(status: Boolean)

    fun onClickToPayFailUpdate(status: String?)

    fun onGetVisaConfig(config: VisaTravelConfigBean?)

    fun onGetHighLightItems(items: MutableList<VisaHighlightItem>)

    /**
     * In the dashboard activity this is true from showUserGuide until the coach mark's close
     * callback runs.
     */
    fun isCoachMarkActive(): Boolean

    fun openUrlInApp(url: String)

    fun openUrlByBrowser(url: String)

    fun navigateToGok()

    fun showUserGuide()
}
