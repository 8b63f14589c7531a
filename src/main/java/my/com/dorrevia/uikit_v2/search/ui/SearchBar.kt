/*
 * Builds a Jetpack Compose search bar: a full-width backdrop row holding a pill-shaped text input,
 * plus an optional trailing slot that slides in while the input has focus. TngdSearchBar creates
 * one MutableInteractionSource and passes it down to SearchTextField, so both read the same focus
 * state. The bar uses that state to show the trailing slot, and the field uses it to swap the hint
 * for a clear button. Each edit goes from BasicTextField through TngdSearchBar's onValueChange,
 * which strips newlines and checks state.maxLength before writing state.text and calling
 * onTextChanged.
 */
package my.com.dorrevia.uikit_v2.search.ui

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
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.search.model.rememberSearchBarState

/**
 * Puts content in a weighted box that takes whatever width the trailing slot leaves. The trailing
 * slot is composed only when it is non-null, and it animates in and out with visible.
 */
@Composable
private fun SearchBarLayout(
    backdropColor: Color,
    trailingContentColor: Color,
    style: TextStyle,
    content: @Composable () -> Unit,
    visible: Boolean,
    trailingContent: (@Composable () -> Unit)?
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(backdropColor)
            .padding(horizontal = 16.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // input box
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            // Because the Box has weight(1f), the input narrows while the trailing slot expands
            // and widens again as it shrinks.
            content()
        }
        // trailing content, shown while the field is focused
        if (trailingContent != null) {
            // The enter and exit animations change width only, so the input box width animates
            // along with it.
            AnimatedVisibility(
                visible = visible,
                enter = expandHorizontally(),
                exit = shrinkHorizontally()
            ) {
                // Plain Text or Icon inside the trailing slot picks up these colors and styles. A
                // Text that passes its own style, as the preview does, uses that style instead of
                // LocalTextStyle.
                CompositionLocalProvider(
                    LocalContentColor provides trailingContentColor,
                    LocalTextStyle provides style,
                ) {
                    Box(
                        modifier = Modifier.padding(start = 16.dp), contentAlignment = Alignment.TopStart
                    ) {
                        trailingContent()
                    }
                }
            }
        }
    }
}

/**
 * Shows two bars: one with dark colors and an explicit state holding a hint, and one with light
 * colors and the default state.
 */
@Preview
@Composable
private fun SearchBarPreview() {
    Column(
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        TngdSearchBar(
            state = rememberSearchBarState(hint = "hint text"),
            onTextChanged = {},
            trailingContent = {
                Text(
                    text = "cancel",
                    style = TextStyle(
                        color = Color(0xFF316BE7)
                    )
                )
            },
            colors = searchBarColorsDark(),
        )

        // Uses the default rememberSearchBarState() because no state is passed.
        TngdSearchBar(
            onTextChanged = {},
            trailingContent = {
                Text(
                    text = "cancel",
                    style = TextStyle(
                        color = Color(0xFF316BE7)
                    )
                )
            },
            colors = searchBarColorsLight(),
        )
    }
}
/**
 * Serves as the decoration box for SearchTextField. RoundedCornerShape clamps the 999.dp radius to
 * half the row height, so the background is always a pill at least 48.dp tall.
 */
@Composable
private fun SearchInputBox(
    leadingContent: @Composable () -> Unit,
    trailingContent: (@Composable () -> Unit)?,
    hintContent: (@Composable () -> Unit)?,
    innerTextField: @Composable () -> Unit,
    inputBoxColor: Color,
) {
    Row(
        modifier = Modifier
            .background(
                color = inputBoxColor,
                shape = RoundedCornerShape(999.dp)
            )
            .heightIn(min = 48.dp)
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // leading
        leadingContent()
        // Keeps a fixed 8.dp gap between the search icon and the text area.
        Spacer(Modifier.width(8.dp))
        // input box
        Box(
            modifier = Modifier
                .weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            // The hint and the inner field share one TopStart Box, so they would overlap. The
            // caller passes a null hint whenever the field is focused or holds text, so only one
            // of them is ever visible.
            hintContent?.invoke()
            innerTextField()
        }
        // trailing
        trailingContent?.invoke()
    }
}

/**
 * Holds no state of its own: text and focus come from the caller. The interactionSource must be
 * the same one given to BasicTextField, otherwise isFocused would not track this field.
 */
@Composable
fun SearchTextField(
    interactionSource: MutableInteractionSource,
    text: String,
    hintText: String,
    enabled: Boolean,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    colors: SearchBarColors,
    onClearClick: () -> Unit,
    onValueChange: (String) -> Unit,
) {


    // Reading the collected state makes this function recompose whenever focus changes, which
    // updates both the hint and the clear button.
    val isFocused = interactionSource.collectIsFocusedAsState().value
    // singleLine blocks Enter from adding lines; TngdSearchBar also strips "\n" from any value
    // that still arrives, such as pasted text.
    BasicTextField(
        value = text,
        onValueChange =  onValueChange,
        enabled = enabled,
        textStyle = cTextStyle().xSmall.copy(
            color = colors.inputTextColor
        ),
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        interactionSource = interactionSource,
        cursorBrush = SolidColor(colors.cursorColor),
        decorationBox = { innerTextField: @Composable () -> Unit ->
            SearchInputBox(
                leadingContent = {
                    Icon(
                        painter = painterResource(id = R.drawable.tngd_outlined_search),
                        contentDescription = "",
                        tint = colors.leadingContentColor(enabled)
                    )
                },
                trailingContent = {
                    if (isFocused && text.isNotEmpty()) {
                        // The clear button appears only while the field is focused and holds text.
                        // colors.isDarkTheme selects the white or the grey icon.
                        Image(
                            painter = painterResource(id = if (colors.isDarkTheme) {
                                R.drawable.tngd_filled_close_circle_white
                            } else {
                                R.drawable.tngd_filled_close_circle_grey
                            }),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(start = 8.dp)
                                .size(24.dp)
                                .clickableWithoutRipple(onClick = onClearClick)
                        )
                    }
                },
                hintContent = if (!isFocused && text.isEmpty()) {
                    {
                        // The hint shows only when the field is unfocused and empty, so tapping
                        // the field hides it even before anything is typed.
                        Text(
                            text = hintText,
                            style = cTextStyle().xSmall.copy(
                                color = colors.hintTextColor(enabled)
                            )
                        )
                    }
                } else null,
                innerTextField = innerTextField,
                inputBoxColor = colors.inputBoxColor(enabled)
            )
        }
    )
}


/**
 * Reads text, hint, enabled flag and length limit from state, and writes accepted edits back to
 * state.text before reporting them through onTextChanged.
 */
@Composable
fun TngdSearchBar(
    state: SearchBarState = rememberSearchBarState(),
    onTextChanged: (String) -> Unit,
    trailingContent: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
    colors: SearchBarColors
) {
    val focusManager = LocalFocusManager.current
    // remember keeps the same source across recompositions; a new one each time would lose the
    // focus it had tracked.
    val interactionSource = remember { MutableInteractionSource() }
    // Drives visible in SearchBarLayout, so the trailing slot is shown exactly while the field is
    // focused.
    val isFocused = interactionSource.collectIsFocusedAsState().value
    SearchBarLayout(
        backdropColor = colors.backdropColor,
        trailingContentColor = colors.trailingContentColor,
        style = cTextStyle().smallTitle,
        content = {
            SearchTextField(
                interactionSource,
                state.text,
                state.hintText,
                state.isEnabled,
                keyboardOptions,
                keyboardActions = KeyboardActions {
                    // Runs for the keyboard action; by default that is Done. Clearing focus hides
                    // the trailing slot and the clear button, and brings the hint back if the text
                    // is empty.
                    focusManager.clearFocus()
                },
                colors,
                onClearClick = {
                    state.text = ""
                    onTextChanged(state.text)
                },
                onValueChange = {
                    val temp = it.replace("\n", "")
                    if (temp.length <= state.maxLength) {
                        // An edit that would pass maxLength is dropped whole, not cut down. With
                        // maxLength 5 and text "abcde", typing "f" gives "abcdef" of length 6,
                        // which is rejected, so the field stays "abcde". Newlines are removed
                        // before the check, so "ab\ncd" counts as 4.
                        state.text = temp
                        // onTextChanged always gets the value just stored, never the raw input
                        // that was rejected or had newlines in it.
                        onTextChanged(state.text)
                    }
                }
            )
        },
        visible = isFocused,
        trailingContent = trailingContent
    )
}
