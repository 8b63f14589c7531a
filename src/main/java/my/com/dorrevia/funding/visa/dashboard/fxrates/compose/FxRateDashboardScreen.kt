/*
 * Builds the Compose UI of a Visa FX-rate dashboard: a scaffold with a blue top bar, a bottom
 * call-to-action shown only while the soft keyboard is open, and a body drawn by `Content`, plus
 * the sections used inside it. These are a bookmark list of converted amounts, a two-field
 * currency calculator, a hint row and an overseas-spending banner. Data flows one way: every
 * composable reads an `FxRateDashboardState` and reports taps, text edits and focus changes as
 * events through `events.sendUiEvent` (and analytics through `events.tracker`), expecting a new
 * state to come back. The calculator's two fields share a remembered `focusFlag` that ignores
 * focus callbacks until a `LaunchedEffect` has run after first composition.
 */
package my.com.dorrevia.funding.visa.dashboard.fxrates.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalTextToolbar
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlin.text.toBigIntegerOrNull
import my.com.dorrevia.common.R
import my.com.dorrevia.common.compose.EmptyTextToolbar
import my.com.dorrevia.common.compose.clearFocusOnKeyboardDismiss
import my.com.dorrevia.common.compose.keyboardAsState
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.common.util.getCurrencyFlagDrawable
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.visualtransformation.CurrencyAmountInputVisualTransformation
import my.com.dorrevia.ewallet.library.ui.R as LibraryUiR
import my.com.dorrevia.funding.R as FundingR
import my.com.dorrevia.funding.visa.dashboard.fxrates.IVisaFxRateDashboardI18n
import my.com.dorrevia.funding.visa.dashboard.fxrates.VisaFxRateDashboardI18nPreview
import my.com.dorrevia.funding.visa.dashboard.fxrates.model.mvi.FxRateDashboardState
import my.com.dorrevia.funding.visa.dashboard.fxrates.model.mvi.VisaFxRateDashboardEvents
import my.com.dorrevia.funding.visa.dashboard.fxrates.model.mvi.VisaFxRateDashboardOneTimeEvent
import my.com.dorrevia.funding.visa.dashboard.fxrates.model.mvi.VisaFxRateDashboardScreenEvent
import my.com.dorrevia.funding.visa.dashboard.i18n.IEnableSettingBannerI18n
import my.com.dorrevia.funding.visa.dashboard.i18n.OverseaSpendingBannerI18nPreview
import my.com.dorrevia.funding.visa.dashboard.tracker.VisaDashboardBannerTracker
import my.com.dorrevia.funding.visa.model.VisaCardEnableSettingBannerItemModel
import my.com.dorrevia.funding.visa.overseaSpendingBanner
import my.com.dorrevia.uikit_v2.R as UikitR
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.button.model.CButtonState
import my.com.dorrevia.uikit_v2.common.domain.ThrottleClickImpl
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentSize
import my.com.dorrevia.uikit_v2.common.domain.modal.TextStyleVersion
import my.com.dorrevia.uikit_v2.common.ui.TngdTheme
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.util.generateAnnotatedString

/**Calculator section constants start*/
const val FX_CALCULATOR_SRC_TEXTFIELD = "FX_CALCULATOR_SRC_TEXTFIELD"
/**
 * Test tags for the calculator. The amount fields below apply the same values as string literals
 * rather than through these constants, so renaming a value here must be mirrored there.
 */
const val FX_CALCULATOR_DEST_TEXTFIELD = "FX_CALCULATOR_DEST_TEXTFIELD"
const val FX_CALCULATOR_EDIT_BTN = "FX_CALCULATOR_EDIT_BTN"
/**Calculator section constants end*/


/**Bookmark section Constants start*/
const val FX_BOOKMARK_EDIT_BTN = "FX_BOOKMARK_EDIT_BTN"
/**Bookmark section Constants end*/












@Composable
fun BookmarkSection(state: FxRateDashboardState, events: VisaFxRateDashboardEvents, i18n: IVisaFxRateDashboardI18n){
    // Needed to resolve each bookmarked currency's flag drawable by its code.
    val context = LocalContext.current

    // Created on every recomposition and never attached to a field; it is only run over the
    // converted amounts to get their display text.
    val currencyInputVisualTransformation = CurrencyAmountInputVisualTransformation(truncateAfterNumOfDigit = 11)

    /**Throttle click use for error*/
    val throttleImpl = remember {
        // `remember` keeps one throttle instance across recompositions, so every tap on the retry
        // link goes through the same object instead of a fresh one.
        ThrottleClickImpl(1f)
    }

    // Modifier order matters: the 16.dp horizontal padding comes before `clip` and `background`,
    // so it forms a margin outside the rounded white card rather than space inside it.
    Column(modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .padding(horizontal = 16.dp)
        .clip(RoundedCornerShape(8.dp))
        .background(color = cColor().tngdBackgroundDefault)
        .wrapContentHeight()
    ){

        // Inner padding that spaces the title row and the list from the card edges.
        Column(modifier = Modifier
            .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 24.dp)
        ){
            Row(modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
            ){

                // The weight lets the title take all free width, which pushes the edit link to the
                // right end of the row.
                Text(text = i18n.getBookmarkTitle(), modifier = Modifier.weight(1f),
                    color = cColor().tngdTextMedium, style = cTextStyle().small)

                // Does the same as tapping any bookmark row: records the edit click and asks for
                // the bookmark editor.
                ClickableText(text = AnnotatedString(
                    i18n.getEditButton()),
                    modifier = Modifier.testTag(FX_BOOKMARK_EDIT_BTN),
                    style = cTextStyle().textLink.copy(color = cColor().tngdTextActive),
                    onClick = {
                        onBookmarkEditClicked(events)
                    })
            }

            Spacer(modifier = Modifier.height(16.dp))

            // Nullable list. A null list and an empty list are treated the same by the check
            // below.
            val bookmarkCurrencyInfoList = state.bookmarkCurrencyExchangeInfo

            // Rows are shown only when there is no error and the list has at least one item. Any
            // other case, including an empty list without an error, shows the error-and-retry row.
            // For example, error false with an empty list still shows the error row.
            if(state.isBookmarkSectionError.not().and(bookmarkCurrencyInfoList.isNullOrEmpty().not())){

                // The `?.` is still needed because the check above is combined through `.and()`,
                // which gives the compiler no smart cast. Each whole row is clickable.
                bookmarkCurrencyInfoList?.forEachIndexed { index, currencyExchangeRateInfo ->
                    Column(modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .clickable {
                            // A tap anywhere on a bookmark row opens the same bookmark editor as
                            // the Edit link.
                            onBookmarkEditClicked(events)
                        }
                    ){

                        Row(modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                            verticalAlignment = Alignment.CenterVertically
                        ){
                            // Flag looked up from the lowercased destination currency code.
                            Image(painter = painterResource(id = getCurrencyFlagDrawable(context, currencyExchangeRateInfo.destCurrencyInfo?.currencyCode?.lowercase().toValidString())), contentDescription = "",
                                modifier = Modifier
                                    .width(32.dp)
                                    .height(32.dp), contentScale = ContentScale.Fit)

                            Spacer(modifier = Modifier.width(43.dp))

                            Column(modifier = Modifier
                                .weight(1f)
                                .wrapContentHeight(),
                                horizontalAlignment = Alignment.End
                            ){
                                Row(modifier = Modifier
                                    .fillMaxWidth(),
                                    horizontalArrangement = Arrangement.End
                                ){

                                    // Converts the single shared `currencyInputForBookmarkSection`
                                    // amount with each row's own rate, so every row shows the same
                                    // input in a different currency. The result is passed through
                                    // the visual transformation, and only the transformed plain
                                    // text is kept.
                                    Text(text = currencyInputVisualTransformation.filter(
                                        AnnotatedString(currencyExchangeRateInfo.calculateFinalConvertedValueInCent(
                                            state.currencyInputForBookmarkSection).toValidString())).text.text,
                                        color = cColor().tngdTextStrong, overflow = TextOverflow.Ellipsis, style = cTextStyle().subTitle)

                                    Spacer(modifier = Modifier.width(4.dp))

                                    Text(text = currencyExchangeRateInfo.destCurrencyInfo?.currencyCode.toValidString(),
                                        color = cColor().tngdTextStrong, overflow = TextOverflow.Ellipsis, style = cTextStyle().body)
                                }

                                Spacer(modifier = Modifier.height(4.dp))

                                // Second line under the amount, showing the formatted conversion
                                // rate.
                                Text(text = currencyExchangeRateInfo.getFormattedConversionRate(),
                                    color = cColor().tngdTextLight, style = cTextStyle().xSmall)
                            }
                        }

                        // Separators go only between rows. With 3 bookmarks, index 0 and 1 draw a
                        // divider (1 < 3, 2 < 3) and index 2 does not (3 < 3 is false). The list
                        // is read again from state, and the branch condition has already shown it
                        // is non-null.
                        if(index + 1 < state.bookmarkCurrencyExchangeInfo!!.size){
                            Spacer(modifier = Modifier.height(16.dp))

                            Divider(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(1.dp),
                                color = cColor().tngdBorderMedium
                            )

                            Spacer(modifier = Modifier.height(16.dp))

                        }
                    }
                }
            }else{
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                    verticalAlignment = Alignment.Top
                ){
                    val iconPainter = painterResource(id = R.drawable.common_ic_alert_circle_grey)
                    // Builds the error message as an annotated string. The retry handler later
                    // looks up annotations in this same string at the tapped offset, so the string
                    // passed to the click handler must be this instance.
                    val errorText = generateAnnotatedString(i18n.getBookmarkErrorUnableToLoad(), cTextStyle().textLink,
                        cColor().tngdTextActive, true,true)

                    Image(painter = iconPainter, contentDescription = "",
                        modifier = Modifier
                            .width(16.dp)
                            .height(16.dp),
                        contentScale = ContentScale.Fit)

                    Spacer(modifier = Modifier.width(4.dp))

                    // `it` is the character offset of the tap inside `errorText`, which the retry
                    // handler uses to see whether the retry part was hit.
                    ClickableText(text = errorText, modifier = Modifier.weight(1f),
                        style = cTextStyle().textLink.copy(color = cColor().tngdTextLight),
                        onClick = {

                            onBookmarkRetryThrottled(throttleImpl, errorText, events, it)
                        })
                }

            }
        }

    }
}

// EVENT HANDLERS
private fun onBookmarkEditClicked(
    events: VisaFxRateDashboardEvents,
) {
    // Analytics are recorded before the one-time navigation event is sent.
    events.tracker.onVisaFxBookmarkEditBtnClicked()
    events.sendUiEvent(VisaFxRateDashboardOneTimeEvent.EditBookmarkCurrencyClicked())
}

/**
 * The retry check runs only if `processThrottle` runs its block, so a burst of taps goes through
 * the throttle first.
 */
private fun onBookmarkRetryThrottled(
    throttleClickImpl: ThrottleClickImpl,
    annotatedString: AnnotatedString,
    events: VisaFxRateDashboardEvents,
    offset: Int,
) {
    throttleClickImpl.processThrottle {
        onBookmarkRetryClicked(annotatedString, offset, events)
    }
}

/**
 * Looks only at annotations covering the tapped character (start and end are both the offset) and
 * keeps the first one. Retry fires only when that annotation's tag is "0". Taps on unannotated
 * text, or on a span with any other tag, do nothing.
 */
private fun onBookmarkRetryClicked(
    annotatedString: AnnotatedString,
    offset: Int,
    events: VisaFxRateDashboardEvents,
) {
    annotatedString
        .getStringAnnotations(
            start = offset,
            end = offset,
        ).firstOrNull()?.let { result ->
            if (result.tag == "0") {
                // Records the retry and asks for the bookmark section to be fetched again.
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
    // When the keyboard is closed nothing is composed, so the scaffold's bottom bar takes no
    // height.
    if (isKeyboardOpened) {
        // A transparent spot colour leaves only the ambient part of the 4.dp shadow along the
        // bar's edge.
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
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The CTA sits inside 16.dp padding on a white bar above the keyboard.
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
    // Captured during composition so the click lambda can clear focus later.
    val focusManager: FocusManager = LocalFocusManager.current
    // Disabled only when the field that currently has focus is over the digit limit. A
    // source-field error while the destination field is focused still leaves the button active.
    val buttonState =
        if (
            (state.isCalculatorSrcCurrencyInputFocused && state.calculatorSrcErrorExceed10Digit) ||
            (state.isCalculatorDestCurrencyInputFocused && state.calculatorDestErrorExceed10Digit)
        ) {
            CButtonState.Primary.Disabled
        } else {
            CButtonState.Primary.Active
        }
    // The click sends no event itself. Clearing focus makes the focused amount field report losing
    // focus, and that field's callback then asks for the exchange rate to be recalculated.
    CButton.Primary.Large(
        attr = ComponentAttr(widthSize = ComponentSize.MatchParent),
        state = buttonState,
        text = i18n.getCalculatorInputCta(),
        onClick = {
            focusManager.clearFocus()
        },
    )
}

@Composable
fun CalculatorSection(
    state: FxRateDashboardState,
    events: VisaFxRateDashboardEvents,
    i18n: IVisaFxRateDashboardI18n,
) {

    // to limit focusable change event invokes
    val focusFlag = remember { mutableStateOf(false) }

    // `LaunchedEffect(Unit)` runs once after the first composition. Until then the flag stays
    // false, so the focus callbacks that Compose delivers when the fields are first attached are
    // dropped instead of sending focus and recalculation events.
    LaunchedEffect(Unit) {
        setFocusFlag(focusFlag, true)
    }

    // The row itself is marked non-focusable, so focus goes only to the text fields inside it.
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
            // An empty label is shown when no calculator currency info is loaded yet.
            CalculatorLabel(state.calculatorCurrencyExchangeInfo?.srcCurrencyInfo?.currencyCode ?: "")
            // Both fields get the same flag instance, so one `LaunchedEffect` opens both for focus
            // events.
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
        // The edit icon records the click and asks for the calculator's currency picker.
        Image(
            modifier = Modifier.clickable {
                events.tracker.onVisaFxCalculatorEditBtnClicked()
                events.sendUiEvent(VisaFxRateDashboardOneTimeEvent.EditCalculatorCurrencyClicked())
            },
            painter = painterResource(id = UikitR.drawable.ui_icon_edit),
            contentDescription = ""
        )
    }
}

/**
 * Counts the text length minus 2 and reports an error only while the destination field is focused.
 * With "1234567890123" (13 chars) the count is 11 > 10, so true is sent. With 12 chars the count
 * is 10, so false is sent. An unfocused field sends nothing.
 */
private fun checkIfDestCurrencyInputExceedMaxDigit(state: FxRateDashboardState, events: VisaFxRateDashboardEvents) {
    val snapshotDigitCount = state.calculatorDestCurrencyInput.text.length - 2
    if (state.isCalculatorDestCurrencyInputFocused) {
        if (snapshotDigitCount > 10) {
            events.sendUiEvent.invoke(VisaFxRateDashboardScreenEvent.UpdateErrorExceed10DigitForCalculatorDest(true))
        } else {
            events.sendUiEvent.invoke(VisaFxRateDashboardScreenEvent.UpdateErrorExceed10DigitForCalculatorDest(false))
        }
    }
}

/**
 * Same rule as the destination check but for the source field: length minus 2 above 10 means an
 * error, and it is reported only while the source field is focused.
 */
private fun checkIfSrcCurrencyInputExceedMaxDigit(state: FxRateDashboardState, events: VisaFxRateDashboardEvents) {
    val snapshotDigitCount = state.calculatorSrcCurrencyInput.text.length - 2
    if (state.isCalculatorSrcCurrencyInputFocused) {
        if (snapshotDigitCount > 10) {
            events.sendUiEvent.invoke(VisaFxRateDashboardScreenEvent.UpdateErrorExceed10DigitForCalculatorSrc(true))
        } else {
            events.sendUiEvent.invoke(VisaFxRateDashboardScreenEvent.UpdateErrorExceed10DigitForCalculatorSrc(false))
        }
    }
}

/**
 * Currency code shown above a calculator amount field.
 */
@Composable
private fun CalculatorLabel(currencyCode: String) {
    Text(text = currencyCode, color = cColor().tngdTextLight, style = cTextStyle().xSmall)
}

/**
 * Source amount field. Both lambdas are remembered with `state` as a key, so they are rebuilt on
 * every new state and always compare against the latest text. Without the key they would keep
 * reading the first state's input.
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
            // A labelled lambda, so the early return below leaves only this callback. Nothing is
            // sent until the shared focus flag has been set after first composition.
            onFocusChanged@{ focusState: FocusState ->
                if (!focusFlag.isFocusFlagSet()) return@onFocusChanged
                // The digit count comes from the text already in state, not from any pending edit.
                val snapshotDigitCount = state.calculatorSrcCurrencyInput.text.length - 2
                // The focus state is always reported first, so state knows which field is focused
                // before any error or recalculation event arrives.
                events.sendUiEvent.invoke(
                    VisaFxRateDashboardScreenEvent.UpdateCalculatorSrcCurrencyInputFocusState(
                        focusState.isFocused
                    )
                )
                // Losing focus triggers a recalculation. The source field passes true here and the
                // destination field passes false.
                if (!focusState.isFocused) {
                    events.sendUiEvent.invoke(VisaFxRateDashboardScreenEvent.RecalculateExchangeRate(true))
                } else {
                    // Gaining focus re-checks the stored text, so returning to a value already
                    // over the limit shows the error again. For example, 14 chars gives a count of
                    // 12 and sends true.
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
        suffix = state.calculatorCurrencyExchangeInfo?.srcCurrencyInfo?.currencyCode
            .toValidString(),
        isError = state.calculatorSrcErrorExceed10Digit,
        onValueChange = remember(state, events) {
            { newValue: TextFieldValue ->
                val isAdding = (newValue.text.length - state.calculatorSrcCurrencyInput.text.length) > 0
                // Only growth beyond the limit is blocked. If the state holds 12 chars (count 10),
                // typing a 13th gives a count of 11 while adding, so the edit is dropped and no
                // event is sent. Deleting from 14 to 13 chars is not adding, so it passes and sets
                // the error to true.
                val snapshotDigitCount = newValue.text.length - 2
                // further typing is ignored once the input is already over 10 digits
                if (isAdding && snapshotDigitCount > 10) {
                    // do nothing
                } else {
                    // Empty text maps to 0. Any other text must parse as a whole integer. Text
                    // such as "1.5" or "12a" yields null, so no input event is sent for it.
                    val newValueNumber = if (newValue.text.isEmpty()) 0 else newValue.text.toBigIntegerOrNull()

                    // The error flag is sent for every edit that gets past the guard, before the
                    // new input value.
                    if (snapshotDigitCount > 10) {
                        events.sendUiEvent.invoke(VisaFxRateDashboardScreenEvent.UpdateErrorExceed10DigitForCalculatorSrc(true))
                    } else {
                        events.sendUiEvent.invoke(VisaFxRateDashboardScreenEvent.UpdateErrorExceed10DigitForCalculatorSrc(false))
                    }

                    // Parsing drops leading zeros, so "007" is sent as "7", and cleared text is
                    // sent as "".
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
        textStyle = cTextStyle().title,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number
        ),
        singleLine = true
    )
}

@Composable
private fun calculatorDestCurrencyInputField(
    state: FxRateDashboardState,
    events: VisaFxRateDashboardEvents,
    focusFlag: MutableState<Boolean>,
) {
    // Mirrors the source field but reads and reports the destination input, focus and error. Its
    // remembered lambdas are rebuilt on each new state for the same reason.
    CurrencyInputTextField(
        modifier = Modifier
            .testTag("FX_CALCULATOR_DEST_TEXTFIELD")
            .fillMaxWidth()
            .clearFocusOnKeyboardDismiss(),
        onFocusChanged = remember(state, events) {
            // Also gated by the shared flag, so the destination field stays silent until the
            // `LaunchedEffect` has run.
            onFocusChanged@{ focusState: FocusState ->
                if (!focusFlag.isFocusFlagSet()) return@onFocusChanged
                val snapshotDigitCount = state.calculatorDestCurrencyInput.text.length - 2
                events.sendUiEvent.invoke(
                    VisaFxRateDashboardScreenEvent.UpdateCalculatorDestCurrencyInputFocusState(
                        focusState.isFocused,
                    )
                )
                if (!focusState.isFocused) {
                    // Losing focus here recalculates with false, the counterpart of the source
                    // field's true.
                    events.sendUiEvent.invoke(VisaFxRateDashboardScreenEvent.RecalculateExchangeRate(false))
                } else {
                    // Re-checks the stored destination text on focus gain, using the same
                    // length-minus-2 rule.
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
        suffix = state.calculatorCurrencyExchangeInfo?.destCurrencyInfo?.currencyCode
            .toValidString(),
        isError = state.calculatorDestErrorExceed10Digit,
        onValueChange = remember(state, events) {
            { newValue: TextFieldValue ->
                val isAdding = (newValue.text.length - state.calculatorDestCurrencyInput.text.length) > 0
                // Same guard as the source field: once the count would go past 10 while adding,
                // the keystroke is dropped.
                val snapshotDigitCount = newValue.text.length - 2
                // further typing is ignored once the input is already over 10 digits
                if (isAdding && snapshotDigitCount > 10) {
                    // do nothing
                } else {
                    // Empty text maps to 0 and is sent as "". Text that is not an integer sends no
                    // input event, though the error update below is still sent.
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
        textStyle = cTextStyle().title,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number
        ),
        singleLine = true
    )
}

/**
 * Writes the shared flag. Here it is called only once, from the `LaunchedEffect`, to open the
 * fields for focus events.
 */
private fun setFocusFlag(focusFlag: MutableState<Boolean>, flag: Boolean) {
    focusFlag.value = flag
}

/**
 * Read inside the focus callbacks at event time, not during composition.
 */
private fun MutableState<Boolean>.isFocusFlagSet(): Boolean {
    return this.value
}

@Composable
fun ComposeTopBar(title: String = "", onBackClick: () -> Unit = {}, content: @Composable RowScope.() -> Unit = {}) {
    // `statusBarsPadding` comes after `background`, so the blue fills the area behind the status
    // bar while the icons and title sit below it. `IntrinsicSize.Min` sizes the row to its tallest
    // child.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .background(cColor().tngdBrandTngdBlue)
                .statusBarsPadding(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier =
                Modifier
                    .clickableWithoutRipple {
                        // Only the back icon's box is tappable, and it shows no ripple.
                        onBackClick()
                    }.padding(start = 16.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            Icon(
                painter = painterResource(LibraryUiR.drawable.back),
                contentDescription = "",
                modifier =
                    Modifier
                        .size(24.dp),
                tint = cColor().tngdBackgroundDefault,
            )
        }
        Spacer(Modifier.width(16.dp))
        // With an empty title no Text is added, but both 16.dp spacers stay, so trailing content
        // still sits after them.
        if (title.isNotEmpty()) {
            Text(
                text = title,
                modifier =
                    Modifier
                        .weight(1f),
                color = cColor().tngdTextVeryLight,
                style = cTextStyle().subTitle,
            )
        }
        Spacer(Modifier.width(16.dp))
        // Caller-supplied trailing content in `RowScope`. The dashboard passes an empty block.
        content()
    }
}

// Clears the current focus without forcing it.
private fun clearFocus(focusManager: FocusManager) {
    focusManager.clearFocus()
}

private fun setBooleanState(state: MutableState<Boolean>, newValue: Boolean) {
    state.value = newValue
}

/**
 * Amount field whose real `BasicTextField` is shown only while focused. When unfocused, a one-line
 * formatted Text is drawn in its place. Border and text colours follow the same order: the error
 * colour wins over the focus colour, which wins over the default.
 */
@Composable
@ComposableTarget(applier = "androidx.compose.ui.UiComposable")
internal fun CurrencyInputTextField(
    modifier: Modifier = Modifier,
    inputModifier: Modifier = Modifier,
    onFocusChanged: ((FocusState) -> Unit)? = null,
    value: TextFieldValue,
    suffix: String,
    isError: Boolean,
    onValueChange: (TextFieldValue) -> Unit,
    textStyle: TextStyle,
    keyboardOptions: KeyboardOptions,
    singleLine: Boolean
) {
    // Local copy of the field's focus, updated from `onFocusChanged`. It drives the border, text
    // colour, field alpha and the overlay.
    var isFocused by remember { mutableStateOf(false) }
    val hasTextOverflow = remember { mutableStateOf(false) }
    // Lets a tap anywhere inside the bordered row move focus into the text field.
    val focusRequester = remember { FocusRequester() }
    // Rebuilt on each recomposition with the cursor fixed at the end. The same transformation is
    // used for the field and for the overlay text.
    val visualTransformation = CurrencyAmountInputVisualTransformation(
        fixedCursorAtTheEnd = true,
    )
    // Formatted text for the unfocused overlay. It comes from the same transformation, so both
    // views show the same formatting.
    val amountText = visualTransformation.filter(value.annotatedString).text.text

    // The caller's modifier comes first, so its test tag and keyboard-dismiss handling apply to
    // the whole bordered row.
    Row(
        modifier = modifier.then(
            Modifier
                .wrapContentSize()
                .border(
                    width = 1.dp,
                    color = if (isError) {
                        cColor().tngdBorderAlert
                    } else if (isFocused) {
                        cColor().tngdBorderActive
                    } else {
                        cColor().tngdBorderMedium
                    },
                    shape = RoundedCornerShape(8.dp)
                )
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {
                        focusRequester.requestFocus()
                    }
                )
        )
    ) {
        Row(
            modifier = Modifier
                .padding(16.dp, 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .weight(1f)
            ){
                BasicTextField(
                    value = value,
                    onValueChange = onValueChange,
                    // Invisible while unfocused; the formatted amount text is drawn over it instead
                    modifier = inputModifier.then(
                        Modifier
                            .fillMaxWidth()
                            .alpha(if (isFocused) 1f else 0f)
                            .focusRequester(focusRequester)
                            .onFocusChanged {
                                // The caller's callback runs before the local flag changes, so it
                                // sees the new focus state while this composable has not yet
                                // recomposed.
                                onFocusChanged?.invoke(it)
                                isFocused = it.isFocused
                            }
                    ),
                    textStyle = textStyle.copy(
                        color = if (isError) {
                            cColor().tngdTextAlert
                        } else if (isFocused) {
                            cColor().tngdTextActive
                        } else {
                            cColor().tngdTextStrong
                        },
                    ),
                    cursorBrush = SolidColor(cColor().tngdTextActive),
                    keyboardOptions = keyboardOptions,
                    singleLine = singleLine,
                    visualTransformation = visualTransformation,
                )
                // The overlay sits in the same Box as the now fully transparent field. It is
                // single-line with an ellipsis, so a long unfocused amount is cut off instead of
                // scrolled.
                if (isFocused.not()) {
                    Text(
                        text = amountText,
                        modifier = inputModifier.then(Modifier.fillMaxWidth()),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        style = textStyle,
                        onTextLayout = {
                            hasTextOverflow.value = it.hasVisualOverflow
                        }
                    )
                }
            }
            Spacer(modifier = Modifier.width(16.dp))
            // Currency code shown after the amount in the disabled text colour.
            Text(
                text = suffix,
                overflow = TextOverflow.Ellipsis,
                color = cColor().tngdTextDisabled,
                style = cTextStyle().small
            )
        }
    }
}

@Composable
@ComposableTarget(applier = "androidx.compose.ui.UiComposable")
private fun CustomTopAppBar(
    i18n: IVisaFxRateDashboardI18n,
    events: VisaFxRateDashboardEvents
) {
    // The back arrow sends `OnBackPressed` as a one-time event. No trailing content is added.
    Box(
        modifier = Modifier.padding(vertical = 11.dp)
    ) {
        ComposeTopBar(
            title = i18n.getPageTitle(),
            onBackClick = { events.sendUiEvent(VisaFxRateDashboardOneTimeEvent.OnBackPressed()) }
        ) {
        }
    }
}

@Composable
private fun FxRateDashboardMainScreen(
  state: FxRateDashboardState,
  events: VisaFxRateDashboardEvents,
  i18n: IVisaFxRateDashboardI18n,
  overseaI18n: IEnableSettingBannerI18n,
  overseaBannerItemModel: VisaCardEnableSettingBannerItemModel,
  tracker: VisaDashboardBannerTracker,
) {
  // Passes all arguments straight through to the scaffold content.
  VisaFxRateDashboardMainScreenContent(state, events, i18n, overseaI18n, overseaBannerItemModel, tracker)
}

@Composable
fun FxRateDashboardScreen(
  state: FxRateDashboardState,
  events: VisaFxRateDashboardEvents,
  i18n: IVisaFxRateDashboardI18n,
  overseaI18n: IEnableSettingBannerI18n,
  overseaBannerItemModel: VisaCardEnableSettingBannerItemModel,
  tracker: VisaDashboardBannerTracker,
) {
  // Public entry point. Everything below is drawn inside `TngdTheme` with text style version 1,
  // which the `cColor()`/`cTextStyle()` lookups run under.
  TngdTheme(TextStyleVersion.VERSION_1) {
    FxRateDashboardMainScreen(state, events, i18n, overseaI18n, overseaBannerItemModel, tracker)
  }
}

/**
 * indicative hint text
 */
@Composable
fun IndicativeHintText(i18n: IVisaFxRateDashboardI18n) {
  // The first padding is an outer margin, the background follows with rounded corners, and the
  // last padding is inner spacing around the icon and text.
  Row(
    modifier = Modifier
      .padding(
        top = 8.dp,
        bottom = 20.dp
      )
      .background(
        color = Color(
          0xFFECF3FF
        ),
        shape = RoundedCornerShape(8.dp)
      )
      .fillMaxWidth()
      .wrapContentHeight()
      .padding(
        horizontal = 16.dp,
        vertical = 8.dp
      ),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically
  ) {
    // `Color.Unspecified` keeps the drawable's own colours instead of tinting it.
    Icon(
      modifier = Modifier
        .width(16.dp)
        .height(16.dp),
      painter = painterResource(FundingR.drawable.exchange_rate_info),
      contentDescription = "",
      tint = Color.Unspecified
    )
    Spacer(
      modifier = Modifier
        .width(8.dp)
    )
    // Takes the remaining width so long hint text wraps next to the icon.
    Text(
      text = i18n.getPageHint(),
      modifier = Modifier
        .weight(1f)
        .wrapContentHeight(),
      color = cColor().tngdBrandTngdBlue,
      style = cTextStyle().xSmall,
    )
  }
}

/**
 * Banner card that invites the user to enable overseas spending: an icon, title, content text,
 * an enable button and a close icon.
 */
@Composable
fun OverseasSpendingCard(
    onEnableClick: () -> Unit,
    onCloseClick: () -> Unit,
    i18n: IEnableSettingBannerI18n
) {
    // The outer Box only adds the 16.dp side margin. The inner Box draws the rounded yellow card
    // with 14.dp of inner padding.
    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = cColor().tngdBackgroundLightYellow,
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(14.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Icon column
                Column(
                    modifier = Modifier
                        .wrapContentSize()
                        .align(Alignment.CenterVertically),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The icon's column is centred vertically through `align`, which overrides the
                    // row's Top alignment for this child only.
                    Image(
                        painter = painterResource(id = FundingR.drawable.fund_ic_oversea_spending_icon),
                        contentDescription = null,
                        modifier = Modifier
                            .wrapContentSize()
                    )
                }

                Spacer(modifier = Modifier.width(16.dp))

                // Text and button column
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = i18n.bannerTitle,
                            style = cTextStyle().smallTitle
                        )
                        Spacer(modifier = Modifier.weight(1f))
                    }

                    Spacer(modifier = Modifier.height(8.dp))

                    Text(
                        text = i18n.bannerContent,
                        style = cTextStyle().xSmall
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    // The enable button runs the caller's `onEnableClick`. The card keeps no state
                    // of its own.
                    CButton.Primary.Small(
                        text = i18n.bannerButton,
                        onClick = onEnableClick)
                }

                Column(
                    modifier = Modifier.wrapContentSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // A 24.dp close icon that runs `onCloseClick`. The caller decides whether the
                    // card is hidden.
                    Image(
                        painter = painterResource(id = my.com.dorrevia.common.R.drawable.common_black_close),
                        contentDescription = "Close",
                        modifier = Modifier
                            .size(24.dp  )
                            .clickable(onClick = onCloseClick)
                    )
                }
            }
        }
    }
}

@ExcludeFromGeneratedJacocoReport
@Preview
@Composable
private fun ScreenPreview() {
    // The preview builds default state and events plus preview i18n objects tied to the current
    // context.
    val state = FxRateDashboardState()
    val events = VisaFxRateDashboardEvents()
    val i18n = VisaFxRateDashboardI18nPreview(LocalContext.current)
    val i18nOS = OverseaSpendingBannerI18nPreview(LocalContext.current)
    val model = overseaSpendingBanner()
    val tracker = VisaDashboardBannerTracker(LocalContext.current)

    FxRateDashboardScreen(
        state, events, i18n,
        i18nOS, model, tracker
    )
}

@Composable
private fun TopBar(
    i18n: IVisaFxRateDashboardI18n,
    events: VisaFxRateDashboardEvents
) {
    // The surface paints the bar blue, and the shadow has zero elevation.
    Surface(
        modifier = Modifier.shadow(
            elevation = 0.dp,
            ambientColor = cColor().tngdBackgroundTngdBlue,
        ),
        color = cColor().tngdBrandTngdBlue
    ) {
        CustomTopAppBar(
            i18n,
            events
        )
    }
}

@Composable
private fun VisaFxRateDashboardMainScreenContent(
    state: FxRateDashboardState,
    events: VisaFxRateDashboardEvents,
    i18n: IVisaFxRateDashboardI18n,
    i18nOS: IEnableSettingBannerI18n,
    enableSettingBannerItemModel: VisaCardEnableSettingBannerItemModel,
    tracker: VisaDashboardBannerTracker
) {
    // `imePadding` on the scaffold lifts both the body and the keyboard-only bottom bar above the
    // keyboard. The content insets are zeroed, so `padding` holds only the bar sizes.
    Scaffold(
        modifier = Modifier.imePadding(),
        topBar = {
            TopBar(
                i18n,
                events
            )
        },
        bottomBar = { BottomStickyContent(state, events, i18n) },
        containerColor = cColor().tngdBackgroundLight,
        contentWindowInsets = WindowInsets(0, 0, 0, 0)
    ) { padding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .consumeWindowInsets(padding)
                .padding(padding)
                .systemBarsPadding()
                .background(cColor().tngdBackgroundLight),
            contentAlignment = Alignment.TopStart
        ) {
            // In the body Box, `consumeWindowInsets(padding)` marks the bar padding as used, so
            // the `systemBarsPadding` that follows adds only the part of the system bars not
            // already covered.
            Content(
                state,
                events,
                i18n,
                i18nOS,
                enableSettingBannerItemModel,
                tracker
            )
        }
    }
}
