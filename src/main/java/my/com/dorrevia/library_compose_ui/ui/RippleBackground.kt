/*
 * Draws a looping ripple behind any composable, with several filled circles growing from its
 * center and fading out one after another. One infinite transition holds a 0-to-1 float per
 * circle, and the draw step reads these each frame to size and fade the circles.
 */
package my.com.dorrevia.library_compose_ui.ui

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import kotlin.math.max

/**
 *    This file contains composable for ripple background
 */

@ExcludeFromGeneratedJacocoReport
@Preview
@Composable
private fun RippleBackgroundPreview() {

    Box(
        modifier = Modifier
            .size(150.dp)
            .background(Color(0xFF002E61)),
        contentAlignment = Alignment.TopStart
    ) {
        Icon(
            modifier = Modifier
                .align(Alignment.Center)
                .rippleLoadingAnimationModifier(
                    true,
                    Color(0xFF335892),
                    durationMillis = 3500,
                    expandFactor = 8f,
                    circles = 3
                ),
            imageVector = Icons.Filled.Info,
            tint = Color.Black,
            contentDescription = "")
    }
}

/**
 * When start is false the modifier is returned unchanged, so no transition is created and nothing
 * is drawn.
 */
fun Modifier.rippleLoadingAnimationModifier(
    start: Boolean,
    color: Color,
    circles: Int = 3,
    expandFactor: Float = 5f,
    durationMillis: Int = 2500
) = if (start) composed {
    // Offsets use integer division, so 2500 ms with 3 circles gives steps of 833 ms and starts at
    // 0, 833 and 1666 ms. With zero circles the lambda never runs and nothing is drawn.
    val transition = rememberInfiniteTransition(label = "ripple")

    // Each circle starts its animation staggered by an equal fraction of the duration
    val circleAnimations = List(circles) { i ->
        transition.animateFloat(
            initialValue = 0f,
            targetValue = 1f,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis, easing = LinearEasing),
                repeatMode = RepeatMode.Restart,
                initialStartOffset = StartOffset(durationMillis / circles * i),
            ),
            label = ""
        )
    }

    drawBehind {
        // The largest radius is half the longer side times expandFactor, so a 24 by 24 px element
        // with factor 8 reaches 96 px.
        val circleMaxRadius = max(size.height, size.width) / 2 * expandFactor
        circleAnimations.forEach { state ->
            val animationValue = state.value
            // Radius grows and alpha falls with the same value, so at 0.25 a circle is a quarter
            // of full size at 0.75 alpha.
            drawCircle(
                color = color.copy(alpha = 1 - animationValue),
                radius = circleMaxRadius * animationValue,
                center = size.center
            )
        }
    }
} else this
