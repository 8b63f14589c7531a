/*
 * Holds the screen state for a currency exchange dashboard, made of a two-way calculator between a
 * source and a destination currency and a bookmarked list of rates converted from a shared input
 * amount. Every field has a default, so an empty constructor gives a usable starting state.
 */
package my.com.dorrevia.funding.visa.dashboard.fxrates.model.mvi

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import my.com.dorrevia.common.mvi.UiState
import my.com.dorrevia.funding.visa.dashboard.fxrates.model.CurrencyExchangeRateInfo
import java.math.BigDecimal

@Immutable
data class FxRateDashboardState(
    val calculatorCurrencyExchangeInfo: CurrencyExchangeRateInfo? = null,
    val currencyInputForBookmarkSection: BigDecimal = BigDecimal.ONE,
    val bookmarkCurrencyExchangeInfo: List<CurrencyExchangeRateInfo>? = null,
    val isSrcToDest: Boolean = true,
    val isBookmarkSectionError: Boolean = false,
    val calculatorSrcCurrencyInput: TextFieldValue = TextFieldValue("100", selection = TextRange(3)),
    val calculatorDestCurrencyInput: TextFieldValue = TextFieldValue("100", selection = TextRange(3)),
    val calculatorDestErrorExceed10Digit: Boolean = false,
    val calculatorSrcErrorExceed10Digit: Boolean = false,
    val isCalculatorSrcCurrencyInputFocused: Boolean = false,
    val isCalculatorDestCurrencyInputFocused: Boolean = false,
    val showOverseaSpendingInfo: Boolean = false,
) : UiState
