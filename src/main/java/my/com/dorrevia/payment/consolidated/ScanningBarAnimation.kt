/*
 * Draws the scanning bar image sweeping up and down its container, driven by a progress value from
 * 0 to 1. While the lifecycle is at least STARTED, the progress loops continuously; otherwise it
 * stays fixed at 0.5. The progress is scaled to the room between the container height and the
 * image height, then applied as a layer translation.
 */
package my.com.dorrevia.payment.consolidated

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner

import my.com.dorrevia.payment.R

@Composable
fun ScanningBarAnimation(modifier: Modifier = Modifier) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val lifecycleState by lifecycleOwner.lifecycle.currentStateFlow.collectAsState()
    // The transition is composed only in this branch, so it stops when the owner drops below
    // STARTED and starts again from its initial value on return.
    val animationProgress = if (lifecycleState.isAtLeast(Lifecycle.State.STARTED)) {
        val infiniteTransition = rememberInfiniteTransition(label = "scanning_bar_transition")
        // Linear 2500 ms sweep from 0 to 1, then reversed, so one full down-and-back cycle takes
        // 5000 ms.
        infiniteTransition.animateFloat(
            initialValue = 0f,
            targetValue = 1f,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 2500, easing = LinearEasing),
                repeatMode = RepeatMode.Reverse
            ),
            label = "scanning_progress"
        )
    } else {
        // While paused, the bar rests halfway along its travel.
        remember { mutableFloatStateOf(0.5f) }
    }

    BoxWithConstraints(modifier = modifier.fillMaxSize()) {
        val density = LocalDensity.current
        val containerHeightPx = with(density) { maxHeight.toPx() }
        val painter = painterResource(R.drawable.scanning_bar_group)
        // The image's intrinsic height in pixels, remembered per density.
        val imageHeightPx = remember(density) {
            with(density) { painter.intrinsicSize.height.toDp().toPx() }
        }
        // Travel distance that stops the bar's bottom at the container's bottom; e.g. a 600 px
        // container and a 40 px image give 560, and progress 0.25 places the bar at 140 px. The
        // value is negative if the image is taller than the container.
        val maxOffsetPx = containerHeightPx - imageHeightPx
        val translationY = animationProgress.value * maxOffsetPx

        Image(
            painter = painter,
            contentDescription = "Scanning bar",
            modifier = Modifier
                .fillMaxWidth()
                .graphicsLayer {
                    // Set in the graphics layer, so the image moves when drawn without changing
                    // its measured position.
                    this.translationY = translationY
                }
        )
    }
}
