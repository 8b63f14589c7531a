/*
 * Draws an endlessly animated, gradient-filled circular loading arc on a square Compose canvas.
 * One infinite transition drives four values: a stepped cycle counter, a linear base spin, and a
 * head and a tail that each ease forward in opposite halves of every 1332 ms period. The
 * composable turns them into a start angle and a sweep. The indeterminate helper then pads the
 * start for the stroke cap and floors the sweep, and the inner helper rotates the canvas and draws
 * a sweep-gradient arc inset by half the stroke.
 */
package my.com.dorrevia.uikit_v2.loading

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateValue
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.progressSemantics
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.max
import my.com.dorrevia.uikit_v2.R

/**
 * Used for both the head and the tail keyframes, so each growth and each shrink eases in and out
 * rather than moving at a constant rate.
 */
private val CircularEasing = CubicBezierEasing(0.4f, 0f, 0.2f, 1f)
private const val RotationDuration = 1332
/**
 * The head finishes at 666 ms and the tail starts at 666 ms, so within each period one moves only
 * while the other is held.
 */
private const val HeadAndTailDelayDuration = 666
private const val HeadAndTailAnimationDuration = RotationDuration / 2

private const val RotationsPerCycle = 5

/**
 * Each counter step adds 216°. Since 5 × 216 = 1080, which is three full turns, the offset is back
 * at 0 when the 6660 ms counter cycle restarts, so the arc shows no jump.
 */
private const val RotationAngleOffset = 216f
private const val StartAngleOffset = -90f

private const val BaseRotationAngle = 286f
/**
 * The head and tail each travel 4° further per period than the linear base spin.
 */
private const val JumpRotationAngle = BaseRotationAngle + 4f


/**
 * The size is taken in dp and is used for both the canvas size and the cap-offset math. The
 * colours default to app colour resources.
 */
@Composable
fun CustomCircularLoading(
    size: Int = 24,
    modifier: Modifier = Modifier,
    gradientStart: Color = colorResource(id = R.color.loading_start_gradient), //loading 开始颜色值
    gradientEnd: Color = colorResource(id = R.color.loading_end_gradient),//loading 结束颜色值
    strokeWidth: Dp = 3.dp //线宽
) {
    val density = LocalDensity.current
    // The pixel value is used only for the Stroke style. The raw Dp value goes to the cap offset,
    // where its units cancel.
    val strokeSize = with(density) { strokeWidth.toPx() }
    val style = Stroke(width = strokeSize, cap = StrokeCap.Square)

    val infiniteTransition = rememberInfiniteTransition(label = "")
    // The Int converter makes the counter step through whole values instead of gliding, so it
    // advances about once per 1332 ms period.
    val rotation by infiniteTransition.animateValue(
        initialValue = 0,
        targetValue = RotationsPerCycle,
        typeConverter = Int.VectorConverter,
        animationSpec = infiniteRepeatable(
            tween(
                RotationsPerCycle * RotationDuration,
                easing = LinearEasing
            )
        ),
        label = ""
    )
    val baseRotation by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = BaseRotationAngle,
        animationSpec = infiniteRepeatable(
            tween(RotationDuration, easing = LinearEasing)
        ),
        label = ""
    )
    // The head eases from 0 to 290° over the first 666 ms, then stays at 290° for the rest of the
    // period.
    val headRotation by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = JumpRotationAngle,
        animationSpec = infiniteRepeatable(
            keyframes {
                durationMillis = RotationDuration
                0f at 0 with CircularEasing
                JumpRotationAngle at HeadAndTailAnimationDuration
            }
        ),
        label = ""
    )
    // The tail is held at 0 for 666 ms, then eases to 290°. As a result, head minus tail grows
    // from 0 to 290° and shrinks back to 0 in every period.
    val tailRotation by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = JumpRotationAngle,
        animationSpec = infiniteRepeatable(
            keyframes {
                durationMillis = RotationDuration
                0f at HeadAndTailDelayDuration with CircularEasing
                JumpRotationAngle at durationMillis
            }
        ),
        label = ""
    )

    // progressSemantics without a value marks this canvas as an indeterminate progress indicator.
    // The size modifier makes it square, which the arc inset relies on.
    Canvas(
        modifier
            .progressSemantics()
            .size(size.dp)
    ) {

        // For example, counter 3 gives 648 % 360 = 288°.
        val currentRotation = (rotation * RotationAngleOffset) % 360f

        // Compose angles start at 3 o'clock, so -90° moves the start to 12 o'clock.
        val baseRotationAngle =  currentRotation + StartAngleOffset
        // At 666 ms the sweep is 290 − 0 = 290°. At 0 ms and at 1332 ms the head and tail are
        // equal, so the sweep is 0.
        val maxRotationCoerced = abs(headRotation - tailRotation)

        // Adding tailRotation moves the start along with the tail. At 666 ms in the first period
        // the start is -90 + 143 + 0 = 53°.
        val headRotationAngle = baseRotationAngle + baseRotation

        drawIndeterminateCircularIndicator(
            headRotationAngle + tailRotation,
            strokeWidth,
            maxRotationCoerced,
            gradientStart,
            gradientEnd,
            style,
            size.dp
        )
    }
}

/**
 * Shows the default 24 dp loader at the top-left of a white background.
 */
@Composable
@Preview
private fun Preview() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CustomCircularLoading()
    }
}

/**
 * Rotating first and drawing from 0° lines the gradient's 0 stop up with the arc start. The
 * sweep/360 stop lands at the arc end; for example, a 290° sweep gives a stop of about 0.806.
 */
private fun DrawScope.drawCircularIndicator(
    startAngle: Float,
    sweep: Float,
    gradientStart: Color,
    gradientEnd: Color,
    stroke: Stroke
) {
    // To draw this circle we need a rect with edges that line up with the midpoint of the stroke.
    // To do this we need to remove half the stroke width from the total diameter for both sides.
    val diameterOffset = stroke.width / 2
    // Only the width is read, because the canvas is assumed to be square.
    val arcDimen = size.width - 2 * diameterOffset
    rotate(degrees = startAngle) {
        drawArc(
            brush = Brush.sweepGradient(
                0f to gradientStart,
                sweep / 360 to gradientEnd
            ),
            startAngle = 0f,
            sweepAngle = sweep,
            useCenter = false,
            topLeft = Offset(diameterOffset, diameterOffset),
            size = Size(arcDimen, arcDimen),
            style = stroke
        )
    }
}

/**
 * Turns the stroke width into an angle: width divided by radius gives radians, which are converted
 * to degrees and halved. With the defaults, 3 / 12 = 0.25 rad, about 14.3°, so the offset is about
 * 7.2°.
 */
private fun DrawScope.drawIndeterminateCircularIndicator(
    startAngle: Float,
    strokeWidth: Dp,
    sweep: Float,
    gradientStart: Color,
    gradientEnd: Color,
    stroke: Stroke,
    size: Dp
) {
    // Shift the start by half the stroke cap, converted from radians to degrees
    val strokeCapOffset =
        strokeWidth.value / (size / 2).value * (180f / PI.toFloat()) / 2f
    // The 0.1° floor keeps a tiny arc and a positive gradient stop at period boundaries, where the
    // head and tail coincide.
    drawCircularIndicator(
        startAngle = startAngle + strokeCapOffset,
        sweep = max(sweep, 0.1f),
        gradientStart = gradientStart,
        gradientEnd = gradientEnd,
        stroke = stroke
    )
}
