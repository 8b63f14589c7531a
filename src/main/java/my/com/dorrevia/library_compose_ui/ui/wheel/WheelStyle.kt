/*
 * Groups the colours, text styles, row height and visible row count for drawing a wheel; selected
 * and unselected rows are styled separately.
 */
package my.com.dorrevia.library_compose_ui.ui.wheel

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

class WheelStyle(
    val textColor: Color,
    val selectedTextStyle: TextStyle,
    val textStyle: TextStyle,
    val selectedTextColor: Color,
    val selectBorderColor: Color,
    val itemHeight: Dp,
    val displayItemCount: Int,
)
