/*
 * Renders a searchable option picker in Jetpack Compose that works for both single and multiple
 * selection. The screen draws only from BaseSelectionActivityState. Each tap, keystroke or back
 * press becomes a UI or one-time event sent through BaseSelectionActivityEvents, so the state
 * changes only when a new state arrives from outside. In multiple-selection mode, isOptionModified
 * compares the current selection with the initial one. That result decides whether back opens the
 * exit dialog and whether Done finishes with a result or without one. The layout is a Scaffold
 * holding a top bar, a search header, a chip row of chosen options, the filtered list or a
 * not-found panel, a sticky Done button, and a toast host whose state is handed to the events
 * once.
 */
package my.com.dorrevia.common.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.Divider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import my.com.dorrevia.common.compose.clearFocusOnKeyboardDismiss
import my.com.dorrevia.common.multilingual.BaseSelectionActivityI18nPreview
import my.com.dorrevia.common.multilingual.IBaseSelectionActivityI18n
import my.com.dorrevia.common.mvi.BaseSelectionActivityEvents
import my.com.dorrevia.common.mvi.BaseSelectionActivityOneTimeEvent
import my.com.dorrevia.common.mvi.BaseSelectionActivityState
import my.com.dorrevia.common.mvi.BaseSelectionActivityUiEvent
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.common.view.dialog.CommonComposeDialog
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.button.model.CButtonState
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentSize
import my.com.dorrevia.uikit_v2.common.domain.modal.TextStyleVersion
import my.com.dorrevia.uikit_v2.common.ui.TngdTheme
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme
import my.com.dorrevia.uikit_v2.toast.controller.CToastHost
import my.com.dorrevia.uikit_v2.toast.controller.rememberToastHost

/**
 * Test tags that UI tests use to find elements; BASE_SELECTION_OPTION is a prefix that the list
 * adds to each option's display name.
 */
const val BASE_SELECTION_SCREEN_BACK_BTN = "BASE_SELECTION_SCREEN_BACK_BTN"
const val BASE_SELECTION_SEARCH_CANCEL_BTN = "BASE_SELECTION_SEARCH_CANCEL_BTN"
const val BASE_SELECTION_SEARCH_TEXTFIELD = "BASE_SELECTION_SEARCH_TEXTFIELD"
const val BASE_SELECTION_SEARCH_CLEAR_BTN = "BASE_SELECTION_SEARCH_CLEAR_BTN"
const val BASE_SELECTION_OPTION = "BASE_SELECTION_OPTION"
const val BASE_SELECTION_DONE_BTN = "BASE_SELECTION_DONE_BTN"

/**
 * Design-time preview that renders the full screen with default-constructed state and events and
 * with preview strings built from the current context.
 */
@ExcludeFromGeneratedJacocoReport
@Preview
@Composable
private fun ScreenPreview() {
    BaseSelectionScreen(
        BaseSelectionActivityState(),
        BaseSelectionActivityEvents(),
        BaseSelectionActivityI18nPreview(
            LocalContext.current
        )
    )
}

/**
 * Public entry point that wraps the screen in TngdTheme with text style version 1, so every
 * TngdAppTheme.typography lookup below resolves against that theme.
 */
@Composable
fun BaseSelectionScreen(
    states: BaseSelectionActivityState,
    events: BaseSelectionActivityEvents,
    i18ns: IBaseSelectionActivityI18n
) {
    TngdTheme(
        version = TextStyleVersion.VERSION_1
    ){
        BaseSelectionMainScreen(states, events, i18ns)
    }
}

/**
 * Puts the conditional back handler, the main content and the exit dialog into one composition.
 */
@Composable
private fun BaseSelectionMainScreen(
    states: BaseSelectionActivityState,
    events: BaseSelectionActivityEvents,
    i18ns: IBaseSelectionActivityI18n,
) {
    // The custom handler exists only while multiple selection is on and the chosen values differ
    // from the initial ones, so otherwise back falls to the default behaviour. Because this check
    // runs again on each recomposition, the handler appears or disappears as the selection
    // changes.
    if (states.isMultipleSelection && isOptionModified(states))
        CustomBackPressHandlerForMultiSelection(states, events)

    BaseSelectionMainScreenContent(
        states,
        events,
        i18ns
    )

    // ExitDialog checks isShowExitDialog itself and composes nothing while the flag is false.
    ExitDialog(states, events, i18ns)
}

/**
 * Builds the Scaffold body: search header, chip row, option list or not-found panel, and the toast
 * overlay.
 */
@Composable
private fun BaseSelectionMainScreenContent(
    states: BaseSelectionActivityState,
    events: BaseSelectionActivityEvents,
    i18ns: IBaseSelectionActivityI18n
) {
    // The toast host state is remembered, so one instance survives recompositions and the events
    // keep a reference that stays valid.
    val toast = rememberToastHost()
    // Keying on Unit runs the effect once each time this content enters composition. The toast
    // host is therefore handed to the events once, and only again if the screen leaves and
    // re-enters composition, which creates a new host.
    LaunchedEffect(key1 = Unit) {
        events.sendUiEvent(
            BaseSelectionActivityUiEvent.InitToast(toast)
        )
    }
    // Scaffold insets are zeroed so the Scaffold adds no system insets itself. The inner Box
    // applies systemBarsPadding instead, and the Done button bar is present only in
    // multiple-selection mode.
    Scaffold(
        modifier = Modifier
            .imePadding(), // required, for another layout will be cut out by keyboard
        topBar = {
            TopBar(states, events, i18ns)
        },
        bottomBar = {
            if (states.isMultipleSelection)
                BottomStickyContent(
                    state = states,
                    event = events,
                    i18n = i18ns
                )
        },
        containerColor = TngdAppTheme.colors.tngdBackgroundDefault,
        contentWindowInsets = WindowInsets(
            left = 0,
            top = 0,
            right = 0,
            bottom = 0
        ),
        content = {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .consumeWindowInsets(it)
                    .padding(it)
                    .systemBarsPadding()
                    .background(TngdAppTheme.colors.tngdBackgroundDefault),
                contentAlignment = Alignment.TopStart
            ) {
                // Stacks the search header, the optional chip row and the list area from top to
                // bottom.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .consumeWindowInsets(it),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Full-width brand-blue band behind the search bar; the inner Box gives the
                    // bar its 8/16/16/16 dp padding.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .background(color = TngdAppTheme.colors.tngdBrandTngdBlue),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    top = 8.dp,
                                    bottom = 16.dp,
                                    start = 16.dp,
                                    end = 16.dp
                                ),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // The search bar reads searchInput from state and reports every edit
                            // as an event.
                            CustomSearchBar(
                                states = states,
                                events = events,
                                i18ns = i18ns
                            )
                        }
                    }

                    // Chips show only in multiple-selection mode and only while at least one
                    // option is chosen; a null list and an empty list both hide the row.
                    if (states.isMultipleSelection && !states.selectedOptions.isNullOrEmpty()) {
                        LazyRow(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight(),
                            contentPadding = PaddingValues(16.dp),
                            horizontalArrangement = Arrangement.spacedBy(space = 8.dp)
                        ) {
                            // Items are read by index from selectedOptions, so the chip order
                            // follows the order of that list.
                            items(states.selectedOptions.size) { i ->
                                val option = states.selectedOptions[i]
                                // Grouping each chip by optionValue ties its remembered
                                // interaction source to the option rather than to its position
                                // when chips are added or removed.
                                key(option.optionValue) {
                                    // Tapping a chip sends the same SelectOption event as tapping
                                    // the option's row in the list, so the event handler decides
                                    // the outcome. The cross icon only marks the chip visually.
                                    Box(
                                        modifier = Modifier
                                            .wrapContentSize()
                                            .background(
                                                color = TngdAppTheme.colors.tngdBackgroundLightBlue,
                                                shape = RoundedCornerShape(size = 20.dp)
                                            )
                                            .clickable(
                                                interactionSource = remember { MutableInteractionSource() },
                                                indication = null
                                            ) {
                                                events.sendUiEvent(
                                                    BaseSelectionActivityUiEvent.SelectOption(
                                                        option
                                                    )
                                                )
                                            },
                                        contentAlignment = Alignment.TopStart
                                    ) {
                                        Row(
                                            modifier = Modifier
                                                .padding(horizontal = 10.dp, vertical = 4.dp),
                                            verticalAlignment = Alignment.CenterVertically
                                        ) {
                                            // Chip label uses the option's display name while
                                            // matching elsewhere uses optionValue, so two options
                                            // with the same name still count as distinct.
                                            Text(
                                                text = option.optionDisplayName,
                                                color = TngdAppTheme.colors.tngdTextStrong,
                                                style = TngdAppTheme.typography.caption
                                            )
                                            Spacer(modifier = Modifier.width(width = 4.dp))
                                            Image(
                                                painter = painterResource(id = my.com.dorrevia.uikit_v2.R.drawable.tngd_outlined_cross),
                                                contentDescription = "",
                                                modifier = Modifier
                                                    .width(width = 13.dp)
                                                    .height(height = 13.dp),
                                                contentScale = ContentScale.Fit,
                                                colorFilter = ColorFilter.tint(TngdAppTheme.colors.tngdIconLightBlue)
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Takes the remaining height and shows either the option list or the not-found
                    // panel.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                    ) {
                        // A null or empty filteredList shows the not-found panel. This also
                        // happens when the source list is empty and nothing has been typed.
                        if (!states.filteredList.isNullOrEmpty())
                            LazyColumn(
                                modifier = Modifier.fillMaxSize()
                            ) {
                                // Rows are indexed with no key, so per-row remembered state
                                // follows position and not the option itself.
                                items(states.filteredList.size) { i ->
                                    val option = states.filteredList[i]
                                    val checkImg = painterResource(id = my.com.dorrevia.uikit_v2.R.drawable.tngd_outlined_tick)
                                    // Selection is matched by optionValue, not by object identity,
                                    // with a linear scan per row. For example, chosen values [A,
                                    // C] and a row with value C give firstOrNull = C, so the
                                    // result is true. A null selectedOptions gives null != null,
                                    // which is false.
                                    val isSelected =
                                        states.selectedOptions?.firstOrNull { item -> item.optionValue == option.optionValue } != null
                                    // The whole padded row is the tap target, and it sends
                                    // SelectOption with no ripple.
                                    Row(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(16.dp)
                                            .clickable(
                                                interactionSource = remember { MutableInteractionSource() },
                                                indication = null
                                            ) {
                                                events.sendUiEvent(
                                                    BaseSelectionActivityUiEvent.SelectOption(
                                                        option
                                                    )
                                                )
                                            },
                                        horizontalArrangement = Arrangement.Start,
                                        verticalAlignment = Alignment.Top
                                    ) {
                                        // The tag joins the prefix and the display name, so an
                                        // option named Apple gets "BASE_SELECTION_OPTION-Apple".
                                        // Options with duplicate names get duplicate tags. The
                                        // text takes all width left after the tick, within a fixed
                                        // 24 dp height.
                                        Text(
                                            text = option.optionDisplayName,
                                            modifier = Modifier
                                                .testTag("$BASE_SELECTION_OPTION-${option.optionDisplayName}")
                                                .weight(weight = 1f)
                                                .height(height = 24.dp),
                                            color = if (isSelected) TngdAppTheme.colors.tngdTextActive else Color.Black,
                                            style = TngdAppTheme.typography.caption,
                                            overflow = TextOverflow.Ellipsis
                                        )
                                        // The tick is drawn only for chosen rows, and those rows
                                        // also switch their text to the active color.
                                        if (isSelected) {
                                            Image(
                                                painter = checkImg,
                                                contentDescription = "",
                                                modifier = Modifier
                                                    .width(width = 24.dp)
                                                    .height(height = 24.dp),
                                                contentScale = ContentScale.Fit,
                                                colorFilter = ColorFilter.tint(TngdAppTheme.colors.tngdIconActive)
                                            )
                                        }
                                    }
                                    // A divider follows every row, including the last one, inset
                                    // 16 dp on each side.
                                    Divider(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(horizontal = 16.dp)
                                            .height(height = 1.dp),
                                        color = TngdAppTheme.colors.tngdBorderMedium
                                    )
                                }
                            }
                        else
                            Column(
                                modifier = Modifier
                                    .wrapContentSize()
                                    .align(Alignment.Center),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // The not-found panel is centered in the list area and shows an
                                // illustration, a title and a description.
                                Image(
                                    painter = painterResource(id = my.com.dorrevia.common.R.drawable.common_ic_not_found),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .width(width = 126.dp)
                                        .height(height = 126.dp),
                                    contentScale = ContentScale.Fit
                                )
                                Spacer(modifier = Modifier.height(height = 8.dp))
                                Text(
                                    text = i18ns.searchNotFoundTitle,
                                    color = TngdAppTheme.colors.tngdTextStrong,
                                    style = TngdAppTheme.typography.subTitle
                                )
                                Spacer(modifier = Modifier.height(height = 8.dp))
                                Text(
                                    text = i18ns.searchNotFoundDesc,
                                    color = TngdAppTheme.colors.tngdTextMedium,
                                    style = TngdAppTheme.typography.small
                                )
                            }
                    }
                }

                // This Box is composed after the Column inside the same parent Box, so it draws
                // above the content. It pins the toast host to the bottom center.
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.BottomCenter
                ){
                    CToastHost(hostState = toast, modifier = Modifier.align(Alignment.BottomCenter))
                }
            }
        }
    )
}

/**
 * Compares the ordered lists of optionValue, so order matters. Initial [A, B] against chosen [B,
 * A] counts as modified. Both null gives null == null, so not modified. A null initial against an
 * empty chosen list gives null against [], so modified.
 */
private fun isOptionModified(states: BaseSelectionActivityState) =
    states.initialSelectedOption?.map { it.optionValue } != states.selectedOptions?.map { it.optionValue }

/**
 * While installed, each back press sends the opposite of the current dialog flag. A back press
 * with the dialog open therefore asks to hide it, and one with it closed asks to show it.
 */
@Composable
private fun CustomBackPressHandlerForMultiSelection(
    states: BaseSelectionActivityState,
    events: BaseSelectionActivityEvents
) {
    BackHandler {
        events.sendUiEvent(
            BaseSelectionActivityUiEvent.ShowExitDialog(!states.isShowExitDialog)
        )
    }
}

/**
 * Shows the leave-without-saving dialog while the state flag is set.
 */
@Composable
private fun ExitDialog(
    states: BaseSelectionActivityState,
    events: BaseSelectionActivityEvents,
    i18ns: IBaseSelectionActivityI18n
) {
    if (states.isShowExitDialog) {
        // Confirm sends a one-time FinishActivity event, which carries no result, so the changed
        // selection is dropped. Cancel only asks to clear the dialog flag.
        CommonComposeDialog(
            title = i18ns.leaveWithoutChangeDialogTitle,
            confirmCtaText = i18ns.leaveWithoutChangeDialogCta1,
            cancelCtaText = i18ns.leaveWithoutChangeDialogCta2,
            confirmCtaAction = {
                events.sendUiEvent(BaseSelectionActivityOneTimeEvent.FinishActivity())
            },
            // Also run when the dialog is dismissed.
            cancelCtaAction = {
                events.sendUiEvent(
                    BaseSelectionActivityUiEvent.ShowExitDialog(
                        false
                    )
                )
            }
        )
    }
}

/**
 * Top bar slot content: the app bar sits on a brand-blue Surface.
 */
@Composable
private fun TopBar(
    states: BaseSelectionActivityState,
    events: BaseSelectionActivityEvents,
    i18ns: IBaseSelectionActivityI18n
) {
    Surface(modifier = Modifier, color = TngdAppTheme.colors.tngdBrandTngdBlue) {
        CustomTopAppBar(states = states, events = events, i18ns = i18ns)
    }
}

/**
 * Sticky footer with the Done button, composed only in multiple-selection mode by the Scaffold
 * above.
 */
@Composable
fun BottomStickyContent(
    state: BaseSelectionActivityState,
    event: BaseSelectionActivityEvents,
    i18n: IBaseSelectionActivityI18n
) {
    // The button is Active when at least one option is chosen and Disabled when the selection is
    // null or empty.
    val buttonState =
        when (!state.selectedOptions.isNullOrEmpty()) {
            true -> CButtonState.Primary.Active
            else -> CButtonState.Primary.Disabled
        }

    // The shadow uses a transparent spot color, so only the ambient part of the 4 dp elevation
    // shows above the footer.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(
                elevation = 4.dp,
                spotColor = Color.Transparent
            )
            .background(color = TngdAppTheme.colors.tngdBackgroundDefault),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Done finishes with the current selection only when it differs from the initial one,
            // and otherwise finishes plainly. For example, initial [A] and chosen [A] send
            // FinishActivity, while chosen [A, B] sends FinishActivityWithResult([A, B]). The
            // emptyList fallback covers a null selection.
            CButton.Primary.Large(
                attr = ComponentAttr(
                    modifier = Modifier.testTag(BASE_SELECTION_DONE_BTN),
                    componentSize = ComponentSize.MatchParent
                ),
                state = buttonState,
                text = i18n.pageDoneCta,
                onClick = {
                    if (isOptionModified(state))
                        event.sendUiEvent(
                            BaseSelectionActivityOneTimeEvent.FinishActivityWithResult(
                                state.selectedOptions ?: emptyList()
                            )
                        )
                    else
                        event.sendUiEvent(BaseSelectionActivityOneTimeEvent.FinishActivity())
                }
            )
        }
    }
}

/**
 * The app bar uses the page title and a back arrow, and leaves the trailing content slot empty.
 */
@Composable
private fun CustomTopAppBar(
    states: BaseSelectionActivityState,
    events: BaseSelectionActivityEvents,
    i18ns: IBaseSelectionActivityI18n
) {
    // 11 dp of vertical padding around the bar inside the blue Surface.
    Box(
        modifier = Modifier.padding(vertical = 11.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The arrow uses the same condition as the back handler. Unlike that handler, it always
        // asks to show the dialog rather than toggling it; if there are no changes, it finishes
        // directly.
        ComposeTopBar(
            title = i18ns.pageTitle,
            onBack = {
                if (states.isMultipleSelection && isOptionModified(states))
                    events.sendUiEvent(
                        BaseSelectionActivityUiEvent.ShowExitDialog(
                            true
                        )
                    )
                else
                    events.sendUiEvent(BaseSelectionActivityOneTimeEvent.FinishActivity())
            },
            content = {}
        )
    }
}

/**
 * Pill-shaped search field plus a cancel text that appears only when there is input. The field is
 * controlled, so its text always comes from states.searchInput.
 */
@Composable
private fun CustomSearchBar(
    states: BaseSelectionActivityState,
    events: BaseSelectionActivityEvents,
    i18ns: IBaseSelectionActivityI18n
) {
    // Focus is tracked in local remembered state, not in screen state, and drives the switch
    // between the leading icon and the centered placeholder.
    var mTextFieldState by remember {
        mutableStateOf(false)
    }
    // The focus manager is captured here so the clear and cancel actions can drop keyboard focus.
    val focusManager = LocalFocusManager.current

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weighted to fill the row, so the pill shrinks when the cancel text appears beside it.
        Box(
            modifier = Modifier
                .weight(weight = 1f)
                .height(height = 42.dp)
                .border(
                    width = 1.dp,
                    color = Color(0XFF123F71),
                    shape = RoundedCornerShape(size = 20.dp)
                )
                .background(
                    color = Color(0XFF03458E),
                    shape = RoundedCornerShape(size = 20.dp)
                )
                .padding(
                    horizontal = 16.dp,
                    vertical = 12.dp
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // Row holding the optional leading icon, the text field and the optional clear icon.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The leading search icon shows while the field is focused or holds text.
                // Otherwise the centered placeholder below takes its place.
                if (mTextFieldState || states.searchInput.isNotEmpty()) {
                    Image(
                        painter = painterResource(id = my.com.dorrevia.common.R.drawable.common_ic_search),
                        contentDescription = "",
                        modifier = Modifier
                            .width(width = 24.dp)
                            .height(height = 24.dp),
                        contentScale = ContentScale.Fit
                    )
                }
                // Every keystroke is sent as UpdateSearchInputAndPerformSearch. The displayed text
                // only changes when state returns a new searchInput, so the field shows whatever
                // value the state holds.
                BasicTextField(
                    value = states.searchInput,
                    onValueChange = {
                        events.sendUiEvent(
                            BaseSelectionActivityUiEvent.UpdateSearchInputAndPerformSearch(
                                it
                            )
                        )
                    },
                    singleLine = true,
                    cursorBrush = SolidColor(value = TngdAppTheme.colors.tngdTextVeryLight),
                    textStyle = TngdAppTheme.typography.textLink.copy(color = TngdAppTheme.colors.tngdTextVeryLight),
                    modifier = Modifier
                        .testTag(BASE_SELECTION_SEARCH_TEXTFIELD)
                        .weight(weight = 1f)
                        .onFocusChanged { mTextFieldState = it.isFocused }
                        .padding(
                            horizontal = 8.dp
                        )
                        .clearFocusOnKeyboardDismiss()
                )
                // The clear icon appears only when there is input to clear.
                if (states.searchInput.isNotEmpty()) {
                    Image(
                        painter = painterResource(id = my.com.dorrevia.common.R.drawable.common_ic_clear_white_blue),
                        contentDescription = "",
                        modifier = Modifier
                            .testTag(BASE_SELECTION_SEARCH_CLEAR_BTN)
                            .width(width = 16.dp)
                            .height(height = 16.dp)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                // Sending an empty string resets the search, and clearing focus
                                // makes mTextFieldState false. With empty input and no focus, the
                                // placeholder shows again.
                                events.sendUiEvent(
                                    BaseSelectionActivityUiEvent.UpdateSearchInputAndPerformSearch(
                                        ""
                                    )
                                )
                                focusManager.clearFocus()
                            },
                        contentScale = ContentScale.Fit
                    )
                }
            }
            // The placeholder is drawn in the same Box after the row, so it overlays the empty
            // field. It shows only while the field is unfocused and empty, the opposite of the
            // leading-icon condition.
            if (!mTextFieldState && states.searchInput.isEmpty()) {
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // A white-tinted search icon and the hint text form the centered
                        // placeholder.
                        Image(
                            painter = painterResource(id = my.com.dorrevia.common.R.drawable.common_ic_search),
                            contentDescription = "",
                            modifier = Modifier
                                .width(width = 18.dp)
                                .height(height = 18.dp),
                            contentScale = ContentScale.Fit,
                            colorFilter = ColorFilter.tint(Color.White)
                        )
                        Spacer(modifier = Modifier.width(width = 8.dp))
                        Text(
                            text = i18ns.searchHint,
                            color = TngdAppTheme.colors.tngdTextVeryLight,
                            style = TngdAppTheme.typography.textLink
                        )
                    }
                }
            }
        }
        // The cancel text appears only while there is input.
        if (states.searchInput.isNotEmpty()) {
            Spacer(modifier = Modifier.width(width = 10.dp))
            // Tapping cancel does the same as the clear icon: it empties the search and drops
            // focus, which also hides the cancel text.
            ClickableText(
                text = AnnotatedString(i18ns.searchCancelCta),
                style = TngdAppTheme.typography.xSmall.copy(color = TngdAppTheme.colors.tngdTextVeryLight),
                modifier = Modifier.testTag(BASE_SELECTION_SEARCH_CANCEL_BTN),
                onClick = {
                    events.sendUiEvent(
                        BaseSelectionActivityUiEvent.UpdateSearchInputAndPerformSearch(
                            ""
                        )
                    )
                    focusManager.clearFocus()
                }
            )
        }
    }
}

/**
 * Reusable blue header row with a back arrow, an optional title and a trailing content slot; every
 * parameter has a default.
 */
@Composable
fun ComposeTopBar(
    title: String = "",
    onBack: () -> Unit = {},
    content: @Composable RowScope.() -> Unit = {},
) {
    // Background is applied before statusBarsPadding, so the blue fills the status bar area while
    // the children sit below it. IntrinsicSize.Min sizes the row height to its tallest child.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .background(TngdAppTheme.colors.tngdBrandTngdBlue)
            .statusBarsPadding(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The click modifier comes before the start padding, so the 16 dp padding is part of the
        // back tap target.
        Box(
            modifier = Modifier
                .testTag(BASE_SELECTION_SCREEN_BACK_BTN)
                .clickableWithoutRipple { onBack.invoke() }
                .padding(start = 16.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // Back arrow icon tinted with the default background color so it stands out on the
            // blue bar.
            Icon(
                painter = painterResource(id = my.com.dorrevia.ewallet.library.ui.R.drawable.back),
                contentDescription = "",
                modifier = Modifier.size(24.dp),
                tint = TngdAppTheme.colors.tngdBackgroundDefault
            )
        }
        Spacer(Modifier.width(16.dp))
        // The title is composed only when non-empty. Because the weighted title is what pushes
        // content to the end, without it the content follows right after the two 16 dp spacers.
        if (title.isNotEmpty())
            Text(
                text = title,
                color = TngdAppTheme.colors.tngdTextVeryLight,
                modifier = Modifier.Companion
                    .weight(1f),
                style = TngdAppTheme.typography.subTitle
            )
        Spacer(Modifier.width(16.dp))
        // Trailing slot called in RowScope, so callers can use weight and other row modifiers;
        // CustomTopAppBar passes an empty one.
        content()
    }
}
