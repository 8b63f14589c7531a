/*
 * Groups the six colours a quantity selector draws with, including disabled-state and border
 * colours.
 */
package my.com.dorrevia.near_me.ui.widge

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class QuantitySelectorColors(
    val backgroundColor: Color,
    val textColor: Color,
    val iconColor: Color,

    val disabledTextColor: Color,
    val disabledIconColor: Color,

    val borderColor : Color
)
