package my.com.dorrevia.near_me.ui.widge.shimmer

import androidx.compose.ui.draw.DrawModifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

/**
 * Draws the shimmer over the content: for SWEEP, [progress] is the Float position (0..1) of a
 * highlight band crossing the element in the configured direction; for BLINK, it is the Color the
 * element is covered with at this moment.
 */
class ShimmerModifier(
    private val visible: Boolean,
    private val progress: Any,
    private val config: ShimmerConfig,
) : DrawModifier {

    override fun ContentDrawScope.draw() {
        drawContent()
        if (!visible) return
        when (progress) {
            is Color -> drawRect(progress)
            is Float -> {
                val w = size.width
                val h = size.height
                // The band is as wide (or tall) as the element and travels from fully before it
                // to fully after it.
                val (start, end) = when (config.direction) {
                    ShimmerDirection.LeftToRight -> Offset(-w + 2 * w * progress, 0f) to Offset(w * 2 * progress, 0f)
                    ShimmerDirection.RightToLeft -> Offset(2 * w - 2 * w * progress, 0f) to Offset(w - 2 * w * progress, 0f)
                    ShimmerDirection.TopToBottom -> Offset(0f, -h + 2 * h * progress) to Offset(0f, h * 2 * progress)
                    ShimmerDirection.BottomToTop -> Offset(0f, 2 * h - 2 * h * progress) to Offset(0f, h - 2 * h * progress)
                }
                drawRect(config.contentColor)
                drawRect(
                    Brush.linearGradient(
                        listOf(config.contentColor, config.higLightColor, config.contentColor),
                        start = start,
                        end = end
                    )
                )
            }
        }
    }
}
