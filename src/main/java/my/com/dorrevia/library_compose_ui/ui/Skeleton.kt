/*
 * Draws loading placeholders whose colors pulse while content loads. The circle and rectangle
 * skeletons size and clip a box, then call shimmerLoading to paint an animated background.
 * ImageSkeleton pulses its background with blinking and passes the clipped modifier to
 * DefaultImage, which draws a centered icon tinted by iconBlinking. Test tags let UI tests find
 * each skeleton.
 */
package my.com.dorrevia.library_compose_ui.ui

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import my.com.dorrevia.uikit_v2.common.utils.cColor

/**
 * CircleSkeleton(size) and ImageSkeleton set the same strings as literals, while RectangleSkeleton
 * uses its constant.
 */
const val CIRCLE_SKELETON_TEST_TAG = "CircleSkeleton_test"

const val IMAGE_SKELETON_TEST_TAG = "ImageSkeleton_test"

const val RECTANGLE_SKELETON_TEST_TAG = "RectangleSkeleton_test"


/**
 * This clips only and draws nothing itself, so the caller's modifier must supply the size and
 * background.
 */
@Composable
fun BaseCircleSkeleton(modifier: Modifier) {
    Box(
        modifier = modifier
            .clip(CircleShape) // Ensures the shape is circular
    )
}

/**
 * Width and height are set separately, so unequal values give a pill shape rather than a circle,
 * because CircleShape rounds by half the shorter side.
 */
@Composable
fun CircleSkeleton(
    modifier: Modifier, width: Dp = 16.dp, height: Dp = 16.dp
) {
    Box(
        modifier = modifier
            .width(width)
            .height(height)
            .clip(CircleShape)
            .shimmerLoading()
    )
}

/**
 * Square variant with no modifier parameter and a fixed test tag.
 */
@Composable
fun CircleSkeleton(size: Dp = 16.dp) {
    Box(
        Modifier
            .testTag("CircleSkeleton_test")
            .size(size = size)
            .clip(CircleShape)
            .shimmerLoading()
    )
}

@Composable
fun DefaultImage(
    modifier: Modifier,
    imageRes: Int,
    width: Dp,
    height: Dp,
    cornerRadius: Dp = 0.dp,
    showBlinking: Boolean = false
) {

    // The clip covers the caller's modifier, including any background it draws, while width and
    // height size only the icon centered inside.
    val image = modifier.clip(RoundedCornerShape(cornerRadius))
    Box(modifier = image, contentAlignment = Alignment.Center) {
        // The tint is a fixed gray unless showBlinking is true, in which case it follows the
        // iconBlinking pulse.
        Icon(
            painter = painterResource(id = imageRes), contentDescription = "", modifier = Modifier
                .width(width)
                .height(height), tint = if (showBlinking) iconBlinking() else Color(0xFFD2D3D5)
        )
    }
}

@Composable
fun ImageSkeleton(
    modifier: Modifier,
    imageRes: Int,
    cornerRadius: Dp = 8.dp,
    width: Dp = 32.dp,
    height: Dp = 32.dp
) {
    // Clipping comes before background so the pulse stays inside the rounded corners.
    val image = modifier
        .clip(RoundedCornerShape(cornerRadius))
        .background(blinking())
        .testTag("ImageSkeleton_test")
    // Passing true makes the icon pulse too, using its own transition alongside the background's
    // transition.
    DefaultImage(image, imageRes, width, height, cornerRadius, true)
}

@Composable
fun RectangleSkeleton(
    modifier: Modifier = Modifier, width: Dp, height: Dp,
    cornerRadius: Dp = 8.dp
) {
    Box(
        modifier = modifier
            .testTag(RECTANGLE_SKELETON_TEST_TAG)
            .size(width, height)
            .clip(RoundedCornerShape(cornerRadius))
            .shimmerLoading()
    )
}

@Composable
fun blinking(): Color {
    val transition = rememberInfiniteTransition()
    // Start and end colors are equal, so the keyframes alone drive the pulse: lighter at 500 ms,
    // back at 1000 ms, then repeat.
    val color by transition.animateColor(
        initialValue = cColor().tngdBackgroundDisabled, targetValue = cColor().tngdBackgroundDisabled,
        animationSpec = infiniteRepeatable(
            keyframes {
                durationMillis = 1000
                Color(0xFFF3F3F3) at 500
            }
        ), label = "blinking skeleton"
    )
    return color
}

@Composable
fun iconBlinking(): Color {
    val transition = rememberInfiniteTransition()
    // Same one-second cycle as blinking, but between two fixed grays, so the icon stays visible
    // against the pulsing background.
    val color by transition.animateColor(
        initialValue = Color(0xFFD2D3D5), targetValue = Color(0xFFD2D3D5),
        animationSpec = infiniteRepeatable(
            keyframes {
                durationMillis = 1000
                Color(0xFFE3E3E4) at 500
            }
        ), label = "blinking skeleton icon"
    )
    return color
}

/**
 * Wrapping in composed gives each modified element its own remembered transition, so separate
 * skeletons animate independently.
 */
fun Modifier.shimmerLoading() = composed {
    val transition = rememberInfiniteTransition()
    val color by transition.animateColor(
        initialValue = cColor().tngdBackgroundDisabled,
        targetValue = cColor().tngdBackgroundDisabled,
        animationSpec = infiniteRepeatable(
            keyframes {
                durationMillis = 1000
                Color(0xFFF3F3F3) at 500
            }
        ), label = "blinking skeleton"
    )
    // The background is drawn at this point in the chain, so shapes clipped earlier also clip the
    // pulse.
    background(color)
}
