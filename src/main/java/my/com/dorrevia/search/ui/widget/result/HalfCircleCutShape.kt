/*
 * Builds a card outline with a semicircular notch cut into each side edge, like a ticket, plus
 * optional rounded corners. createOutline traces one closed path clockwise from the top-left. It
 * runs along the top edge and around the top-right corner, down the right edge with an inward half
 * circle, along the bottom, then up the left edge with a mirrored notch.
 */
package my.com.dorrevia.search.ui.widget.result

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * arcRadius sets both the radius and the depth of each notch. A cornerRadius of 0 skips every
 * corner arc and leaves square corners. arcCenterYPercent places both notches at the same fraction
 * of the height.
 */
class HalfCircleCutShape(
    private val arcRadius: Float,
    private val cornerRadius: Float = 0f,
    private val arcCenterYPercent: Float = 0.5f
) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val path = Path().apply {
            val h = size.height
            val w = size.width
            // The fraction is clamped to 0..1, so 1.5 becomes 1 and the notch centers on the
            // bottom edge. With h=100, 0.5 and arcRadius 10, centerY is 50 and each notch spans y
            // 40 to 60. The right notch's rect is centered on (w, centerY). Sweeping -180 from 270
            // runs counterclockwise through 180, so the curve bends inward to x = w - arcRadius.
            val centerY = h * arcCenterYPercent.coerceIn(0f, 1f)
            
            // Start at top
            moveTo(cornerRadius, 0f)
            
            // Top edge
            lineTo(w - cornerRadius, 0f)
            
            // Top right corner
            if (cornerRadius > 0) {
                // Each corner arc lies in a square of side 2*cornerRadius set in that corner.
                // Starting at 270 degrees, the top of the square, and sweeping 90 clockwise ends
                // on its right side, where the next line resumes. forceMoveTo false joins the arc
                // to the line before it.
                arcTo(
                    rect = Rect(
                        left = w - cornerRadius * 2,
                        top = 0f,
                        right = w,
                        bottom = cornerRadius * 2
                    ),
                    startAngleDegrees = 270f,
                    sweepAngleDegrees = 90f,
                    forceMoveTo = false
                )
            }
            
            // Right edge down to arc
            lineTo(w, centerY - arcRadius)
            
            // Right half-circle cut into the shape
            arcTo(
                rect = Rect(
                    left = w - arcRadius,
                    top = centerY - arcRadius,
                    right = w + arcRadius,
                    bottom = centerY + arcRadius
                ),
                startAngleDegrees = 270f,
                sweepAngleDegrees = -180f,
                forceMoveTo = false
            )
            
            // Continue down right edge
            lineTo(w, h - cornerRadius)
            
            // Bottom right corner
            if (cornerRadius > 0) {
                // Starts at 0 degrees, the right side of the square, and ends at its bottom, at x
                // = w - cornerRadius, where the bottom edge line begins.
                arcTo(
                    rect = Rect(
                        left = w - cornerRadius * 2,
                        top = h - cornerRadius * 2,
                        right = w,
                        bottom = h
                    ),
                    startAngleDegrees = 0f,
                    sweepAngleDegrees = 90f,
                    forceMoveTo = false
                )
            }
            
            // Bottom edge
            lineTo(cornerRadius, h)
            
            // Bottom left corner
            if (cornerRadius > 0) {
                // Goes from 90 to 180 degrees and ends at y = h - cornerRadius. The left notch
                // then mirrors the right one: it sweeps -180 from 90 and bends inward to x =
                // arcRadius.
                arcTo(
                    rect = Rect(
                        left = 0f,
                        top = h - cornerRadius * 2,
                        right = cornerRadius * 2,
                        bottom = h
                    ),
                    startAngleDegrees = 90f,
                    sweepAngleDegrees = 90f,
                    forceMoveTo = false
                )
            }
            
            // Left edge up to arc
            lineTo(0f, centerY + arcRadius)
            
            // Left half-circle cut into the shape
            arcTo(
                rect = Rect(
                    left = -arcRadius,
                    top = centerY - arcRadius,
                    right = arcRadius,
                    bottom = centerY + arcRadius
                ),
                startAngleDegrees = 90f,
                sweepAngleDegrees = -180f,
                forceMoveTo = false
            )
            
            // Up left edge
            lineTo(0f, cornerRadius)
            
            // Top left corner
            if (cornerRadius > 0) {
                // Goes from 180 to 270 degrees and ends at (cornerRadius, 0), the start point, so
                // close() adds no visible segment.
                arcTo(
                    rect = Rect(
                        left = 0f,
                        top = 0f,
                        right = cornerRadius * 2,
                        bottom = cornerRadius * 2
                    ),
                    startAngleDegrees = 180f,
                    sweepAngleDegrees = 90f,
                    forceMoveTo = false
                )
            }
            
            close()
        }
        // Outline.Generic is used because the notched path is neither a plain rectangle nor a
        // rounded one.
        return Outline.Generic(path)
    }
}
