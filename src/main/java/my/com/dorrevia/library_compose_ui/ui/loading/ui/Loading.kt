/*
 * Draws a spinning image as a loading indicator: LoadingCircular loads a drawable resource, sizes
 * it square and hands it to Rotate360InfiniteImage, which turns it endlessly around its centre.
 */
package my.com.dorrevia.library_compose_ui.ui.loading.ui

import androidx.annotation.DrawableRes
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.DurationBasedAnimationSpec
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import my.com.dorrevia.ewallet.library.ui.R

@Composable
fun LoadingCircular(size: Dp = 24.dp, @DrawableRes icon: Int = R.drawable.tngd_loading_icon) {
    Rotate360InfiniteImage(
        painter = painterResource(icon),
        modifier = Modifier
            .size(size)
    )
}

/**
 * Rotation is set inside graphicsLayer, so each frame only changes the layer's rotationZ and the
 * image is not laid out again; the caller's modifier comes first, so any size it sets is kept.
 */
@Composable
fun Rotate360InfiniteImage(
    painter: Painter,
    modifier: Modifier = Modifier,
    spec: DurationBasedAnimationSpec<Float> = tween(durationMillis = 1000, easing = LinearEasing)
) {
    val infiniteTransition = rememberInfiniteTransition("")
    // Climbs linearly from 0 to 360 degrees, then restarts at 0, which is the same angle, so no
    // jump shows; with the default 1000 ms tween the image is at 180 degrees after 500 ms.
    val rotation = infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = spec,
        ),
        label = "abc"
    )

    Image(
        painter = painter,
        contentDescription = "",
        modifier = modifier.graphicsLayer {rotationZ = rotation.value },
    )
}
