/*
 * Defines the colours a search bar reads: fixed ones as properties, and three chosen by the
 * enabled flag through functions.
 */
package my.com.dorrevia.uikit_v2.search.ui

import androidx.compose.ui.graphics.Color

interface SearchBarColors {
    val cursorColor: Color
    val inputTextColor: Color
    val trailingContentColor: Color
    val backdropColor: Color

    val isDarkTheme: Boolean

    fun leadingContentColor(isEnabled: Boolean): Color

    fun hintTextColor(isEnabled: Boolean): Color

    fun inputBoxColor(isEnabled: Boolean): Color
}
