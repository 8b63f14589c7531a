/*
 * Draws a dashed line across the middle of a Canvas, horizontally or vertically, by repeating
 * fixed-length dashes separated by gaps until the drawn length runs out.
 */
package my.com.dorrevia.merchant.near_me.main.ui.banner

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun SegmentedDivider(
    modifier: Modifier = Modifier,
    segmentLength: Dp = 6.dp,
    gap: Dp = 6.dp,
    color: Color = Color(0xFFE4E7EA),
    strokeWidth: Dp = 1.dp,
    orientation: Orientation = Orientation.Horizontal
) {
    Canvas(
        modifier = modifier
    ) {
        require(segmentLength > 0.dp) { "segmentLength must be positive." }
        require(strokeWidth > 0.dp) { "strokeWidth must be positive." }

        val dashPx = segmentLength.toPx()
        val gapPx  = gap.toPx()
        val stroke = strokeWidth.toPx()
        val length = if (orientation == Orientation.Horizontal) size.width else size.height
        val step   = (dashPx + gapPx)
        // With a negative gap that cancels the dash, the loop below would never advance, so
        // nothing is drawn.
        if (step <= 0f) return@Canvas

        var i = 0f
        while (i < length) {
            // The last dash is clipped to the edge, e.g. width 15px with 6px dash and gap draws
            // 0–6 and 12–15.
            val end = (i + dashPx).coerceAtMost(length)
            val (s, e) = when (orientation) {
                Orientation.Horizontal -> Offset(i, size.height / 2) to Offset(end, size.height / 2)
                Orientation.Vertical   -> Offset(size.width / 2, i) to Offset(size.width / 2, end)
            }
            if (i < end) {
                drawLine(color = color, start = s, end = e, strokeWidth = stroke, cap = StrokeCap.Square)
            }
            i += step
        }
    }
}
