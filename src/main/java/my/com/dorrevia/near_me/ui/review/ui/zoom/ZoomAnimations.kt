package my.com.dorrevia.near_me.ui.review.ui.zoom

import androidx.compose.ui.geometry.Offset

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

/**
 * data class to store animation data
 */
@ExcludeFromGeneratedJacocoReport
data class ZoomAnimations(
    val animatedScale: Float,
    val animatedOffset: Offset,
    val sharedElementAlpha: Float
)
