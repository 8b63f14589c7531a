/*
 * Draws a review photo through Coil and attaches a pointer handler that feeds two-finger gestures
 * into a ZoomState. The state's scale and offset are animated and then applied in a graphics
 * layer. Every gesture ends with a reset, so a zoom lasts only while fingers are down. While a
 * pinch is in progress, the image is drawn above its siblings through zIndex.
 */
package my.com.dorrevia.merchant.near_me.review.ui.zoom

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.animateOffsetAsState
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.zIndex
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.request.ImageRequest

/**
 * A review photo that can be pinched: two fingers scale (ZoomState keeps it within 0.5x-2.5x) and
 * pan it, and letting go springs it back to its place.
 */
@Composable
fun ZoomableImage(
    modifier: Modifier = Modifier,
    request: ImageRequest,
    imageLoader: ImageLoader,
    placeholder: Painter,
    error: Painter,
) {
    // Not keyed, so one ZoomState lives for as long as this image stays in the composition.
    val zoomState = remember { ZoomState() }
    // The layer reads these animated values instead of zoomState directly, so pinch updates and
    // the reset after release both move smoothly.
    val animatedScale by animateFloatAsState(targetValue = zoomState.scale, label = "zoomScale")
    val animatedOffset by animateOffsetAsState(targetValue = zoomState.offset, label = "zoomOffset")
    // The alpha is fixed at 1f, so the photo is always fully opaque.
    val animations = ZoomAnimations(animatedScale, animatedOffset, 1f)

    AsyncImage(
        model = request,
        contentDescription = "review photo",
        imageLoader = imageLoader,
        placeholder = placeholder,
        error = error,
        contentScale = ContentScale.Crop,
        modifier = modifier
            .zIndex(if (zoomState.isPinching) 1f else 0f)
            .pointerInput(Unit) {
                awaitEachGesture {
                    // requireUnconsumed is false, so the gesture is tracked even when another
                    // handler has already consumed the first touch.
                    awaitFirstDown(requireUnconsumed = false)
                    do {
                        val event = awaitPointerEvent()
                        // One finger is left to the list and the pager; only a pinch zooms.
                        if (event.changes.size > 1) {
                            zoomState.isPinching = true
                            // Both values come from the pointers' movement since the last event;
                            // for example, if the distance between two fingers grows by 10%, the
                            // zoom is 1.1.
                            zoomState.onGestureEvent(event.calculatePan(), event.calculateZoom())
                            // Consuming the changes keeps the list and the pager from scrolling
                            // during a pinch.
                            event.changes.forEach { it.consume() }
                        }
                    } while (event.changes.any { it.pressed })
                    // Runs once every pointer is lifted, after single-finger touches as well as
                    // pinches.
                    zoomState.reset()
                }
            }
            .graphicsLayer {
                // graphicsLayer scales around its default origin, the centre of the image.
                scaleX = animations.animatedScale
                scaleY = animations.animatedScale
                translationX = animations.animatedOffset.x
                translationY = animations.animatedOffset.y
                alpha = animations.sharedElementAlpha
            },
    )
}
