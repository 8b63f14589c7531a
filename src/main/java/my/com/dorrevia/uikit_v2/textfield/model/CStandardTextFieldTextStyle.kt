/*
 * Bundles the seven Compose TextStyle values a standard text field uses for its text parts.
 */
package my.com.dorrevia.uikit_v2.textfield.model

import androidx.compose.ui.text.TextStyle

/**
 * Being a data class, copy() can swap one style and keep the others.
 */
data class CStandardTextFieldTextStyle(
    val labelStyle: TextStyle,
    val inputStyle: TextStyle,
    val supportingTextStyle: TextStyle,
    val supportingLinkTextStyle: TextStyle,
    val characterCountStyle: TextStyle,
    val prefixTextStyle: TextStyle,
    val suffixTextStyle: TextStyle
)
