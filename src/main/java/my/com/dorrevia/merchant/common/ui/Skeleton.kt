/*
 * Provides loading placeholders for Compose screens: circles, rectangles and an image placeholder
 * whose background and icon pulse. Each pulse comes from an infinite color transition that starts
 * and ends on one color and passes through a second color at the halfway keyframe, so every 1000
 * ms cycle repeats without a jump. shimmerLoading applies that pulse as a background after a clip,
 * while blinking and iconBlinking return the current color for callers to paint with. The test-tag
 * constants let UI tests find the tagged skeletons.
 */
package my.com.dorrevia.merchant.common.ui

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.merchant.R
import my.com.dorrevia.uikit_v2.common.utils.cColor

const val CIRCLE_SKELETON_TEST_TAG = "CircleSkeleton_test"
const val IMAGE_SKELETON_TEST_TAG = "ImageSkeleton_test"
const val RECTANGLE_SKELETON_TEST_TAG = "RectangleSkeleton_test"

/**
 * Base circle skeleton placement
 *
 * @param modifier
 */
@Composable
fun BaseCircleSkeleton(modifier: Modifier) {
    // Only clips, with no size, fill or animation added here, so the caller's modifier must supply
    // size and fill for anything to show.
    Box(
        modifier = modifier.clip(CircleShape),
    )
}

/**
 * Circle skeleton placement
 *
 * @param modifier
 * @param width
 * @param height
 */
@Composable
fun CircleSkeleton(
    modifier: Modifier,
    width: Dp = 16.dp,
    height: Dp = 16.dp
) {
    // The clip comes before shimmerLoading so the pulsing fill is drawn inside the circle. With
    // the order swapped, the fill would paint the full rectangle. Unequal sizes give a pill shape,
    // for example 32 by 16 dp.
    Box(
        modifier = modifier
            .width(width)
            .height(height)
            .clip(CircleShape)
            .shimmerLoading(),
    )
}

/**
 * Inner circle layout
 *
 * @param width
 */
@Composable
fun CircleSkeleton(width: Dp = 16.dp) {
    // size(width) makes a square, so the clip gives a true circle whose diameter is width. This
    // overload takes no modifier and always carries CIRCLE_SKELETON_TEST_TAG.
    Box(
        modifier = Modifier
            .testTag(CIRCLE_SKELETON_TEST_TAG)
            .size(width)
            .clip(CircleShape)
            .shimmerLoading(),
    )
}


/**
 * Default image placeholder
 *
 * @param modifier block composable method
 * @param width display image width
 * @param height display image height
 */
@Composable
fun DefaultImage(modifier: Modifier, width: Int, height: Int, isBlue: Boolean = false) {
    // The disabled background is added after the caller's modifier. For the blinking variant it is
    // transparent, so the pulsing background that ImageSkeleton puts underneath stays visible.
    val tempModifier = modifier
        .background(
            if (isBlue) Color.Transparent else cColor().tngdBackgroundDisabled
        )
    // The Box gets its size only from the caller's modifier, while width and height size just the
    // centred icon. For example, the preview draws a 100 dp box around a 20 dp icon.
    Box(
        modifier = tempModifier,
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = painterResource(id = R.drawable.merchant_icon_image_load_failed),
            contentDescription = "",
            modifier = Modifier
                .width(width.dp)
                .height(height.dp),
            tint = if (isBlue) {
                // The tint pulses from its own transition on the same 1000 ms cycle as the
                // background pulse.
                iconBlinking()
            } else {
                Color(0xFFD2D3D5)
            },
        )
    }
}

/**
 * Image skeleton placement
 *
 * @param modifier block composable method
 * @param width image width
 * @param height image height
 */
@Composable
fun ImageSkeleton(modifier: Modifier, width: Int, height: Int) {
    // The tag and the pulsing background sit on the outer Box that DefaultImage builds, so
    // DefaultImage called on its own carries neither.
    DefaultImage(
        modifier = modifier
            .background(blinking())
            .testTag(IMAGE_SKELETON_TEST_TAG),
        width = width,
        height = height,
        isBlue = true
    )
}

/**
 * Previews a 100 dp placeholder with a 20 by 20 dp icon on a white column.
 */
@ExcludeFromGeneratedJacocoReport
@Composable
@Preview
private fun ImageSkeletonPreview() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ImageSkeleton(
            Modifier
                .size(100.dp),
            20,
            20
        )
    }
}

/**
 * Rectangle with test tag
 *
 * @param width
 * @param height
 */
@Composable
fun RectangleSkeleton(
    modifier: Modifier = Modifier,
    width: Dp,
    height: Dp,
) {
    // Size comes before the clip so the 4 dp corners are cut from the final width and height. The
    // shimmer after the clip keeps the fill inside those corners.
    Box(
        modifier = modifier
            .testTag(RECTANGLE_SKELETON_TEST_TAG)
            .size(width, height)
            .clip(RoundedCornerShape(4.dp))
            .shimmerLoading(),
    )
}

@Composable
fun blinking(): Color {
    // The transition is remembered per call site, so skeletons that enter composition at different
    // times pulse out of phase.
    val infiniteTransition = rememberInfiniteTransition()
    // Start and target are equal, so the color reaches the keyframe color at 500 ms and returns by
    // 1000 ms, and the restart causes no visible jump. Reading .value makes the caller recompose
    // on every animation frame.
    return infiniteTransition.animateColor(
        initialValue = cColor().tngdBackgroundDisabled,
        targetValue = cColor().tngdBackgroundDisabled,
        animationSpec = infiniteRepeatable(
            animation = keyframes {
                durationMillis = 1000
                Color(0xFFF3F3F3) at 500 // Ends the half-way at 0.5 fraction
            }
        ),
        label = "blinking skeleton"
    ).value
}

@Composable
fun iconBlinking(): Color {
    val infiniteTransition = rememberInfiniteTransition()
    // Uses the same timing as blinking but with the icon tint colors, so the background and the
    // icon pulse at one rate.
    return infiniteTransition.animateColor(
        initialValue = Color(0xFFD2D3D5),
        targetValue = Color(0xFFD2D3D5),
        animationSpec = infiniteRepeatable(
            animation = keyframes {
                durationMillis = 1000
                Color(0xFFE3E3E4) at 500 // Ends the half-way at 0.5 fraction
            }
        ),
        label = "blinking skeleton icon"
    ).value
}

/**
 * composed gives each modified element its own remembered transition, since remember needs a
 * composition that a plain Modifier extension lacks.
 */
fun Modifier.shimmerLoading(): Modifier = composed {
    val infiniteTransition = rememberInfiniteTransition()
    // Repeats blinking's colors and timing, so a change to one is not picked up by the other.
    val brush = infiniteTransition.animateColor(
        initialValue = cColor().tngdBackgroundDisabled,
        targetValue = cColor().tngdBackgroundDisabled,
        animationSpec = infiniteRepeatable(
            animation = keyframes {
                durationMillis = 1000
                Color(0xFFF3F3F3) at 500 // Ends the half-way at 0.5 fraction
            }
        ),
        label = "blinking skeleton"
    ).value
    // The background is appended to the receiver chain, so any clip earlier in that chain shapes
    // it.
    this.background(brush)
}
