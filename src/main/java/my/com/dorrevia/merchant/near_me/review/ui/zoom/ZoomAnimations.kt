package my.com.dorrevia.merchant.near_me.review.ui.zoom

import androidx.compose.ui.geometry.Offset

/**
 * Data class to hold animated values.
 *
 * Encapsulates the current animated state of the zoom effect including
 * scale, offset position, and alpha transparency.
 *
 * @property animatedScale The current animated scale factor
 * @property animatedOffset The current animated offset position
 * @property sharedElementAlpha The current alpha value for the shared element
 */
internal data class ZoomAnimations(
    val animatedScale: Float,
    val animatedOffset: Offset,
    val sharedElementAlpha: Float,
)
