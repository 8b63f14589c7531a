/*
 * Corner radii for a shape, where every corner defaults to cornerRadius.
 */
package my.com.dorrevia.uikit_v2.common.domain.modal

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * For example, topLeftCornerRadius = 0.dp leaves the other three corners at 24.dp.
 */
data class CornerRadiusAttr(
    val cornerRadius: Dp = 24.dp,
    val topLeftCornerRadius: Dp = cornerRadius,
    val bottomLeftCornerRadius: Dp = cornerRadius,
    val topRightCornerRadius: Dp = cornerRadius,
    val bottomRightCornerRadius: Dp = cornerRadius,
)
