/*
 * Defines a Shape whose outline is a full-height rectangle anchored at the left edge, keeping only
 * fillWidthFraction of the width.
 */
package my.com.dorrevia.library_compose_ui.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

// 从左侧开始，按 fillWidthFraction 比例保留宽度的矩形
internal class ClippingRectShape(private val fillWidthFraction: Float) : Shape {
    /**
     * layoutDirection is ignored, so the kept part starts at the left even in right-to-left
     * layouts.
     */
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        // For example, a width of 200 with a fraction of 0.25 gives a 50-wide rectangle. The
        // fraction is not clamped to 0..1.
        val rect = Rect(
            offset = Offset.Zero,
            size = Size(size.width * fillWidthFraction, size.height)
        )
        return Outline.Rectangle(rect)
    }
}
