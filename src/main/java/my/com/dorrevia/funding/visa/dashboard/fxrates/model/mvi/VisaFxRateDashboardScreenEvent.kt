/*
 * Defines the closed set of events the FX rate dashboard screen sends under MVI, each a data class
 * carrying only the values that event needs. Because the class is sealed, a `when` over its
 * subclasses can be exhaustive without an else branch.
 */
package my.com.dorrevia.funding.visa.dashboard.fxrates.model.mvi

import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.funding.visa.dashboard.fxrates.model.CurrencyExchangeRateInfo

// MVI inbound message
sealed class VisaFxRateDashboardScreenEvent : UiEvent {
    /**
     * Nothing here checks the list, so an empty list is accepted.
     */
    data class InitBookmarkSection(
        val currencyInputForBookmarkSection: List<CurrencyExchangeRateInfo>,
    ) : VisaFxRateDashboardScreenEvent()

    data class InitCalculatorSection(
        val calculatorCurrencyExchangeInfo: CurrencyExchangeRateInfo,
    ) : VisaFxRateDashboardScreenEvent()

    data class RecalculateExchangeRate(val useSrcCurrencyInputForCalculation: Boolean) : VisaFxRateDashboardScreenEvent()

    /**
     * The source and destination variants are separate classes, so a handler can tell the
     * calculator fields apart by type alone.
     */
    data class UpdateErrorExceed10DigitForCalculatorSrc(val isExceed10Digit: Boolean) : VisaFxRateDashboardScreenEvent()
    data class UpdateErrorExceed10DigitForCalculatorDest(val isExceed10Digit: Boolean) : VisaFxRateDashboardScreenEvent()

    /**
     * Carries raw text; no parsing happens here.
     */
    data class OnSrcCurrencyInputChanged(val newValue: String) : VisaFxRateDashboardScreenEvent()
    data class OnDestCurrencyInputChanged(val newValue: String) : VisaFxRateDashboardScreenEvent()

    data class UpdateCalculatorSrcCurrencyInputFocusState(
        val isFocused: Boolean,
    ) : VisaFxRateDashboardScreenEvent()
    data class UpdateCalculatorDestCurrencyInputFocusState(
        val isFocused: Boolean,
    ) : VisaFxRateDashboardScreenEvent()

    /**
     * With the default of false, `UpdateBookmarkSectionError()` can be sent with no argument.
     */
    data class UpdateBookmarkSectionError(val isBookmarkSectionError: Boolean = false) : VisaFxRateDashboardScreenEvent()
    data class UpdateOverseaSpendingBannerVisibility(val visible: Boolean) : VisaFxRateDashboardScreenEvent()
}
