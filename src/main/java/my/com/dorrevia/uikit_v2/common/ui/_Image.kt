/*
 * Draws an image that spins continuously around its centre, either from a Painter or from an
 * ImageBitmap that is wrapped in a BitmapPainter and handed to the Painter version. The angle
 * comes from an infinite transition that repeats 0 to 360 degrees and is applied through a
 * graphics layer, while a launched effect drives a separate Animatable alongside it.
 */
package my.com.dorrevia.uikit_v2.common.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.DurationBasedAnimationSpec
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter

@Composable
fun Rotate360InfiniteImage(
    painter: Painter,
    modifier: Modifier = Modifier,
    durationSpecInfinite: DurationBasedAnimationSpec<Float> = tween(durationMillis = 1000, easing = LinearEasing),
    durationSpecOnce: AnimationSpec<Float> = tween(durationMillis = 1000, easing = LinearEasing),
){
    val animA = remember { Animatable(0f) }
    val infinitiTransition = rememberInfiniteTransition("")
    // With the default linear 1000 ms tween, the angle is 90 at 250 ms and 180 at 500 ms.
    // infiniteRepeatable restarts by default, and 360 degrees looks the same as 0, so each restart
    // shows no jump.
    val rotateAnimate by infinitiTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = durationSpecInfinite
        ),
        label = ""
    )
    Image(
        painter = painter,
        contentDescription = "",
        modifier = modifier.graphicsLayer {
            // The state is read inside the graphicsLayer block, so angle changes update the
            // layer's rotation without recomposing Image.
            rotationZ = rotateAnimate
        }
    )
    // The Unit key starts the loop once on entering composition, and it is not restarted when the
    // parameters change.
    LaunchedEffect(Unit){
        // Keeps re-running the one-shot animation for as long as the effect is active
        while (true) {
            animA.animateTo(360F, durationSpecOnce)
        }
    }
}

@Composable
fun Rotate360InfiniteImage(
    bitmap: ImageBitmap,
    modifier: Modifier = Modifier,
    durationSpecInfinite: DurationBasedAnimationSpec<Float> = tween(durationMillis = 1000, easing = LinearEasing),
    durationSpecOnce: AnimationSpec<Float> = tween(durationMillis = 1000, easing = LinearEasing),
    filterQuality: FilterQuality = DrawScope.DefaultFilterQuality
) {
    // The painter is rebuilt whenever the bitmap or the filterQuality changes.
    val painter = remember(bitmap, filterQuality) {
        // The filterQuality applies when the bitmap is scaled to the drawn size.
        BitmapPainter(bitmap, filterQuality = filterQuality)
    }
    // The specs are passed by position, in the same order that the Painter overload declares them.
    Rotate360InfiniteImage(painter, modifier, durationSpecInfinite, durationSpecOnce)
}
