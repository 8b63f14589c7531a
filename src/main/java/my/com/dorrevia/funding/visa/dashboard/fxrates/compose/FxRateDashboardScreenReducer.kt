/*
 * Folds each dashboard screen event into the next FxRateDashboardState through data-class copies,
 * so the incoming state is never modified and each branch changes only the fields tied to its
 * event. Most branches copy a single value straight from the event. RecalculateExchangeRate is the
 * only one that computes: it reads the text of the calculator field that drives the conversion and
 * passes it to the calculator exchange info stored by InitCalculatorSection. Until that info is
 * stored, no converted value can be produced.
 */
package my.com.dorrevia.funding.visa.dashboard.fxrates.compose

import androidx.compose.ui.text.TextRange

import java.math.BigDecimal

import kotlinx.coroutines.CoroutineDispatcher

import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.funding.visa.dashboard.fxrates.model.mvi.FxRateDashboardState
import my.com.dorrevia.funding.visa.dashboard.fxrates.model.mvi.VisaFxRateDashboardScreenEvent

class FxRateDashboardScreenReducer(
    private val dispatcher: CoroutineDispatcher,
    protected val sendEvent: (UiEvent) -> Unit
) {

    // Map Event States into View States
    fun reduce(
        currentState: FxRateDashboardState,
        event: VisaFxRateDashboardScreenEvent,
    ): FxRateDashboardState {
        return when (event) {
            is VisaFxRateDashboardScreenEvent.InitCalculatorSection -> {
                currentState.copy(
                    calculatorCurrencyExchangeInfo = event.calculatorCurrencyExchangeInfo
                )
            }

            is VisaFxRateDashboardScreenEvent.InitBookmarkSection -> {
                currentState.copy(
                    bookmarkCurrencyExchangeInfo = event.currencyInputForBookmarkSection,
                )
            }

            is VisaFxRateDashboardScreenEvent.UpdateBookmarkSectionError -> {
                currentState.copy(
                    isBookmarkSectionError = event.isBookmarkSectionError,
                )
            }

            is VisaFxRateDashboardScreenEvent.OnSrcCurrencyInputChanged -> {
                // Putting the selection at the end of the new text keeps the cursor after the last
                // typed character.
                currentState.copy(
                    calculatorSrcCurrencyInput = currentState.calculatorSrcCurrencyInput.copy(
                        text = event.newValue,
                        selection = TextRange(event.newValue.length)
                    ),
                )
            }

            is VisaFxRateDashboardScreenEvent.OnDestCurrencyInputChanged -> {
                currentState.copy(
                    calculatorDestCurrencyInput = currentState.calculatorDestCurrencyInput.copy(
                        text = event.newValue,
                        selection = TextRange(event.newValue.length)
                    )
                )
            }

            is VisaFxRateDashboardScreenEvent.RecalculateExchangeRate -> {
                // True means the source field drives the calculation and the destination is
                // derived from it. False runs the conversion backwards.
                val fromCurrency = event.useSrcCurrencyInputForCalculation

                val calculatorAmountInString = if (fromCurrency) {
                    // Empty text becomes "0" so the BigDecimal below has a number to parse. Other
                    // non-numeric text would still make that constructor throw
                    // NumberFormatException.
                    currentState.calculatorSrcCurrencyInput.text.ifEmpty {
                        "0"
                    }
                } else {
                    currentState.calculatorDestCurrencyInput.text.ifEmpty {
                        "0"
                    }
                }

                // Check digits based on calculatorAmountInString
                if ((calculatorAmountInString.length - 2) > 10) {
                    return currentState.copy()
                }

                // The amount is converted and then rounded to a whole number. Example: "12.50"
                // forwards, with conversion rate "3" and markup "0.02", gives 12.50 × 2.94 =
                // 36.75, which becomes 37. The result is null when no calculator exchange info is
                // stored.
                val calculatorAmountInCent =
                    currentState.calculatorCurrencyExchangeInfo?.calculateFinalConvertedValueInCent(
                        value = BigDecimal(calculatorAmountInString), isSrcToDest = fromCurrency
                    )

                // Only the field opposite the driving one is overwritten. The driving field keeps
                // its own text and cursor.
                val calculatorDestCurrencyInputCalculated =
                    if (fromCurrency) {
                        currentState.calculatorDestCurrencyInput.copy(
                            text = "$calculatorAmountInCent",
                            selection = TextRange("$calculatorAmountInCent".length)
                        )
                    } else {
                        currentState.calculatorDestCurrencyInput
                    }

                val calculatorSrcCurrencyInputCalculated =
                    if (fromCurrency.not()) {
                        currentState.calculatorSrcCurrencyInput.copy(
                            text = "$calculatorAmountInCent",
                            selection = TextRange("$calculatorAmountInCent".length)
                        )
                    } else {
                        currentState.calculatorSrcCurrencyInput
                    }

                // In both directions this is the source-side amount. Going backwards it is the
                // freshly converted source value, or ONE when none exists. Going forwards it is
                // the typed source text, or ZERO when that text is empty or not a number.
                val calculatorAmountForDisplay = if (fromCurrency.not()) {
                    calculatorAmountInCent?.let { BigDecimal(it) } ?: BigDecimal.ONE
                } else {
                    // use the amount currently typed in the source input
                    currentState.calculatorSrcCurrencyInput.text.toBigDecimalOrNull()
                        ?: BigDecimal.ZERO
                }

                // A finished recalculation clears both 10-digit error flags and records the
                // direction in isSrcToDest.
                currentState.copy(
                    currencyInputForBookmarkSection = calculatorAmountForDisplay,
                    calculatorSrcCurrencyInput = calculatorSrcCurrencyInputCalculated,
                    calculatorDestCurrencyInput = calculatorDestCurrencyInputCalculated,
                    isSrcToDest = fromCurrency,
                    calculatorDestErrorExceed10Digit = false,
                    calculatorSrcErrorExceed10Digit = false,
                )
            }

            is VisaFxRateDashboardScreenEvent.UpdateCalculatorSrcCurrencyInputFocusState -> {
                currentState.copy(
                    isCalculatorSrcCurrencyInputFocused = event.isFocused
                )
            }

            is VisaFxRateDashboardScreenEvent.UpdateCalculatorDestCurrencyInputFocusState -> {
                currentState.copy(
                    isCalculatorDestCurrencyInputFocused = event.isFocused
                )
            }

            is VisaFxRateDashboardScreenEvent.UpdateErrorExceed10DigitForCalculatorSrc -> {
                currentState.copy(
                    calculatorSrcErrorExceed10Digit = event.isExceed10Digit
                )
            }

            is VisaFxRateDashboardScreenEvent.UpdateErrorExceed10DigitForCalculatorDest -> {
                currentState.copy(
                    calculatorDestErrorExceed10Digit = event.isExceed10Digit
                )
            }

            is VisaFxRateDashboardScreenEvent.UpdateOverseaSpendingBannerVisibility -> {
                currentState.copy(
                    showOverseaSpendingInfo = event.visible
                )
            }
        }
    }
}
