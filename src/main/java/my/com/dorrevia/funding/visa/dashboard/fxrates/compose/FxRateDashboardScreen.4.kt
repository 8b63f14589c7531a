package my.com.dorrevia.funding.visa.dashboard.fxrates.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import kotlin.text.toBigIntegerOrNull
import my.com.dorrevia.common.compose.clearFocusOnKeyboardDismiss
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.funding.visa.dashboard.fxrates.IVisaFxRateDashboardI18n
import my.com.dorrevia.funding.visa.dashboard.fxrates.model.mvi.FxRateDashboardState
import my.com.dorrevia.funding.visa.dashboard.fxrates.model.mvi.VisaFxRateDashboardEvents
import my.com.dorrevia.funding.visa.dashboard.fxrates.model.mvi.VisaFxRateDashboardOneTimeEvent
import my.com.dorrevia.funding.visa.dashboard.fxrates.model.mvi.VisaFxRateDashboardScreenEvent
import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

/**
 * Calculator row with a source and a destination amount field stacked in a column, plus an edit
 * icon that asks for a currency change. Both fields share one focus flag, so focus callbacks are
 * ignored until the first composition has run its effect.
 */
@Composable
fun CalculatorSection(
    state: FxRateDashboardState,
    events: VisaFxRateDashboardEvents,
    i18n: IVisaFxRateDashboardI18n,
) {

    // to limit focusable change event invokes
    val focusFlag = remember { mutableStateOf(false) }

    // Keyed on Unit, so this runs once per entry into composition. Recomposition does not reset
    // the flag to false.
    LaunchedEffect(Unit) {
        // Until this runs, focus callbacks fired while the fields are first laid out return early.
        // No focus state, recalculation or error event is sent for them.
        setFocusFlag(focusFlag, true)
    }

    Row(
        modifier = Modifier
            .testTag("FX_CALCULATOR_COMPONENT")
            .focusable(false)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.weight(1f)
        ) {
            // A missing exchange info or currency code shows an empty label instead of failing.
            CalculatorLabel(state.calculatorCurrencyExchangeInfo?.srcCurrencyInfo?.currencyCode ?: "")
            calculatorSrcCurrencyInputField(
                state = state,
                events = events,
                focusFlag = focusFlag,
                )
            CalculatorLabel(state.calculatorCurrencyExchangeInfo?.destCurrencyInfo?.currencyCode ?: "")
            calculatorDestCurrencyInputField(
                state = state,
                events = events,
                focusFlag = focusFlag,
            )
        }
        Spacer(Modifier.width(12.dp))
        Image(
            modifier = Modifier.clickable {
                // The tracker is called before the one-time event is sent, so the click is tracked
                // even if the edit flow handles the event right away.
                events.tracker.onVisaFxCalculatorEditBtnClicked()
                events.sendUiEvent(VisaFxRateDashboardOneTimeEvent.EditCalculatorCurrencyClicked())
            },
            painter = painterResource(id = R.drawable.ui_icon_edit),
            contentDescription = ""
        )
    }
}

/**
 * Sends the destination error state only while that field is focused. An unfocused field keeps its
 * last error flag.
 */
private fun checkIfDestCurrencyInputExceedMaxDigit(state: FxRateDashboardState, events: VisaFxRateDashboardEvents) {
    // The digit count is the text length minus 2. A 13-character text gives 11, which is over 10
    // and raises the error. A 12-character text gives 10, which clears it.
    val snapshotDigitCount = state.calculatorDestCurrencyInput.text.length - 2
    if (state.isCalculatorDestCurrencyInputFocused()) {
        if (snapshotDigitCount > 10) {
            events.sendUiEvent.invoke(VisaFxRateDashboardScreenEvent.UpdateErrorExceed10DigitForCalculatorDest(true))
        } else {
            events.sendUiEvent.invoke(VisaFxRateDashboardScreenEvent.UpdateErrorExceed10DigitForCalculatorDest(false))
        }
    }
}

/**
 * Source twin of the destination check, using the same length minus 2 rule and the same focus
 * guard.
 */
private fun checkIfSrcCurrencyInputExceedMaxDigit(state: FxRateDashboardState, events: VisaFxRateDashboardEvents) {
    val snapshotDigitCount = state.calculatorSrcCurrencyInput.text.length - 2
    if (state.isCalculatorSrcCurrencyInputFocused()) {
        if (snapshotDigitCount > 10) {
            events.sendUiEvent.invoke(VisaFxRateDashboardScreenEvent.UpdateErrorExceed10DigitForCalculatorSrc(true))
        } else {
            events.sendUiEvent.invoke(VisaFxRateDashboardScreenEvent.UpdateErrorExceed10DigitForCalculatorSrc(false))
        }
    }
}

/**
 * Source amount field. Edits and focus changes become screen events, and the field only shows what
 * the state holds.
 */
@Composable
private fun calculatorSrcCurrencyInputField(
    state: FxRateDashboardState,
    events: VisaFxRateDashboardEvents,
    focusFlag: MutableState<Boolean>,
) {
    CurrencyInputTextField(
        modifier = Modifier
            .testTag("FX_CALCULATOR_SRC_TEXTFIELD")
            .fillMaxWidth()
            .clearFocusOnKeyboardDismiss(),
        onFocusChanged = remember(state, events) {
            // The lambda is remembered per state and events, so it always reads the state from the
            // composition that created it.
            onFocusChanged@{ focusState: FocusState ->
                if (!focusFlag.isFocusFlagSet()) return@onFocusChanged
                // Taken from the current state before any event is sent, so the error check below
                // uses the text as it stood when focus changed.
                val snapshotDigitCount = state.calculatorSrcCurrencyInput.text.length - 2
                events.sendUiEvent.invoke(
                    VisaFxRateDashboardScreenEvent.UpdateCalculatorSrcCurrencyInputFocusState(
                        focusState.isFocused
                    )
                )
                // Losing focus triggers a recalculation with true for the source field. The
                // destination field passes false.
                if (!focusState.isFocused) {
                    events.sendUiEvent.invoke(VisaFxRateDashboardScreenEvent.RecalculateExchangeRate(true))
                } else {
                    // Gaining focus recomputes the over-10 error from the current text, so the
                    // flag matches what is already typed.
                    if (snapshotDigitCount > 10) {
                        events.sendUiEvent.invoke(
                            VisaFxRateDashboardScreenEvent.UpdateErrorExceed10DigitForCalculatorSrc(
                                true
                            )
                        )
                    } else {
                        events.sendUiEvent.invoke(
                            VisaFxRateDashboardScreenEvent.UpdateErrorExceed10DigitForCalculatorSrc(
                                false
                            )
                        )
                    }
                }
            }
        },
        value = state.calculatorSrcCurrencyInput,
        currencyCode = state.calculatorCurrencyExchangeInfo?.srcCurrencyInfo?.currencyCode
            .toValidString(),
        enabled = true,
        errorExceed10Digit = state.calculatorSrcErrorExceed10Digit,
        onValueChange = remember(state, events) {
            { newValue: TextFieldValue ->
                val isAdding = (newValue.text.length - state.calculatorSrcCurrencyInput.text.length) > 0
                // Same length minus 2 count as the focus checks, but taken from the new text.
                // Deleting is still allowed when the count is over 10, so the user can shorten an
                // oversized value.
                val snapshotDigitCount = newValue.text.length - 2
                // further typing is ignored once the input is already over 10 digits
                if (isAdding && snapshotDigitCount > 10) {
                    // do nothing
                } else {
                    // Empty text becomes 0, so clearing the field is sent as an empty input. Text
                    // that does not parse as an integer gives null.
                    val newValueNumber = if (newValue.text.isEmpty()) 0 else newValue.text.toBigIntegerOrNull()

                    // The error flag is updated even for edits that shrink the value, so it clears
                    // once the count is 10 or less.
                    if (snapshotDigitCount > 10) {
                        events.sendUiEvent.invoke(VisaFxRateDashboardScreenEvent.UpdateErrorExceed10DigitForCalculatorSrc(true))
                    } else {
                        events.sendUiEvent.invoke(VisaFxRateDashboardScreenEvent.UpdateErrorExceed10DigitForCalculatorSrc(false))
                    }

                    // A null parse sends no input change, so the state keeps its previous text.
                    newValueNumber?.let {
                        events.sendUiEvent.invoke(
                            VisaFxRateDashboardScreenEvent.OnSrcCurrencyInputChanged(
                                if (it == 0) "" else it.toString()
                            )
                        )
                    }
                }
            }
        },
        textStyle = cTextStyle().Title,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number
        )
    )
}

/**
 * Destination amount field. It mirrors the source field, but its events, state fields and
 * recalculation flag all refer to the destination.
 */
@Composable
private fun calculatorDestCurrencyInputField(
    state: FxRateDashboardState,
    events: VisaFxRateDashboardEvents,
    focusFlag: MutableState<Boolean>,
) {
    CurrencyInputTextField(
        modifier = Modifier
            .testTag("FX_CALCULATOR_DEST_TEXTFIELD")
            .fillMaxWidth()
            .clearFocusOnKeyboardDismiss(),
        onFocusChanged = remember(state, events) {
            // Ignored until the shared focus flag is set by the initial effect.
            onFocusChanged@{ focusState: FocusState ->
                if (!focusFlag.isFocusFlagSet()) return@onFocusChanged
                val snapshotDigitCount = state.calculatorDestCurrencyInput.text.length - 2
                events.sendUiEvent.invoke(
                    VisaFxRateDashboardScreenEvent.UpdateCalculatorDestCurrencyInputFocusState(
                        focusState.isFocused,
                    )
                )
                if (!focusState.isFocused) {
                    // false marks the destination side as the one the recalculation starts from.
                    events.sendUiEvent.invoke(VisaFxRateDashboardScreenEvent.RecalculateExchangeRate(false))
                } else {
                    if (snapshotDigitCount > 10) {
                        events.sendUiEvent.invoke(
                            VisaFxRateDashboardScreenEvent.UpdateErrorExceed10DigitForCalculatorDest(
                                true
                            )
                        )
                    } else {
                        events.sendUiEvent.invoke(
                            VisaFxRateDashboardScreenEvent.UpdateErrorExceed10DigitForCalculatorDest(
                                false
                            )
                        )
                    }
                }
            }
        },
        value = state.calculatorDestCurrencyInput,
        currencyCode = state.calculatorCurrencyExchangeInfo?.destCurrencyInfo?.currencyCode
            .toValidString(),
        enabled = true,
        errorExceed10Digit = state.calculatorDestErrorExceed10Digit,
        onValueChange = remember(state, events) {
            { newValue: TextFieldValue ->
                val isAdding = (newValue.text.length - state.calculatorDestCurrencyInput.text.length) > 0
                // A 13-character text counts as 11 digits. While adding, that edit is dropped.
                // While deleting, it goes through with the error raised.
                val snapshotDigitCount = newValue.text.length - 2
                // further typing is ignored once the input is already over 10 digits
                if (isAdding && snapshotDigitCount > 10) {
                    // do nothing
                } else {
                    // As in the source field, empty text maps to 0, which is then sent as an empty
                    // string.
                    val newValueNumber = if (newValue.text.isEmpty()) 0 else newValue.text.toBigIntegerOrNull()

                    if (snapshotDigitCount > 10) {
                        events.sendUiEvent.invoke(
                            VisaFxRateDashboardScreenEvent.UpdateErrorExceed10DigitForCalculatorDest(
                                true
                            )
                        )
                    } else {
                        events.sendUiEvent.invoke(
                            VisaFxRateDashboardScreenEvent.UpdateErrorExceed10DigitForCalculatorDest(
                                false
                            )
                        )
                    }

                    // Unparseable text is dropped without an event.
                    newValueNumber?.let {
                        events.sendUiEvent.invoke(
                            VisaFxRateDashboardScreenEvent.OnDestCurrencyInputChanged(
                                if (it == 0) "" else it.toString()
                            )
                        )
                    }
                }
            }
        },
        textStyle = cTextStyle().Title,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number
        )
    )
}

/**
 * Writing the state value also lets any reader of the flag recompose.
 */
private fun setFocusFlag(focusFlag: MutableState<Boolean>, flag: Boolean) {
    focusFlag.value = flag
}

/**
 * Reads the shared flag that the focus callbacks use to return early.
 */
private fun MutableState<Boolean>.isFocusFlagSet(): Boolean {
    return this.value
}
