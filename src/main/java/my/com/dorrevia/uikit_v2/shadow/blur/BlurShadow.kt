package my.com.dorrevia.uikit_v2.shadow.blur

import android.graphics.BlurMaskFilter
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp

/**
 * Draws a blurred shadow behind the element: its bounds grown by spread on every side, moved by
 * offset, filled with color and blurred by blurRadius.
 */
fun Modifier.blurShadow(
    blurRadius: Dp,
    color: Color,
    spread: Dp = 0.dp,
    offset: DpOffset = DpOffset(0.dp, 0.dp),
): Modifier = drawBehind {
    val paint = Paint()
    val frameworkPaint = paint.asFrameworkPaint()
    frameworkPaint.color = color.toArgb()
    if (blurRadius > 0.dp) {
        frameworkPaint.maskFilter = BlurMaskFilter(blurRadius.toPx(), BlurMaskFilter.Blur.NORMAL)
    }
    val grow = spread.toPx()
    val dx = offset.x.toPx()
    val dy = offset.y.toPx()
    drawIntoCanvas {
        it.drawRect(-grow + dx, -grow + dy, size.width + grow + dx, size.height + grow + dy, paint)
    }
}
