package my.com.dorrevia.funding.visa.dashboard.fxrates.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalTextToolbar
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import my.com.dorrevia.common.compose.EmptyTextToolbar
import my.com.dorrevia.common.util.getCurrencyFlagDrawable
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.funding.visa.dashboard.fxrates.IVisaFxRateDashboardI18n
import my.com.dorrevia.funding.visa.dashboard.fxrates.model.mvi.FxRateDashboardState
import my.com.dorrevia.funding.visa.dashboard.fxrates.model.mvi.VisaFxRateDashboardEvents
import my.com.dorrevia.funding.visa.dashboard.fxrates.model.mvi.VisaFxRateDashboardScreenEvent
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

@Composable
fun CalculatorSection(
    state: FxRateDashboardState,
    events: VisaFxRateDashboardEvents,
    i18n: IVisaFxRateDashboardI18n
) {
    val localContext = LocalContext.current
    // Keyed on the destination input, so the max-digit check reruns after every change to that
    // value and also once on first composition.
    LaunchedEffect(key1 = state.calculatorDestCurrencyInput) {
        checkIfDestCurrencyInputExceedMaxDigit(state = state, events = events)
    }

    // Same as the destination check, but keyed on the source input. The two checks run
    // independently, so changing one input does not recheck the other.
    LaunchedEffect(key1 = state.calculatorSrcCurrencyInput) {
        checkIfSrcCurrencyInputExceedMaxDigit(state = state, events = events)
    }

    // Kept by remember across recompositions only. It starts as false again if this section leaves
    // and re-enters composition.
    val isInitialCompositionCompleted =
        remember { mutableStateOf(value = false) }

    // Runs once each time this section enters composition. The flag is set before the first
    // recalculation is requested, so the input and rate contents see it as true from then on.
    LaunchedEffect(key1 = Unit) {
        isInitialCompositionCompleted.value = true
        events.sendUiEvent(
            VisaFxRateDashboardScreenEvent.RecalculateExchangeRate(
                shouldRecalculateDest = true
            )
        )
    }

    // This also fires on the first composition, so on entry two RecalculateExchangeRate events
    // with shouldRecalculateDest = true are sent, one from here and one from the Unit-keyed
    // effect. After that, it fires only when the exchange info changes.
    LaunchedEffect(key1 = state.calculatorCurrencyExchangeInfo) {
        events.sendUiEvent(
            VisaFxRateDashboardScreenEvent.RecalculateExchangeRate(
                shouldRecalculateDest = true
            )
        )
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 16.dp)
            .clip(shape = RoundedCornerShape(8.dp))
            .background(color = cColor().tngdBackgroundDefault)
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier.padding(
                start = 16.dp,
                top = 20.dp,
                end = 16.dp,
                bottom = 0.dp
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The whole row is clickable, including the flag and labels, not just the switch text
            // on the right.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .clickable {
                        onSwitchCurrencyClick(events)
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The weight of 1f lets this part fill the space left after the switch label takes
                // its own width.
                Row(
                    modifier = Modifier
                        .weight(weight = 1f)
                        .wrapContentHeight(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically

                ) {
                    // The currency code is lowercased before the flag lookup, and a null anywhere
                    // in the chain still reaches toValidString.
                    Image(
                        painter = painterResource(
                            id = getCurrencyFlagDrawable(
                                context = localContext,
                                currencyCode = state.calculatorCurrencyExchangeInfo?.destCurrencyInfo?.currencyCode?.lowercase().toValidString()
                            )
                        ),
                        contentDescription = "",
                        modifier = Modifier.width(32.dp).height(32.dp),
                        contentScale = ContentScale.Fit
                    )
                    Spacer(Modifier.width(10.dp))

                    Column(
                        modifier = Modifier.weight(weight = 1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = state.calculatorCurrencyExchangeInfo?.destCurrencyInfo?.currencyLabel.toValidString(),
                            color = cColor().tngdTextStrong,
                            style = cTextStyle().caption
                        )

                        // The rate direction follows isSrcToDest(), so the shown rate flips when
                        // the currencies are switched. A null exchange info is turned into a
                        // string by toValidString.
                        Text(
                            text = state.calculatorCurrencyExchangeInfo?.getFormattedConversionRate(
                                isForward = state.isSrcToDest()
                            ).toValidString(),
                            color = cColor().tngdTextLight,
                            style = cTextStyle().xSmall
                        )
                    }
                }

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier
                        .wrapContentWidth()
                        .fillMaxHeight(),
                ) {
                    // The test tag is used to find the switch control in UI tests.
                    Text(
                        text = AnnotatedString(i18n.switchCurrency),
                        modifier = Modifier.testTag(tag = "FX_CALCULATOR_EDIT_BTN"),
                        style = cTextStyle().textLink.copy(color = cColor().tngdTextActive)
                    )
                }
            }

            Spacer(Modifier.height(16.dp))

            // The input content is composed with EmptyTextToolbar in place of the default text
            // toolbar. Only the content inside this provider is affected.
            CompositionLocalProvider(LocalTextToolbar provides EmptyTextToolbar) {
                CalculatorInputContent(
                    state = state,
                    events = events,
                    isInitialCompositionCompleted = isInitialCompositionCompleted
                )
            }

            // The source error is added or removed from composition, so the layout below it shifts
            // when it appears. The destination error below instead stays composed and only changes
            // height and alpha.
            if (state.calculatorSrcErrorExceed10Digit) {
                Spacer(Modifier.height(8.dp))
                Text(
                    text = i18n.calculatorExceedMaxDigitError,
                    modifier = Modifier
                        .padding(horizontal = 16.dp),
                    color = cColor().tngdTextAlert,
                    style = cTextStyle().xSmall
                )
            }
            Spacer(Modifier.height(16.dp))
            // The same toolbar override is applied separately to the rate content, since each
            // provider covers only its own block.
            CompositionLocalProvider(LocalTextToolbar provides EmptyTextToolbar) {
                CalculatorRateContent(
                    state = state,
                    events = events,
                    isInitialCompositionCompleted = isInitialCompositionCompleted
                )
            }
            // Always composed; collapsed to zero height and fully transparent when there is no error
            Box(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .then(
                        if (state.calculatorDestErrorExceed10Digit) {
                            // The error text takes its natural height only while the destination
                            // input exceeds the limit.
                            Modifier.wrapContentHeight()
                        } else {
                            // With zero height and alpha 0 the text stays in the tree but takes no
                            // visible space. The top padding of 8.dp still applies in both states.
                            Modifier.height(0.dp)
                        }
                    )
                    .alpha(if (state.calculatorDestErrorExceed10Digit) 1f else 0f)
            ) {
                Text(
                    text = i18n.calculatorExceedMaxDigitError,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = cColor().tngdTextAlert,
                    style = cTextStyle().xSmall
                )
            }

            // The hint is always shown below both inputs, whatever the error state.
            IndicativeHintText(i18n = i18n)
        }
    }
}
