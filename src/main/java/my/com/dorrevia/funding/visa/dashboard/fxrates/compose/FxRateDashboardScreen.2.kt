package my.com.dorrevia.funding.visa.dashboard.fxrates.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import my.com.dorrevia.common.compose.keyboardAsState
import my.com.dorrevia.funding.visa.dashboard.fxrates.IVisaFxRateDashboardI18n
import my.com.dorrevia.funding.visa.dashboard.fxrates.model.mvi.FxRateDashboardState
import my.com.dorrevia.funding.visa.dashboard.fxrates.model.mvi.VisaFxRateDashboardEvents
import my.com.dorrevia.funding.visa.dashboard.fxrates.model.mvi.VisaFxRateDashboardOneTimeEvent
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.button.model.CButtonState
import my.com.dorrevia.uikit_v2.common.domain.ThrottleClickImpl
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentSize
import my.com.dorrevia.uikit_v2.common.utils.cColor

// EVENT HANDLERS
private fun onBookmarkEditClicked(
    events: VisaFxRateDashboardEvents,
) {
    // Tracking is logged before the one-time event is sent, so the click is recorded even if the
    // edit flow does not open.
    events.tracker.onVisaFxBookmarkEditBtnClicked()
    events.sendUiEvent(VisaFxRateDashboardOneTimeEvent.EditBookmarkCurrencyClicked())
}

private fun onBookmarkRetryThrottled(
    throttleClickImpl: ThrottleClickImpl,
    annotatedString: AnnotatedString,
    events: VisaFxRateDashboardEvents,
    offset: Int,
) {
    // Retry taps go through the throttle so repeated taps on the link do not fire several refresh
    // events in a row.
    throttleClickImpl.processThrottle {
        onBookmarkRetryClicked(annotatedString, offset, events)
    }
}

private fun onBookmarkRetryClicked(
    annotatedString: AnnotatedString,
    offset: Int,
    events: VisaFxRateDashboardEvents,
) {
    // Only the first annotation at the tapped offset is checked, and only tag "0" triggers a
    // retry; taps on unannotated text or other tags do nothing.
    annotatedString
        .getStringAnnotations(
            start = offset,
            end = offset,
        ).firstOrNull()?.let { result ->
            if (result.tag == "0") {
                events.tracker.onVisaFxBookmarkRetryClicked()
                events.sendUiEvent(VisaFxRateDashboardOneTimeEvent.RefreshBookmarkSection())
            }
        }
}

// ANCHOR BOTTOM STICKY CONTENT
@Composable
internal fun BottomStickyContent(
    state: FxRateDashboardState,
    events: VisaFxRateDashboardEvents,
    i18n: IVisaFxRateDashboardI18n,
) {
    // Shown only while the soft keyboard is open
    val isKeyboardOpened by keyboardAsState()
    // With the keyboard closed nothing is composed here, so the calculator button disappears once
    // focus is cleared and the keyboard hides.
    if (isKeyboardOpened) {
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .shadow(
                        elevation = 4.dp,
                        spotColor = Color.Transparent,
                    ).background(
                        color = cColor().tngdBackgroundDefault,
                    ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The inner column adds 16dp padding around the button, inside the shadowed full-width
            // background.
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                CalculatorCta(
                    state = state,
                    events = events,
                    i18n = i18n,
                )
            }
        }
    }
}

@Composable
internal fun CalculatorCta(
    state: FxRateDashboardState,
    events: VisaFxRateDashboardEvents,
    i18n: IVisaFxRateDashboardI18n,
) {
    // The focus manager is read during composition because a CompositionLocal cannot be read
    // inside the onClick lambda.
    val focusManager: FocusManager = LocalFocusManager.current
    // The button is disabled only when the field that currently has focus is over the 10-digit
    // limit; an over-limit field that has lost focus does not block it.
    val buttonState =
        if (
            (state.isCalculatorSrcCurrencyInputFocused && state.calculatorSrcErrorExceed10Digit) ||
            (state.isCalculatorDestCurrencyInputFocused && state.calculatorDestErrorExceed10Digit)
        ) {
            CButtonState.Primary.Disabled
        } else {
            CButtonState.Primary.Active
        }
    // Clicking only clears focus, which dismisses the keyboard; it sends no event and is not
    // tracked.
    CButton.Primary.Large(
        attr = ComponentAttr(widthRatio = ComponentSize.MatchParent),
        state = buttonState,
        text = i18n.calculatorInputCta,
        onClick = {
            focusManager.clearFocus()
        },
    )
}
