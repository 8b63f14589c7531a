/*
 * Builds the two fixed SearchBarColorsImpl palettes, dark and light, from entries of the palette
 * that cColor() returns during composition. Each sets isDarkTheme to match. Each also gives a
 * separate disabled colour for leading content, hint text and input box, and SearchBarColorsImpl
 * picks between each pair by the enabled flag.
 */
package my.com.dorrevia.uikit_v2.search.ui

import androidx.compose.runtime.Composable
import my.com.dorrevia.uikit_v2.common.utils.cColor

@Composable
internal fun searchBarColorsDark(): SearchBarColorsImpl {
    val colors = cColor()

    return SearchBarColorsImpl(
        cursorColor = colors.tngdIconLight,
        inputTextColor = colors.tngdTextVeryLight,
        isDarkTheme = true,
        trailingContentColor = colors.tngdTextVeryLight,
        backdropColor = colors.tngdBackgroundTngdBlue,
        leadingContentColor = colors.tngdIconLight,
        leadingContentColorDisabled = colors.tngdTextInactiveOnDark,
        hintTextColor = colors.tngdTextVeryLight,
        hintTextColorDisabled = colors.tngdTextInactiveOnDark,
        inputBoxColor = colors.tngdBackgroundSemiStrongBlue,
        inputBoxColorDisabled = colors.tngdBackgroundStrongBlue,
    )
}

/**
 * Unlike the dark palette, the trailing content here uses tngdTextActive, not the input text
 * colour.
 */
@Composable
internal fun searchBarColorsLight(): SearchBarColorsImpl {
    val colors = cColor()

    return SearchBarColorsImpl(
        cursorColor = colors.tngdIconActive,
        inputTextColor = colors.tngdTextSemiStrong,
        isDarkTheme = false,
        trailingContentColor = colors.tngdTextActive,
        backdropColor = colors.tngdBackgroundDefault,
        leadingContentColor = colors.tngdIconMedium,
        leadingContentColorDisabled = colors.tngdIconDisabled,
        hintTextColor = colors.tngdTextSemiStrong,
        hintTextColorDisabled = colors.tngdTextDisabled,
        inputBoxColor = colors.tngdBackgroundLight,
        inputBoxColorDisabled = colors.tngdBackgroundDisabled,
    )
}
