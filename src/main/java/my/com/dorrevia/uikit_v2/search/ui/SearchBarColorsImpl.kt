/*
 * Stores an enabled and a disabled colour for each of three parts and returns one of each pair
 * from the matching interface function, so callers pass only the bar's enabled flag.
 */
package my.com.dorrevia.uikit_v2.search.ui

import androidx.compose.ui.graphics.Color

/**
 * The enabled and disabled colours are private and share names with the interface functions, so
 * outside code reaches them only through those functions.
 */
internal class SearchBarColorsImpl(
    override val cursorColor: Color,
    override val inputTextColor: Color,
    override val isDarkTheme: Boolean,
    override val trailingContentColor: Color,
    override val backdropColor: Color,
    private val leadingContentColor: Color,
    private val leadingContentColorDisabled: Color,
    private val hintTextColor: Color,
    private val hintTextColorDisabled: Color,
    private val inputBoxColor: Color,
    private val inputBoxColorDisabled: Color,
) : SearchBarColors {
    override fun leadingContentColor(isEnabled: Boolean): Color {
        return if (isEnabled) leadingContentColor else leadingContentColorDisabled
    }

    override fun hintTextColor(isEnabled: Boolean): Color {
        return if (isEnabled) hintTextColor else hintTextColorDisabled
    }

    override fun inputBoxColor(isEnabled: Boolean): Color {
        return if (isEnabled) inputBoxColor else inputBoxColorDisabled
    }
}
