/*
 * Holds a button's normal and pressed colors for its background, text and border.
 */
package my.com.dorrevia.uikit_v2.button.model

import androidx.compose.ui.graphics.Color

/**
 * Defaults refer to earlier parameters, so passing only defaultBackgroundColor and textColor makes
 * the border match the background and every pressed color match its normal one.
 */
data class ButtonColorAttr(
    val defaultBackgroundColor: Color,
    val pressedBackgroundColor: Color = defaultBackgroundColor,
    val textColor: Color,
    val pressedTextColor: Color = textColor,
    val borderColor: Color = defaultBackgroundColor,
    val pressedBorderColor: Color = pressedBackgroundColor,
)
