/*
 * Groups what one button needs to be drawn: colors, text style, padding, sizes, optional start and
 * end icons, and a click interval in seconds.
 */
package my.com.dorrevia.uikit_v2.button.model

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentPadding

/**
 * Defaults give 24 dp corners, no border width, no icons and a one-second interval.
 */
data class ButtonAttr(
    val buttonColorAttr: ButtonColorAttr,
    val textStyle: TextStyle,
    val padding: ComponentPadding,
    val cornerRadius: Dp = 24.dp,
    val borderStroke: Dp = 0.dp,
    val height: Dp,
    val iconSize: Dp,
    val startIconDrawable: Int? = null,
    val endIconDrawable: Int? = null,
    val clickIntervalSecond: Float = 1f,
)
