/*
 * Builds a Compose search bar whose text and focus come from a SearchBarState. SearchBarComponent
 * places SearchTextField inside SearchBarLayout and adds a divider and a tappable label on the
 * right. Edits go through BasicTextField, where maxLimit can reject them. An accepted edit updates
 * the field's own TextFieldValue, is written to state.text and is passed to onTextChanged. A later
 * change to state.text is copied back into the TextFieldValue. Focus is driven by state.isFocus
 * and by a layout listener that clears focus once the soft keyboard is dismissed, and
 * rememberSearchBarState creates the state holding at most three hints.
 */
package my.com.dorrevia.search.ui.widget.searchbar

import android.graphics.Rect
import android.view.ViewTreeObserver
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.search.common.multilingual.SearchI18n
import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

/**
 * The caller reads edits through onTextChanged. The state object stays the holder of the text, and
 * the clear icon empties it through the same path as typing.
 */
@Composable
fun SearchBarComponent(
    enabled: Boolean,
    onTextChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
    state: SearchBarState = rememberSearchBarState(),
    maxLimit: (String) -> Boolean = { it.length > 200 },
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    onFocusChanged: ((Boolean) -> Unit)? = null,
    onClearClick: () -> Unit = {},
) {
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()
    val focusManager = LocalFocusManager.current
    val view = LocalView.current
    val focusRequester = remember { FocusRequester() }
    val isFocusState = state.isFocus
    // Keyed on the isFocus value, so the effect runs again only when that value changes. true
    // requests focus for the inner field through focusRequester, and false clears focus in the
    // whole focus manager.
    LaunchedEffect(isFocusState) {
        if (state.isFocus) {
            focusRequester.requestFocus()
        } else {
            focusManager.clearFocus()
        }
    }

    DisposableEffect(view) {
        val rootView = view.rootView
        // Starts true and becomes false on the first layout where the keyboard is seen open. Only
        // after that can a closed-keyboard layout clear focus.
        var isKeyboardVisible = true
        // Clears focus when the soft keyboard is hidden after it has been shown once
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val rect = Rect()
            rootView.getWindowVisibleDisplayFrame(rect)
            val screenHeight = rootView.height
            // The keyboard counts as closed when less than 15% of the root height is hidden.
            // Example with a root height of 2000: rect.bottom 1950 hides 50, which is under 300,
            // so it counts as closed. rect.bottom 1200 hides 800, so it counts as open.
            if (screenHeight - rect.bottom < screenHeight * 0.15) {
                if (!isKeyboardVisible) {
                    focusManager.clearFocus()
                }
            } else {
                isKeyboardVisible = false
            }
        }
        rootView.viewTreeObserver.addOnGlobalLayoutListener(listener)
        // Removes the listener when the view changes or the composable leaves, so the observer
        // does not keep calling into a disposed composition.
        onDispose {
            rootView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
    }
    // Also runs on first composition, so onFocusChanged receives the starting focus value, not
    // only later changes.
    LaunchedEffect(isFocused) {
        onFocusChanged?.invoke(isFocused)
    }
    // Both the clear icon and typing write state.text first and then report it. onTextChanged
    // therefore always sees the value now held in state.
    SearchBarLayout(
        modifier = modifier,
        backgroundColor = cColor().tngdBackgroundDefault,
        textField = {
            SearchTextField(
                enabled = enabled,
                interactionSource = interactionSource,
                text = state.text,
                hintList = state.hintList,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                onClearClick = {
                    state.text = ""
                    onTextChanged(state.text)
                },
                maxLimit = maxLimit,
                onValueChange = {
                    state.text = it
                    onTextChanged(state.text)
                },
                requester = focusRequester,
            )
        },
        trailing = {
            val enableClear = state.text.trim().isNotEmpty()
            Row(modifier = Modifier.padding(end = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                Box(
                    modifier = Modifier
                        .width(1.dp)
                        .height(24.dp)
                        .background(color = cColor().tngdBorderMedium),
                )
                Spacer(modifier = Modifier.width(8.dp))
                // The tap is enabled only when the trimmed text is non-empty, so text like "  "
                // shows the disabled colour and ignores taps. A tap calls the onClearClick
                // parameter and does not change state.text itself.
                Text(
                    text = SearchI18n.navigationButtonSearch(),
                    modifier = Modifier.clickableWithoutRipple(
                        enabled = enableClear,
                        onClick = onClearClick,
                    ),
                    color = if (enableClear) cColor().tngdTextActive else cColor().tngdTextDisabled,
                    style = cTextStyle().textLink,
                )
            }
        },
    )
}

@Composable
fun SearchBarLayout(
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    textField: @Composable () -> Unit,
    trailing: (@Composable () -> Unit)? = null,
) {
    // A height of 41dp with a corner radius of 41dp makes both ends fully round.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(41.dp)
            .background(backgroundColor, shape = RoundedCornerShape(41.dp)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight lets the text field take all width the trailing content leaves free.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.TopStart,
        ) {
            textField()
        }
        trailing?.invoke()
    }
}

@ExcludeFromGeneratedJacocoReport
@Preview(showBackground = true)
@Composable
private fun SearchBarPreview() {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The hint list has three entries, so none are dropped by the three-item cap in
        // rememberSearchBarState.
        val searchBarState = rememberSearchBarState(hintList = listOf("Search food","Search deals","Search nearby"))
        // maxLimit counts the trimmed length here. Surrounding spaces do not count toward the
        // 32-character cap, so "  abc  " is measured as 3.
        SearchBarComponent(state = searchBarState, maxLimit = {
            (it.trim().length > 32)
        }, enabled = true, onTextChanged = {
            /* do nothing */

        })
    }
}

@Composable
private fun SearchInputBox(
    leading: @Composable () -> Unit,
    trailing: (@Composable () -> Unit)?,
    placeholder: (@Composable () -> Unit)?,
    textField: @Composable () -> Unit,
    backgroundColor: Color,
    contentPadding: PaddingValues = PaddingValues(
        horizontal = 8.dp,
        vertical = 10.dp,
    ),
) {
    // A radius of 999dp far exceeds any likely height, so the row is always drawn as a pill.
    Row(
        modifier = Modifier
            .background(backgroundColor, RoundedCornerShape(999.dp))
            .padding(contentPadding)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        leading()
        Spacer(modifier = Modifier.width(4.dp))
        // The placeholder is drawn first and the text field on top, both aligned to the start of
        // the box.
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterStart) {
            placeholder?.invoke()
            textField()
        }
        trailing?.invoke()
    }
}

/**
 * The text parameter is the value to show, and the field only keeps it in sync. A caller that does
 * not pass onValueChange results back as text will see the field's own text and the parent's text
 * drift apart.
 */
@Composable
fun SearchTextField(
    enabled: Boolean,
    interactionSource: MutableInteractionSource,
    text: String,
    hintList: List<String>,
    style: TextStyle = cTextStyle().xSmall.copy(color = cColor().tngdTextLight),
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    onClearClick: () -> Unit,
    maxLimit: (String) -> Boolean,
    onValueChange: (String) -> Unit,
    requester: FocusRequester = remember { FocusRequester() },
) {
    val isFocused by interactionSource.collectIsFocusedAsState()
    // Created once without a key, so only the first text is used here. Later changes reach the
    // field through the LaunchedEffect below.
    var textFieldValue by remember {
        mutableStateOf(TextFieldValue(text, TextRange(text.length)))
    }
    LaunchedEffect(text) {
        if (textFieldValue.text != text) {
            // Keeps the caret inside a shorter text. Example: a caret at 10 with a new text of
            // "abc" becomes TextRange(3). Otherwise the old selection is kept.
            val selection = if (textFieldValue.selection.start > text.length) {
                TextRange(text.length)
            } else {
                textFieldValue.selection
            }
            textFieldValue = textFieldValue.copy(text = text, selection = selection)
        }
    }
    // Each time the field gains focus, the caret moves to the end of the current text.
    LaunchedEffect(isFocused) {
        if (isFocused) {
            textFieldValue = textFieldValue.copy(selection = TextRange(text.length))
        }
    }

    BasicTextField(
        value = textFieldValue,
        onValueChange = {
            if (!maxLimit(it.text)) {
                // Clamps the caret for the same reason as in the sync effect above. The clamped
                // value is stored locally, and only the plain text is passed on.
                val selection = if (it.selection.start > it.text.length) {
                    TextRange(it.text.length)
                } else {
                    it.selection
                }
                textFieldValue = it.copy(selection = selection)
                onValueChange(it.text)
            }
        },
        modifier = Modifier
            .focusRequester(requester)
            .fillMaxWidth(),
        enabled = enabled,
        textStyle = cTextStyle().small.copy(color = cColor().tngdTextStrong),
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        interactionSource = interactionSource,
        cursorBrush = SolidColor(cColor().tngdBorderActive),
        decorationBox = { innerTextField ->
            SearchInputBox(
                leading = {
                    ComposableSingletonsSearchBarComponent.searchIcon()
                },
                trailing = {
                    if (text.isNotEmpty()) {
                        // Shown only while text is non-empty. It is tappable only when the field
                        // is enabled.
                        Icon(
                            painterResource(
                                id = R.drawable.tngd_filled_close_circle_grey,
                            ),
                            "",
                            modifier =
                            Modifier
                                .padding(start = 8.dp)
                                .size(24.dp)
                                .clickableWithoutRipple(enabled = enabled, onClick = onClearClick),
                            tint = Color.Unspecified,
                        )
                    }
                },
                placeholder = if (text.isEmpty()) {
                    {
                        // The animated hint is composed only while text is empty. Once any
                        // character is entered, the placeholder becomes null and disappears.
                        AnimationHintText(
                            hintList = hintList,
                            style = style,
                        )
                    }
                } else {
                    null
                },
                textField = {
                    Box(
                        modifier = Modifier.fillMaxHeight(),
                        contentAlignment = Alignment.CenterStart,
                    ) {
                        innerTextField()

                        // When the field is disabled and has text, the text is drawn again on top
                        // of the inner field over an opaque background. It shows as one line cut
                        // with an ellipsis.
                        if (!enabled && text.isNotEmpty()) {
                            Box(
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .background(color = cColor().tngdBackgroundDefault),
                                contentAlignment = Alignment.CenterStart,
                            ) {
                                Text(
                                    text = text,
                                    color = cColor().tngdTextStrong,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    style = cTextStyle().small,
                                )
                            }
                        }
                    }
                },
                backgroundColor = Color.Transparent,
            )
        },
    )
}

/**
 * rememberSaveable is keyed on text and isFocus, so a new state is built when either argument
 * changes. A new hintList alone does not rebuild it. take(3) keeps the first three hints, or all
 * of them if there are fewer.
 */
@Composable
fun rememberSearchBarState(
    text: String = "",
    isFocus: Boolean = true,
    hintList: List<String> = emptyList(),
): SearchBarState = rememberSaveable(
    text, isFocus,
) {
    SearchBarState(
        text,
        isFocus,
        hintList.take(3),
    )
}
