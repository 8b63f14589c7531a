/*
 * Renders a two-field currency calculator in Compose. A container pulls state from a Hilt view
 * model and refreshes it when the currency code or refresh counter changes. A section then lays
 * out a flag header, destination and source amount fields, a hint line and an alert banner. Each
 * amount edit passes through onInputValueChange, which blocks growth past 12 characters and
 * normalises the digits before handing a string to a view model callback, so the text a field
 * displays is the value that comes back through the state. CurrencyInputTextField stacks an
 * editable field, visible only while focused, over a read-only label, and watches global layout to
 * report keyboard visibility and how far the keyboard covers the focused field.
 */
package my.com.dorrevia.home.fragment.crossbord.forex

import android.graphics.Rect
import android.view.ViewTreeObserver
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalTextToolbar
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import my.com.dorrevia.common.compose.EmptyTextToolbar
import my.com.dorrevia.common.compose.clearFocusOnKeyboardDismiss
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.translator.MockTranslateEngine
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.getCurrencyFlagDrawable
import my.com.dorrevia.common.visualtransformation.CurrencyAmountInputVisualTransformation
import my.com.dorrevia.home.R
import my.com.dorrevia.uikit_v2.common.ui.AnnotatedText
import my.com.dorrevia.uikit_v2.common.ui.TngdTheme
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.loading.skeleton.ui.CSkeleton

/**
 * The view model is scoped to the caller-supplied ViewModelStoreOwner, so callers passing the same
 * owner get one FxCalculatorViewModel and share its state.
 */
@Composable
fun FxCalculatorContainer(
    currencyCode: MutableState<String>,
    refreshEvent: MutableLongState,
    onFocusedWithTag: ((focusTag: String) -> Unit)? = null,
    onKeyboardVisibilityChanged: ((isVisible: Boolean, overlapHeight: Float) -> Unit)? = null,
    viewModelStoreOwner: ViewModelStoreOwner
) {
    val viewModel: FxCalculatorViewModel = hiltViewModel(viewModelStoreOwner)

    // Keyed on both the code and the long counter, so bumping refreshEvent with an unchanged
    // currency still reruns refresh, and a change to either cancels a still-running earlier block
    // before starting again.
    LaunchedEffect(currencyCode.value, refreshEvent.longValue) {
        viewModel.refresh(currencyCode.value)
    }

    TngdTheme {
        val uiState by viewModel.state.collectAsState()

        // Loading takes priority: the 200dp skeleton shows even if currency info is already in the
        // state. With no info and no loading, only a 1dp spacer is left, so the calculator takes
        // almost no room.
        when {
            uiState.isLoading -> {
                CSkeleton.Rectangle.Skeleton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                        .height(200.dp)
                )
            }

            uiState.currencyInfo == null -> {
                Spacer(modifier = Modifier.size(1.dp))
            }

            else -> {
                val mxState = uiState!!
                // A new MemoryCachedFxCalculatorI18n is built only when currentLanguage reads
                // differently at recomposition, so ordinary recompositions reuse the same
                // instance.
                val fieldLanguage = TNGLanguageStoreManager.currentLanguage
                val fieldI18n = remember(fieldLanguage) {
                    MemoryCachedFxCalculatorI18n()
                }
                FxCalculatorSection(
                    mxState, viewModel::onSrcInputChanged, viewModel::onDestInputChanged,
                    fieldI18n, onFocusedWithTag, onKeyboardVisibilityChanged
                )
            }
        }
    }
}

/**
 * Stateless layout: every value comes from state and i18n, and every edit leaves through the two
 * callbacks, which is why the preview can drive it with empty lambdas.
 */
@Composable
fun FxCalculatorSection(
    state: FxCalculatorState,
    onSrcInputChanged: (value: String) -> Unit,
    onDestInputChanged: (value: String) -> Unit,
    i18n: MemoryCachedFxCalculatorI18n,
    onFocusedWithTag: ((focusTag: String) -> Unit)? = null,
    onKeyboardVisibilityChanged: ((isVisible: Boolean, overlapHeight: Float) -> Unit)? = null,
) {
    // Without currency info the whole section, divider included, is skipped. This also means the
    // currencyInfo!! reads in InputSection are reached only when info is present.
    val currencyInfo = state.currencyInfo ?: return
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = cColor().tngdBackgroundDefault)
            .padding(vertical = 16.dp)
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
            Header(
                currencyName = currencyInfo.destCurrencyDisplayName,
                currencyCode = currencyInfo.destCurrencyCode,
                exchangeRate = currencyInfo.oneSrcExchangeToDestValue,
            )
            Spacer(modifier = Modifier.height(16.dp))

            InputSection(
                state = state,
                onSrcInputChanged = onSrcInputChanged,
                onDestInputChanged = onDestInputChanged,
                exceedMaxDigitErrorMsg = i18n.exceed10DigtErrorMsg,
                onFocusedWithTag = onFocusedWithTag,
                onKeyboardVisibilityChanged = onKeyboardVisibilityChanged,
            )

            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = i18n.inputBottomMsg,
                color = cColor().tngdTextLight, style = cTextStyle().xSmall
            )
            Spacer(modifier = Modifier.height(24.dp))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = cColor().tngdBackgroundLightBlue,
                        shape = RoundedCornerShape(8.dp)
                    )
                    .padding(start = 16.dp, end = 16.dp, top = 12.dp, bottom = 12.dp)
            ) {
                Column {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_alert_yellow),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(top = 2.dp)
                                .size(24.dp)
                        )
                        Spacer(modifier = Modifier.width(12.dp))
                        Text(
                            text = i18n.bannerTitle,
                            color = cColor().tngdTextStrong,
                            style = cTextStyle().caption
                        )
                    }
                    // The 36dp start padding equals the 24dp icon plus the 12dp spacer, so the
                    // message lines up under the title text rather than under the icon.
                    AnnotatedText(
                        modifier = Modifier.padding(start = 36.dp),
                        text = i18n.bannerMsg,
                        style = cTextStyle().xSmall,
                        textColor = cColor().tngdTextStrong,
                        linkStyle = cTextStyle().xSmall,
                        linkColor = cColor().tngdTextStrong,
                        underlined = false,
                        maxLines = 10,
                    )
                }
            }
        }
        // Modifier order matters here. The 24dp top padding comes before height and background, so
        // the band is 32dp tall but only its lower 8dp is painted as a divider.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp)
                .height(8.dp)
                .background(color = cColor().tngdBorderLight)
        )
    }
}

@Preview
@Composable
@ExcludeFromGeneratedJacocoReport
private fun ScreenPreview() {
    // The 15-digit source amount is longer than typing can produce. No field is focused in the
    // preview, so the too-long error stays hidden and the unfocused label shows the value.
    val state = FxCalculatorState(
        currencyInfo = CalculatorCurrencyInfo(
            destCurrencyCode = "CNY",
            destCurrencyDisplayName = "Chinese Yuan Renminbi",
            oneSrcExchangeToDestValue = "1 MYR = 1.6975 CNY"
        ),
        srcCurrencyInput = TextFieldValue("999999999999999")
    )
    val context = LocalContext.current
    // Unlike the container, the preview builds the strings holder from MockTranslateEngine using
    // the preview's context.
    val i18n = MemoryCachedFxCalculatorI18n(MockTranslateEngine(context))
    FxCalculatorSection(
        state = state, onSrcInputChanged = {}, onDestInputChanged = {}, i18n = i18n,
        onFocusedWithTag = null,
        onKeyboardVisibilityChanged = null,
    )
}

/**
 * The flag resource is looked up by the lowercased code, so "CNY" becomes "cny". The text column
 * takes the width left after the 36dp flag and the 10dp gap.
 */
@Composable
private fun ColumnScope.Header(currencyName: String, currencyCode: String, exchangeRate: String) {
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            modifier = Modifier
                .weight(1f)
                .wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(
                    id = getCurrencyFlagDrawable(context, currencyCode.lowercase())
                ),
                contentDescription = "",
                modifier = Modifier.size(36.dp),
                contentScale = ContentScale.Fit
            )
            Spacer(modifier = Modifier.width(10.dp))
            Column(modifier = Modifier.weight(1f)) {
                Text(currencyName, color = cColor().tngdTextStrong, style = cTextStyle().caption)
                Text(
                    text = exchangeRate,
                    color = cColor().tngdTextLight,
                    style = cTextStyle().xSmall
                )
            }
        }
    }
}

/**
 * Lays out the destination field above the source field, each with its own error line. A field is
 * in error only while it is focused and its text is longer than 12 characters. Because
 * onInputValueChange drops edits that grow a field past that length, such text can only arrive
 * through state set outside this function.
 */
@Composable
fun ColumnScope.InputSection(
    state: FxCalculatorState,
    onSrcInputChanged: (value: String) -> Unit,
    onDestInputChanged: (value: String) -> Unit,
    exceedMaxDigitErrorMsg: String,
    onFocusedWithTag: ((focusTag: String) -> Unit)? = null,
    onKeyboardVisibilityChanged: ((isVisible: Boolean, overlapHeight: Float) -> Unit)? = null,
) {
    // input section
    val srcCurrencyInputStr = state.srcCurrencyInput.text
    val destCurrencyInputStr = state.destCurrencyInput.text
    // These flags just mirror each field's focus. They start false, so a long value held by an
    // unfocused field shows no error until the user focuses it.
    val showErrorOnDestTextField = remember { mutableStateOf(false) }
    val showErrorOnSrcTextField = remember { mutableStateOf(false) }
    // The keys are this field's own length and this field's error flag, so the cached result is
    // recomputed whenever either of them changes.
    val exceedDestDigit = remember(destCurrencyInputStr.length, showErrorOnDestTextField.value) {
        // length - 2 > 10 means more than 12 characters: 12 characters gives 10, so no error; 13
        // gives 11, so an error.
        showErrorOnDestTextField.value && destCurrencyInputStr.length - 2 > 10
    }
    // As with the dest check, the keys here are the src length and the src error flag.
    val exceedSrcDigit = remember(srcCurrencyInputStr.length, showErrorOnSrcTextField.value) {
        showErrorOnSrcTextField.value && srcCurrencyInputStr.length - 2 > 10
    }
    // The field sees EmptyTextToolbar as LocalTextToolbar. CurrencyInputTextField provides it
    // again around its own layout.
    CompositionLocalProvider(
        LocalTextToolbar provides EmptyTextToolbar,
    ) {
        CurrencyInputTextField(
            modifier = Modifier,
            textFieldModifier = Modifier
                .testTag(FX_CALCULATOR_DEST_TEXTFIELD)
                .fillMaxWidth()
                .clearFocusOnKeyboardDismiss(true),
            valueModifier = Modifier,
            onFocusChanged = {
                showErrorOnDestTextField.value = it.isFocused
            },
            value = state.destCurrencyInput,
            currencyCode = state.currencyInfo!!.destCurrencyCode,
            isError = exceedDestDigit,
            onValueChange = {
                onInputValueChange(it, state.destCurrencyInput, onDestInputChanged)
            },
            textStyle = cTextStyle().title,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
            ),
            singleLine = exceedDestDigit,
            focusTag = FX_CALCULATOR_DEST_TEXTFIELD,
            onFocusedWithTag = onFocusedWithTag,
            onKeyboardVisibilityChanged = onKeyboardVisibilityChanged,
        )
    }
    // The error text sits between the two fields and pushes the source field down while it is
    // shown.
    if (exceedDestDigit) {
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = exceedMaxDigitErrorMsg,
            modifier = Modifier.padding(start = 2.dp),
            color = cColor().tngdTextAlert, style = cTextStyle().xSmall
        )
    }
    Spacer(modifier = Modifier.height(8.dp))
    CompositionLocalProvider(LocalTextToolbar provides EmptyTextToolbar) {
        CurrencyInputTextField(
            modifier = Modifier,
            textFieldModifier = Modifier
                .testTag(FX_CALCULATOR_SRC_TEXTFIELD)
                .fillMaxWidth()
                .clearFocusOnKeyboardDismiss(true),
            valueModifier = Modifier,
            onFocusChanged = {
                showErrorOnSrcTextField.value = it.isFocused
            },
            value = state.srcCurrencyInput,
            currencyCode = state.currencyInfo!!.srcCurrencyCode,
            isError = exceedSrcDigit,
            onValueChange = {
                onInputValueChange(it, state.srcCurrencyInput, onSrcInputChanged)
            },
            textStyle = cTextStyle().title,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
            ),
            singleLine = exceedSrcDigit,
            focusTag = FX_CALCULATOR_SRC_TEXTFIELD,
            onFocusedWithTag = onFocusedWithTag,
            onKeyboardVisibilityChanged = onKeyboardVisibilityChanged,
        )
    }
    if (exceedSrcDigit) {
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = exceedMaxDigitErrorMsg,
            modifier = Modifier.padding(start = 2.dp),
            color = cColor().tngdTextAlert, style = cTextStyle().xSmall
        )
    }
}

/**
 * Filters a raw edit before it reaches the view model. Typing "007" sends "7", and "0" or an empty
 * field sends "". Text that does not parse, such as "12a", sends nothing, so the field keeps
 * showing the state's old text.
 */
private fun onInputValueChange(
    value: TextFieldValue,
    oldValue: TextFieldValue,
    callback: (value: String) -> Unit
) {
    // true when the input grew and is longer than 12 characters
    fun isExceedMaxDigit(inputValue: String, oldValue: String): Boolean {
        // An edit that shrinks the text or keeps its length always passes, so deleting from an
        // over-long value works. Going from 12 to 13 characters is rejected, while going from 14
        // to 13 is accepted.
        return (inputValue.length - oldValue.length) > 0 && inputValue.length - 2 > 10
    }

    if (isExceedMaxDigit(value.text, oldValue.text)) {
        return
    }
    // build big integer from value.text
    val number = if (value.text.isEmpty()) 0 else value.text.toBigIntegerOrNull()
    if (number != null) {
        // Parsing through BigInteger removes leading zeros, so "0005" is sent as "5", with no
        // fixed-width overflow on long inputs. A zero value is sent as an empty string, so the
        // field clears instead of showing 0.
        callback(if (number.toString() == "0") "" else number.toString())
    }
}


/**
 * Keeps two overlapping layers in one Box: a BasicTextField drawn only while focused, and a
 * one-line Text of the transformed value shown while unfocused. Tapping anywhere on the bordered
 * row moves focus into the field. A global layout listener tracks the keyboard and calls back only
 * while this field is focused.
 */
@Composable
fun CurrencyInputTextField(
    modifier: Modifier = Modifier,
    textFieldModifier: Modifier = Modifier,
    valueModifier: Modifier = Modifier,
    onFocusChanged: ((focusState: FocusState) -> Unit)? = null,
    value: TextFieldValue,
    currencyCode: String,
    isError: Boolean = false,
    onValueChange: (value: TextFieldValue) -> Unit,
    textStyle: TextStyle = LocalTextStyle.current,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    singleLine: Boolean = false,
    // focusTag: used to identify the view which is being focused
    focusTag: String = "",
    // onFocusedWithTag: callback when the view is focused, [focusTag] will be passed in
    onFocusedWithTag: ((focusTag: String) -> Unit)? = null,
    // onKeyboardVisibilityChanged: callback when the On-screen Keyboard visibility changed
    // the input param is isVisible, and overlapHeight(the overlap height from the bottom of view to the top of keyboard)
    onKeyboardVisibilityChanged: ((isVisible: Boolean, overlapHeight: Float) -> Unit)? = null,
) {
    // isFocus drives the border colour, the text colour, the field's alpha and which layer shows.
    // It is written only from the field's onFocusChanged.
    val isFocus = remember { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }
    val hasVisualOverflow = remember {
        mutableStateOf(false)
    }

    val isKeyboardVisible = remember { mutableStateOf(false) }
    // Bottom edge of the text field in window coordinates, refreshed on every layout pass. While
    // it is still 0 the field has not been positioned, and the overlap is reported as 0.
    val viewBottomY = remember { mutableStateOf(0F) }
    val overlapHeight = remember { mutableStateOf(0F) }

    // The editing field uses the default transformation. The unfocused label's text is computed
    // with truncateAfterNumOfDigit = 11, so the two layers can show the same value differently.
    val visualTransformation = CurrencyAmountInputVisualTransformation()
    val transformedText = CurrencyAmountInputVisualTransformation(truncateAfterNumOfDigit = 11).filter(AnnotatedString(value.text))
    val textStr = transformedText.text.text

    // Listen to keyboard visibility change and the height of keyboard
    val view = LocalView.current
    val localInteractionSource = remember { MutableInteractionSource() }
    // The listener is registered once per host view and removed when this field leaves composition
    // or the view changes.
    DisposableEffect(view) {
        val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val r = Rect()
            view.getWindowVisibleDisplayFrame(r)
            // Get the height of the keyboard (height of the key board = screenHeight - visibleDisplayFrame)
            val keyboardHeight = view.rootView.height - r.bottom
            // Determine if the keyboard is visible
            // We can consider the keyboard is visible if the height of the keyboard > 15% total screen height
            val newVisibility = keyboardHeight > view.rootView.height * 0.15
            // Work runs only when visibility flips, so a keyboard that changes height while
            // staying open produces no new report.
            if (isKeyboardVisible.value != newVisibility) {
                isKeyboardVisible.value = newVisibility
                // Overlap is how far the field's bottom lies below the visible frame. A field
                // bottom of 1500px and a frame bottom of 1400px give 100px; a field already above
                // the frame gives 0.
                if (isKeyboardVisible.value && viewBottomY.value > 0F) {
                    overlapHeight.value =
                        if (viewBottomY.value > r.bottom) viewBottomY.value - r.bottom else 0F
                } else {
                    overlapHeight.value = 0F
                }
                LogUtils.d(
                    "isFocus is ${isFocus.value}, and isKeyboardVisible: ${isKeyboardVisible.value}, overlapHeight: ${overlapHeight.value}"
                )
                // Every field installs its own listener, so only the focused one reports. The
                // visibility and overlap states are still updated in unfocused fields.
                if (isFocus.value) {
                    onKeyboardVisibilityChanged?.invoke(
                        isKeyboardVisible.value,
                        overlapHeight.value
                    )
                }
            }
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)

        onDispose {
            // Cleanup the listener when we leave the composition
            view.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        }
    }

    CompositionLocalProvider(
        LocalTextToolbar provides EmptyTextToolbar
    ) {
        // Error outranks focus for the border, and the same order picks the text colour below, so
        // an over-long focused value shows in alert colours.
        val borderColor = if (isError) {
            cColor().tngdBorderAlert
        } else if (isFocus.value) {
            cColor().tngdBorderActive
        } else {
            cColor().tngdBorderMedium
        }
        Row(
            modifier = modifier
                .wrapContentSize()
                .border(1.dp, borderColor, RoundedCornerShape(8.dp))
                .clickable(interactionSource = localInteractionSource, indication = null) {
                    // The click has no indication and its own interaction source, so tapping the
                    // border area or the currency code focuses the field without a ripple.
                    focusRequester.requestFocus()
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Row(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 10.dp, bottom = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The field is always composed, even at zero alpha. That lets it take focus
                    // from the row click and keep reporting its position for the overlap
                    // calculation.
                    BasicTextField(
                        value = value,
                        onValueChange = onValueChange,
                        modifier = textFieldModifier
                            .fillMaxWidth()
                            .alpha(if (isFocus.value) 1f else 0f)
                            .focusRequester(focusRequester)
                            .onFocusChanged {
                                // The caller's handler runs before the local isFocus changes.
                                // onFocusedWithTag fires only when focus is gained, passing this
                                // field's focusTag.
                                onFocusChanged?.invoke(it)
                                isFocus.value = it.isFocused
                                if (isFocus.value) {
                                    onFocusedWithTag?.invoke(focusTag)
                                }
                            }
                            .onGloballyPositioned {
                                // positionInWindow().y plus the height gives the bottom edge: a
                                // field at y 1420 that is 80px tall ends at 1500.
                                viewBottomY.value =
                                    it.positionInWindow().y + it.size.height.toFloat()
                            },
                        readOnly = false,
                        textStyle = textStyle.copy(
                            color = if (isError) {
                                cColor().tngdTextAlert
                            } else if (isFocus.value) {
                                cColor().tngdTextActive
                            } else {
                                cColor().tngdTextStrong
                            }
                        ),
                        keyboardOptions = keyboardOptions,
                        singleLine = singleLine,
                        visualTransformation = visualTransformation,
                        cursorBrush = SolidColor(cColor().tngdTextActive),
                    )

                    // Shown only while unfocused, on top of the invisible field, so the user sees
                    // a one-line, ellipsized value. Focusing swaps it for the editable field.
                    if (!isFocus.value) {
                        Text(
                            text = textStr,
                            modifier = valueModifier
                                .fillMaxWidth(),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            onTextLayout = { textLayoutResult: TextLayoutResult ->
                                hasVisualOverflow.value = textLayoutResult.hasVisualOverflow
                            },
                            style = textStyle,
                        )
                    }
                }
                Spacer(modifier = Modifier.width(16.dp))
                // The currency code sits outside the weighted box, so a long amount shrinks the
                // value area instead of pushing the code off the row.
                Text(
                    text = currencyCode,
                    color = cColor().tngdTextLight,
                    overflow = TextOverflow.Ellipsis,
                    style = cTextStyle().small,
                )
            }
        }
    }
}

/**
 * These strings serve as test tags on the fields and as the focus tags passed to onFocusedWithTag,
 * which lets callers tell which field gained focus.
 */
const val FX_CALCULATOR_DEST_TEXTFIELD = "FX_CALCULATOR_DEST_TEXTFIELD"
const val FX_CALCULATOR_SRC_TEXTFIELD = "FX_CALCULATOR_SRC_TEXTFIELD"
