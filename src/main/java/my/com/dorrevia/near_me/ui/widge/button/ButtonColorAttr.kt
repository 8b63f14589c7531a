package my.com.dorrevia.near_me.ui.widge.button

import androidx.compose.ui.graphics.Color

/**
 * Button related color attribute
 */
data class ButtonColorAttr(
    val defaultBackgroundColor: Color, // default background color
    val pressedBackgroundColor: Color = defaultBackgroundColor, // background color when pressed
    val textColor: Color, // default text color
    val pressedTextColor: Color = textColor, //text color when pressed
    val borderColor: Color = defaultBackgroundColor, // default border color
    val pressedBorderColor: Color = pressedBackgroundColor,// border color when pressed
)
