/*
 * Draws pulsing placeholder shapes shown while content loads. The circle, oval and rectangle
 * variants each pass Skeleton a clip shape and a matching draw lambda. Skeleton fills that shape
 * with a colour from shimmerBackgroundAnimatedColor and can centre an icon tinted by
 * shimmerIconAnimatedColor. Both colour helpers call shimmerAnimatedColor with a pair of theme
 * colours from cColor. The shimmerEffect modifier reuses the background pulse on any element.
 */
package my.com.dorrevia.uikit_v2.loading.skeleton.ui

import androidx.annotation.DrawableRes
import androidx.compose.animation.animateColor
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import my.com.dorrevia.uikit_v2.common.ui.TngdTheme
import my.com.dorrevia.uikit_v2.common.utils.cColor

/**
 * Fills the whole box with a circle, so the box's size comes only from modifier; width and height
 * size just the optional icon.
 */
@Composable
fun CircleSkeleton(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int? = null,
    width: Dp = 0.dp,
    height: Dp = 0.dp
) {
    Skeleton(
        modifier = modifier,
        shape = CircleShape,
        drawContent = { color ->
            drawCircle(color = color)
        },
        iconRes = iconRes,
        width = width,
        height = height
    )
}

/**
 * Clips to an 8.dp rounded shape and draws a round rect with a corner radius of 8.0f in pixels.
 */
@Composable
fun OvalSkeleton(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int? = null,
    width: Dp = 0.dp,
    height: Dp = 0.dp
) {
    Skeleton(
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        drawContent = { color ->
            drawRoundRect(color = color, cornerRadius = CornerRadius(8.0f))
        },
        iconRes = iconRes,
        width = width,
        height = height
    )
}

@Composable
fun RectangleSkeleton(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int? = null,
    width: Dp = 0.dp,
    height: Dp = 0.dp
) {
    // Same as OvalSkeleton but with a 4.dp clip and a 4.0f pixel corner radius.
    Skeleton(
        modifier = modifier,
        shape = RoundedCornerShape(4.dp),
        drawContent = { color ->
            drawRoundRect(color = color, cornerRadius = CornerRadius(4.0f))
        },
        iconRes = iconRes,
        width = width,
        height = height
    )
}

/**
 * drawContent receives the current pulse colour and draws inside the area left by clip, so shape
 * and drawContent should describe the same outline.
 */
@Composable
fun Skeleton(
    modifier: Modifier = Modifier,
    shape: Shape,
    drawContent: DrawScope.(color: Color) -> Unit,
    @DrawableRes iconRes: Int? = null,
    width: Dp = 0.dp,
    height: Dp = 0.dp
) {
    TngdTheme {
        // Read during composition, so each animation frame recomposes this Box with the new
        // colour.
        val backgroundColor = shimmerBackgroundAnimatedColor()
        Box(modifier = modifier
            .clip(shape)
            .drawBehind {
                drawContent(this, backgroundColor)
            }
        ) {
            // The icon appears only when iconRes is set, and callers must also pass width and
            // height, since their 0.dp defaults give it no size.
            if (iconRes != null) {
                Icon(
                    painter = painterResource(id = iconRes),
                    contentDescription = "",
                    modifier = Modifier
                        .width(width)
                        .height(height)
                        .align(Alignment.Center),
                    tint = shimmerIconAnimatedColor()
                )
            }
        }
    }
}

@Composable
fun shimmerAnimatedColor(
    startColor: Color,
    endColor: Color
): Color {
    // Each call builds its own transition, so the background and the icon pulse independently,
    // though with the same timing.
    val infiniteTransition = rememberInfiniteTransition()
    return infiniteTransition.animateColor(
        initialValue = startColor,
        targetValue = endColor,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 600,
                easing = LinearEasing
            ),
            repeatMode = RepeatMode.Reverse
        ),
        label = "blinking skeleton"
    ).value
}

@Composable
fun shimmerBackgroundAnimatedColor(): Color {
   return shimmerAnimatedColor(
       cColor().tngdBackgroundDisabled,
       cColor().tngdBackgroundLightDisabled)
}

@Composable
fun shimmerIconAnimatedColor(): Color {
    return shimmerAnimatedColor(
        cColor().tngdIconDisabled,
        cColor().tngdIconMediumLight)
}

/**
 * Paints the element with the pulsing skeleton background, for placeholders laid out with plain
 * boxes instead of the Skeleton composables.
 */
fun Modifier.shimmerEffect(): Modifier = composed {
    // composed is needed because the animated colour is a composable call and must be remembered
    // separately for each element using this modifier.
    background(shimmerBackgroundAnimatedColor())
}
