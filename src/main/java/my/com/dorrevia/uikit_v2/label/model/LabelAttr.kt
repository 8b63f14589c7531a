/*
 * Gathers the settings for one label: modifier, width mode, text style, padding, colors, corner
 * radius, border width, height, optional left and right icons and an enabled flag.
 */
package my.com.dorrevia.uikit_v2.label.model

import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentPadding
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentSize
import my.com.dorrevia.uikit_v2.common.domain.modal.CornerRadiusAttr

/**
 * Callers must supply textStyle, padding, colorAttr and height; the others default to wrap-content
 * width, a 4.dp corner radius, a zero border and enabled.
 */
data class LabelAttr(
  val modifier: Modifier = Modifier,
  val widthSize: ComponentSize = ComponentSize.WrapContent,
  val textStyle: TextStyle,
  val padding: ComponentPadding,
  val colorAttr: LabelColorAttr,
  val cornerRadiusAttr: CornerRadiusAttr = CornerRadiusAttr(
    4.dp,
  ),
  val borderStroke: Dp = 0.dp,
  val height: Dp,
  val leftIconDrawable: LabelComponentDrawableInfo? = null,
  val rightIconDrawable: LabelComponentDrawableInfo? = null,
  val isEnabled: Boolean = true,
)
