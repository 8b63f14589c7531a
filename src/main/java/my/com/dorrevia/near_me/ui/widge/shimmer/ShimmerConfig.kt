package my.com.dorrevia.near_me.ui.widge.shimmer

import androidx.compose.ui.graphics.Color

/**
 * Settings of Modifier.shimmer: the animation kind, its cycle length and the pause before each
 * cycle (milliseconds), the base colour, the highlight colour and, for SWEEP, the sweep direction.
 */
data class ShimmerConfig(
    val animationType: ShimmerAnimationType = ShimmerAnimationType.SWEEP,
    val duration: Long = 1000L,
    val delay: Long = 0L,
    val contentColor: Color = Color(0xFFF0F0F3),
    val higLightColor: Color = Color(0xFFFFFFFF),
    val direction: ShimmerDirection = ShimmerDirection.LeftToRight,
)
