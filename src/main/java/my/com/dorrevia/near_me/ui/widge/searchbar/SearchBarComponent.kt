/*
 * Builds a rounded search bar in Compose. SearchBarComponent connects a SearchBarState, focus
 * handling and keyboard-close detection to SearchBarLayout. That layout holds SearchTextField and
 * an optional trailing slot that shows only while the field is focused. SearchTextField keeps its
 * own TextFieldValue in step with the incoming text, rejects any edit that maxLimit flags, and
 * draws its icon, clear button and rotating hints through SearchInputBox. User edits go into
 * state.text and then out through onTextChanged, and rememberSearchBarState creates the saveable
 * state with at most three hints.
 */
package my.com.dorrevia.near_me.ui.widge.searchbar

import android.graphics.Rect
import android.view.ViewTreeObserver
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import my.com.dorrevia.common.utils.filterEmojiAndTrim
import my.com.dorrevia.common.utils.slightShadow
import my.com.dorrevia.near_me.R
import my.com.dorrevia.uikit_v2.R as v2R
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

/**
 * Owns the focus wiring for the bar. One interaction source is shared with SearchTextField, so the
 * isFocused read here is the same focus state the field reports. The focus requester is passed
 * down so that the start-up request reaches the real BasicTextField. Each edit writes state.text
 * before onTextChanged runs, so the callback always gets the new value.
 */
@Composable
fun SearchBarComponent(
    state: SearchBarState = rememberSearchBarState(),
    onTextChanged: (text: String) -> Unit,
    maxLimit: (text: String) -> Boolean,
    trailingIcon: (@Composable () -> Unit)? = null,
    options: KeyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
    actions: KeyboardActions = KeyboardActions.Default,
    useLocationIcon: Boolean = false, // Uses the near-me location icon instead of the shared search icon
    requestFocusOnStart: Boolean = false,
    onFocusChanged: ((isFocused: Boolean) -> Unit)? = null,
    onClearClick: (() -> Unit)? = null,
) {
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused = interactionSource.collectIsFocusedAsState().value
    val focusManager = LocalFocusManager.current
    val view = LocalView.current
    val focusRequester = remember { FocusRequester() }

    // Keyed on view, so the listener is registered again if the hosting view changes. onDispose
    // removes it from the root view's tree observer, so it cannot outlive the composable.
    DisposableEffect(view) {
        val rootView = view.rootView

        // Starts as true, so layout passes with the keyboard closed do nothing until an open
        // keyboard has been seen.
        var keyboardClosed = true

        val keyboardVisibilityListener = ViewTreeObserver.OnGlobalLayoutListener {
            val rect = Rect()
            rootView.getWindowVisibleDisplayFrame(rect)

            val screenHeight = rootView.height

            // Any height hidden below the visible frame is treated as keyboard. For example, with
            // a root of 2000px and a visible bottom of 1400, the hidden height is 600, which is
            // above the 300px (15%) threshold, so the keyboard counts as open. A visible bottom of
            // 1900 leaves 100, which counts as closed.
            val keypadHeight = screenHeight - rect.bottom
            val isKeyboardClosedNow = keypadHeight < screenHeight * 0.15

            if (!isKeyboardClosedNow) {
                keyboardClosed = false
            } else {
                // Focus is cleared only after an open keyboard has been seen. The flag is set back
                // to true, so later closed-state layout passes do not clear focus again.
                if (!keyboardClosed) {
                    focusManager.clearFocus() // This will clear focus when keyboard closes
                    keyboardClosed = true
                }
            }
        }

        rootView.viewTreeObserver.addOnGlobalLayoutListener(keyboardVisibilityListener)

        onDispose {
            rootView.viewTreeObserver.removeOnGlobalLayoutListener(keyboardVisibilityListener)
        }
    }

    // Effect to notify parent about focus changes
    LaunchedEffect(isFocused) {
        // Runs on every change of isFocused, including the first composition, when isFocused is
        // false.
        onFocusChanged?.invoke(isFocused)
    }

    // Keyed on Unit, so it runs once each time this composable enters composition. requestFocus
    // needs the focusRequester modifier attached to the text field, and the 100 ms wait moves the
    // request past the first composition.
    LaunchedEffect(Unit) {
        if (requestFocusOnStart) {
            delay(100)
            focusRequester.requestFocus()
        }
    }

    // The caller's onClearClick runs before state.text is reset, so it still sees the old text.
    // onTextChanged then reports the empty string.
    SearchBarLayout(
        backgroundColor = Color(0xFFF0F0F3),
        textField = {
            SearchTextField(
                interactionSource = interactionSource,
                text = state.text,
                hintList = state.hintList,
                keyboardOptions = options,
                keyboardActions = actions,
                onValueChange = {
                    state.text = it
                    onTextChanged.invoke(state.text)
                },
                onClearClick = {
                    onClearClick?.invoke()
                    state.text = ""
                    onTextChanged.invoke(state.text)
                },
                maxLimit = maxLimit,
                useLocationIcon = useLocationIcon,
                requester = focusRequester,
            )
        },
        isFocused = isFocused,
        trailing = trailingIcon,
    )
}

/**
 * A full-width pill 40dp tall. The trailing slot exists only when trailing is non-null, and it
 * slides in and out horizontally as focus changes.
 */
@Composable
fun SearchBarLayout(
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    textField: @Composable () -> Unit,
    isFocused: Boolean,
    trailing: @Composable (() -> Unit)?,
) {
    Row(
        modifier = modifier
            .slightShadow(shape = RoundedCornerShape(40.dp))
            .fillMaxWidth()
            .height(40.dp)
            .background(backgroundColor, RoundedCornerShape(40.dp)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight gives the text field all width the trailing slot does not use, so the field
        // narrows while the trailing slot expands.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            textField()
        }

        if (trailing != null) {
            AnimatedVisibility(
                visible = isFocused,
                enter = expandHorizontally(),
                exit = shrinkHorizontally()
            ) {
                Box(
                    modifier = Modifier
                        .padding(
                            start = 8.dp,
                            top = 0.dp,
                            end = 4.dp,
                            bottom = 0.dp
                        )
                        .background(Color.Transparent),
                    contentAlignment = Alignment.TopStart
                ) {
                    trailing()
                }
            }
        }
    }
}


/**
 * maxLimit returns true, which rejects the edit, when the emoji-filtered and trimmed text is
 * longer than 32 characters. A 33-character entry is refused, and 32 characters is accepted.
 */
@Preview(showBackground = true)
@Composable
private fun SearchBarPreview() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val searchBarState = rememberSearchBarState(
            hintList = listOf("Search food", "Search deals", "Search nearby")
        )

        SearchBarComponent(
            state = searchBarState,
            onTextChanged = {},
            maxLimit = {
                it.filterEmojiAndTrim().length > 32
            },
            trailingIcon = {}
        )
    }
}


/**
 * The placeholder and the inner text field share one Box, so the hint is drawn in the same place
 * as the typed text. The hint is shown only while the text is empty.
 */
@Composable
private fun SearchInputBox(
    leading: @Composable () -> Unit,
    trailing: (@Composable () -> Unit)?,
    placeholder: (@Composable () -> Unit)?,
    innerTextField: @Composable () -> Unit,
    backgroundColor: Color,
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
) {
    // A 999dp corner radius fully rounds both ends whatever the row's height.
    Row(
        modifier = Modifier
            .background(backgroundColor, RoundedCornerShape(999.dp))
            .padding(contentPadding)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        leading()
        Spacer(modifier = Modifier.width(8.dp))

        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.CenterStart
        ) {
            placeholder?.invoke()
            innerTextField()
        }

        trailing?.invoke()
    }
}

/**
 * Holds a local TextFieldValue instead of a plain String so that cursor and selection survive
 * recomposition. The text parameter is the outside source, and local edits are pushed out through
 * onValueChange.
 */
@Composable
fun SearchTextField(
    interactionSource: MutableInteractionSource,
    text: String,
    hintList: List<String>,
    style: TextStyle = cTextStyle().xSmall.copy(color = cColor().tngdTextLight),
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    onClearClick: () -> Unit,
    maxLimit: (text: String) -> Boolean,
    onValueChange: (String) -> Unit,
    useLocationIcon: Boolean = false,
    requester: FocusRequester = remember { FocusRequester() }
) {
    val isFocused = interactionSource.collectIsFocusedAsState().value
    // Stays true until the first non-empty text arrives through the text parameter.
    val isInitialValue  = remember { mutableStateOf(true) }
    // remember has no key, so this value is set once from the first text with the cursor at the
    // end. Later outside changes arrive only through the LaunchedEffect below.
    val textFieldValue  = remember { mutableStateOf(TextFieldValue(text, selection = TextRange(text.length))) }
    LaunchedEffect(text) {
        // The first non-empty text puts the cursor at the end instead of keeping the earlier
        // selection.
        if (text.isNotEmpty() && isInitialValue.value) {
            isInitialValue.value = false
            textFieldValue.value = TextFieldValue(text, selection = TextRange(text.length))
        }
        // Only update if text has actually changed to avoid overriding user input
        if (textFieldValue.value.text != text) {
            val currentSelection = textFieldValue.value.selection
            val newSelection = if (currentSelection.start > text.length) {
                TextRange(text.length) // move cursor to end
            } else {
                currentSelection
            }
            textFieldValue.value = textFieldValue.value.copy(
                text = text,
                selection = newSelection
            )
        }
    }

    // When focused, the end padding drops to 0. That is also the state in which the clear button
    // can appear at the trailing edge.
    val values = when {
        isFocused -> {
            PaddingValues(
                start = 16.dp,
                top = 8.dp,
                end = 0.dp,
                bottom = 8.dp
            )
        }
        else -> {
            PaddingValues(horizontal = 16.dp, vertical = 8.dp)
        }
    }

    BasicTextField(
        value = textFieldValue.value,
        onValueChange = {
            if(maxLimit(it.text)){
                return@BasicTextField
            }
            textFieldValue.value = it
            onValueChange.invoke(it.text)
        },
        modifier = Modifier.focusRequester(requester),
        textStyle = cTextStyle().xSmall,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        interactionSource = interactionSource,
        cursorBrush = SolidColor(cColor().tngdActionPrimaryDefault),
        decorationBox = { innerTextField ->
            SearchInputBox(
                leading = {
                    Icon(
                        painter = painterResource(
                            id = if (useLocationIcon) {
                                R.drawable.near_me_location_search_search_bar_icon
                            } else {
                                v2R.drawable.tngd_outlined_search
                            }
                        ),
                        contentDescription = "",
                        modifier = Modifier.size(20.dp),
                        tint = cColor().tngdIconMedium
                    )
                },
                trailing = {
                    if (text.isNotEmpty() && isFocused) {
                        Image(
                            painter = painterResource(id = R.drawable.near_me_location_search_search_bar_close),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(start = 8.dp)
                                .size(24.dp)
                                .clickableWithoutRipple(
                                    onClick = { onClearClick() }
                                )
                        )
                    }
                },
                placeholder = if (text.isEmpty()) {
                    {
                        AnimationHintText(hintList = hintList, style = style)
                    }
                } else {
                    null
                },
                innerTextField = innerTextField,
                backgroundColor = Color.Transparent,
                contentPadding = values
            )
        }
    )
}

/**
 * rememberSaveable is keyed on text, so passing a different text argument creates a new state and
 * discards earlier edits. hintList is not part of the key, so changing only the hints keeps the
 * old state and its old hints.
 */
@Composable
fun rememberSearchBarState(
    text: String = "",
    hintList: List<String> = emptyList(),
): SearchBarState {
    return rememberSaveable(text) {
        // Take only the first 3 hints
        SearchBarState(initialText = text, hintList = hintList.take(3))
    }
}
