/*
 * Carries the same drawable and tint options as LabelComponentDrawableInfo, but no size fields.
 */
package my.com.dorrevia.uikit_v2.label.model

data class LabelDrawable(
  val drawable: Int,
  val needTint: Boolean = false,
  val isUseImageComponent: Boolean = false,
  val customTintColor: Int? = null
)
