/*
 * Groups the background, text and icon tint colors with the text style for one tooltip look.
 */
package my.com.dorrevia.uikit_v2.guidedui.tooltips.model

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

data class ToolTipsVariant(
    val backgroundColor: Color,
    val textColor: Color,
    val iconTintColor: Color,
    val textStyle: TextStyle
)
