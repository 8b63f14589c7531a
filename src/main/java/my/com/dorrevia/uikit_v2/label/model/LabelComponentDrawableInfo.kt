/*
 * Describes a label icon by its drawable id, tint options and dimensions.
 */
package my.com.dorrevia.uikit_v2.label.model

import androidx.compose.ui.unit.Dp

/**
 * widthSize and heightSize both default to size, so one value gives a square icon.
 */
data class LabelComponentDrawableInfo(
  val drawable: Int,
  val needTint: Boolean = false,
  val size: Dp,
  val widthSize: Dp = size,
  val heightSize: Dp = size,
  val isUseImageComponent: Boolean = false,
  val customTintColor: Int? = null
)
