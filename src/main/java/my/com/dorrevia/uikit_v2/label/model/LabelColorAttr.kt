/*
 * Holds a label's background, text and border colors.
 */
package my.com.dorrevia.uikit_v2.label.model

import androidx.compose.ui.graphics.Color

/**
 * If borderColor is omitted, it takes the backgroundColor value.
 */
data class LabelColorAttr(
  val backgroundColor: Color,
  val textColor: Color,
  val borderColor: Color = backgroundColor,
)
