/*
 * Groups the text styles a text field uses for its label, input, supporting text, links, character
 * count, prefix and suffix. Most roles have separate styles for the focused, unfocused and
 * unfocused-with-text states. Each style defaults to an entry of the given typography, so callers
 * override only the ones they need.
 */
package my.com.dorrevia.uikit_v2.textfield.model

import androidx.compose.ui.text.TextStyle
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTypography

/**
 * Defaults can read `style` because it is declared first; any style not passed follows whatever
 * typography is supplied.
 */
class CTextFieldStyle(
    val style: TngdAppTypography,
    val labelFocused: TextStyle = style.textLink,
    val labelUnfocused: TextStyle = style.highlight,
    val labelUnfocusedNotEmpty: TextStyle = style.textLink,
    val inputTextFocused: TextStyle = style.highlight,
    val inputTextUnFocused: TextStyle = style.highlight,
    val inputTextUnFocusedNotEmpty: TextStyle = style.highlight,
    val supportingTextFocused: TextStyle = style.xSmall,
    val supportingTextUnFocused: TextStyle = style.xSmall,
    val supportingUnFocusedNotEmpty: TextStyle = style.xSmall,
    val supportingLinkTextFocused: TextStyle = style.textLink,
    val supportingLinkTextUnFocused: TextStyle = style.textLink,
    val supportingLinkTextUnFocusedNotEmpty: TextStyle = style.textLink,
    val characterCountTextFocused: TextStyle = style.xSmall,
    val characterCountTextUnFocused: TextStyle = style.xSmall,
    val characterCountUnFocusedNotEmpty: TextStyle = style.xSmall,
    val prefixText: TextStyle = style.highlight,
    val suffixText: TextStyle = style.highlight,
)
