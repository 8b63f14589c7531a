/*
 * Defines the sealed set of one-time events that the Visa FX rate dashboard emits through
 * OneTimeEvent: showing loading, showing an error screen, going to settings with a
 * VisaCardSettingInfo, editing currencies, and screen actions.
 */
package my.com.dorrevia.funding.visa.dashboard.fxrates.model.mvi

import my.com.dorrevia.common.mvi.OneTimeEvent
import my.com.dorrevia.funding.visa.dashboard.fxrates.VisaFxErrorScreenState
import my.com.dorrevia.funding.visa.settings.VisaCardSettingInfo

sealed class VisaFxRateDashboardOneTimeEvent : OneTimeEvent {
    /**
     * As a data class, two ShowLoading events with the same isShow compare equal.
     */
    data class ShowLoading(val isShow: Boolean) : VisaFxRateDashboardOneTimeEvent()
    data class ShowErrorScreen(
        val errorScreenState: VisaFxErrorScreenState
    ) : VisaFxRateDashboardOneTimeEvent()

    /**
     * Not a data class, so equality is by reference even with the same info.
     */
    class GoToSettingAndAutoEnable(
        val info: VisaCardSettingInfo
    ) : VisaFxRateDashboardOneTimeEvent()

    class GoToSettingRiskVerified(
        val info: VisaCardSettingInfo
    ) : VisaFxRateDashboardOneTimeEvent()

    /**
     * Field-less plain classes use identity equality, so each new instance differs from every
     * other.
     */
    class EditBookmarkCurrencyClicked : VisaFxRateDashboardOneTimeEvent()
    class EditCalculatorCurrencyClicked : VisaFxRateDashboardOneTimeEvent()
    class FinishActivity : VisaFxRateDashboardOneTimeEvent()
    class CloseOverseaSpending : VisaFxRateDashboardOneTimeEvent()
    class EnableOverseaSpending : VisaFxRateDashboardOneTimeEvent()
    class RefreshBookmarkSection : VisaFxRateDashboardOneTimeEvent()
    class OnBackPressed : VisaFxRateDashboardOneTimeEvent()
}
