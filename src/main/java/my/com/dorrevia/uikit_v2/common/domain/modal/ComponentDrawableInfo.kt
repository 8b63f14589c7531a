/*
 * Describes an icon: an Int drawable, a size that width and height default to, and an optional
 * tint.
 */
package my.com.dorrevia.uikit_v2.common.domain.modal

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

data class ComponentDrawableInfo(
    val drawable: Int,
    val size: Dp,
    val widthSize: Dp = size,
    val heightSize: Dp = size,
    val tintColor: Color? = null,
)
