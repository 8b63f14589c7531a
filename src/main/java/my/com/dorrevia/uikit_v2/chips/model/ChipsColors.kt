/*
 * Turns a chip style and state into the three colors a chip uses. getChipsColors first picks one
 * of four per-style selectors by style, and that selector picks a builder by state. Each builder
 * reads tokens from the palette returned by cColor(). Every function here is @Composable, so it
 * can only be called during composition, and nothing is kept between calls.
 */
package my.com.dorrevia.uikit_v2.chips.model

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import my.com.dorrevia.uikit_v2.common.utils.cColor

/**
 * Holds the colors for one style and state pair; the builders below fill every field from a
 * cColor() token.
 */
data class ChipsColors(
    val backgroundColor: Color,
    val strokeColor: Color,
    val textColor: Color,
)

@Composable
private fun chipsDefaultColors(): ChipsColors {
    val colors = cColor()
    return ChipsColors(
        backgroundColor = colors.tngdBackgroundDefault,
        strokeColor = colors.tngdBorderStrong,
        textColor = colors.tngdTextMedium,
    )
}

@Composable
private fun chipsDisableColors(): ChipsColors {
    val colors = cColor()
    return ChipsColors(
        backgroundColor = colors.tngdBackgroundDefault,
        strokeColor = colors.tngdBorderMedium,
        textColor = colors.tngdTextDisabledLight,
    )
}

@Composable
private fun chipsActiveColors(): ChipsColors {
    val colors = cColor()
    return ChipsColors(
        backgroundColor = colors.tngdBackgroundLightBlue,
        strokeColor = colors.tngdBorderActive,
        textColor = colors.tngdTextActive,
    )
}

@Composable
private fun chipsMediumBlueActiveColors(): ChipsColors {
    val colors = cColor()
    return ChipsColors(
        backgroundColor = colors.tngdBackgroundMediumBlue,
        strokeColor = colors.tngdBorderActive,
        textColor = colors.tngdTextActive,
    )
}

/**
 * Returns the same three tokens as chipsActiveColors, so Active chips in the TNGDBlue style look
 * like Active chips in the Basic style.
 */
@Composable
private fun chipsDarkActiveColors(): ChipsColors {
    val colors = cColor()
    return ChipsColors(
        backgroundColor = colors.tngdBackgroundLightBlue,
        strokeColor = colors.tngdBorderActive,
        textColor = colors.tngdTextActive,
    )
}

@Composable
private fun chipsDarkDefaultColors(): ChipsColors {
    val colors = cColor()
    return ChipsColors(
        backgroundColor = colors.tngdBackgroundTngdBlue,
        strokeColor = colors.tngdBorderLightBlue,
        textColor = colors.tngdTextLightBlue,
    )
}

@Composable
private fun chipsDarkDisableColors(): ChipsColors {
    val colors = cColor()
    return ChipsColors(
        backgroundColor = colors.tngdBrandTngdBlue,
        strokeColor = colors.tngdBorderDark,
        textColor = colors.tngdBorderDark,
    )
}

/**
 * Both when expressions must cover every enum value, so adding a ChipsStyle or ChipsState stops
 * compilation until each selector maps it. For example, Disable with TNGDBlue goes through
 * getChipsTNGDBlueColors to chipsDarkDisableColors, which gives the background tngdBrandTngdBlue.
 */
@Composable
fun getChipsColors(state: ChipsState, style: ChipsStyle) = when (style) {
    ChipsStyle.Basic -> getChipsDefaultColors(state)
    ChipsStyle.Light -> getChipsLightColors(state)
    ChipsStyle.LightBlue -> getChipsLightBlueColors(state)
    ChipsStyle.TNGDBlue -> getChipsTNGDBlueColors(state)
}

@Composable
private fun getChipsDefaultColors(state: ChipsState) = when (state) {
    ChipsState.Default -> chipsDefaultColors()
    ChipsState.Disable -> chipsDisableColors()
    ChipsState.Active -> chipsActiveColors()
}

/**
 * Differs from the Basic mapping only for Active, which uses the background
 * tngdBackgroundMediumBlue.
 */
@Composable
private fun getChipsLightBlueColors(state: ChipsState) = when (state) {
    ChipsState.Default -> chipsDefaultColors()
    ChipsState.Disable -> chipsDisableColors()
    ChipsState.Active -> chipsMediumBlueActiveColors()
}

/**
 * Uses the same builders as getChipsDefaultColors for every state, so Light and Basic chips get
 * the same colors.
 */
@Composable
private fun getChipsLightColors(state: ChipsState) = when (state) {
    ChipsState.Default -> chipsDefaultColors()
    ChipsState.Disable -> chipsDisableColors()
    ChipsState.Active -> chipsActiveColors()
}

/**
 * The only selector that uses the dark builders, for all three states.
 */
@Composable
private fun getChipsTNGDBlueColors(state: ChipsState) = when (state) {
    ChipsState.Default -> chipsDarkDefaultColors()
    ChipsState.Disable -> chipsDarkDisableColors()
    ChipsState.Active -> chipsDarkActiveColors()
}
