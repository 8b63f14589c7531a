/*
 * Draws placeholder shapes (circles, rectangles, an image box and a star) that stand in for
 * content while it loads. Each shape is filled or tinted with a colour that pulses on an endless
 * 1000 ms loop. The pulse comes from an infinite transition whose start and end colour are the
 * same, with a different colour keyframed at 500 ms. Circle, rectangle and star shapes get the
 * pulse through shimmerLoading. ImageSkeleton uses blinking() as its background and has
 * DefaultImage tint its icon with iconBlinking().
 */
package my.com.dorrevia.near_me.ui.widge

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.Image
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
import androidx.compose.runtime.getValue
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
import my.com.dorrevia.near_me.R
import my.com.dorrevia.uikit_v2.common.utils.cColor

/**
 * UI tests find the skeletons by these strings, so each value must match what the matching
 * composable passes to testTag.
 */
const val RECTANGLE_SKELETON_TEST_TAG = "RectangleSkeleton_test"

const val CIRCLE_SKELETON_TEST_TAG = "CircleSkeleton_test"

const val IMAGE_SKELETON_TEST_TAG = "ImageSkeleton_test"

@Composable
fun BaseCircleSkeleton(
    modifier: Modifier,
) {
    // Only clips, with no size or fill of its own, so nothing visible is drawn unless the caller's
    // modifier supplies both.
    Box(
        modifier = modifier.clip(CircleShape)
    )
}

// 圆形骨架
@Composable
fun CircleSkeleton(
    modifier: Modifier,
    width: Dp = 16.dp,
    height: Dp = 16.dp
) {
    // Size is set, then the clip, then the pulsing background, so the fill is drawn inside the
    // circle; a background placed before the clip would fill the square bounds instead.
    Box(
        modifier = modifier.width(width).height(height).clip(CircleShape)
            .shimmerLoading()
    )
}

// 圆形骨架
@Composable
fun CircleSkeleton(
    size: Dp = 16.dp
) {
    // Takes no modifier, so callers can set only one diameter, and the test tag is always applied.
    Box(
        modifier =
            Modifier
                .testTag(CIRCLE_SKELETON_TEST_TAG)
                .size(size)
                .clip(CircleShape)
                .shimmerLoading()
    )
}

@Composable
fun DefaultImage(
    modifier: Modifier,
    width: Dp,
    height: Dp,
    radius: Dp = 0.dp,
    isBlinking: Boolean = false,
) {
    // The box takes its size from the caller's modifier, while the icon inside is sized by width
    // and height and centred. With isBlinking false the icon keeps one fixed tint.
    Box(
        modifier = modifier.clip(RoundedCornerShape(radius)),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = painterResource(R.drawable.nm_default_image),
            modifier =
                Modifier
                    .width(width)
                    .height(height),
            tint = if (isBlinking) iconBlinking() else Color(0xFFD2D3D5),
            contentDescription = "",
        )
    }
}

@ExcludeFromGeneratedJacocoReport
@Preview
@Composable
private fun ImageSkeletonPreview() {
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ImageSkeleton(
            Modifier
                .size(100.dp)
        )
    }
}

// 图片骨架
@Composable
fun ImageSkeleton(
    modifier: Modifier,
    radius: Dp = 8.dp,
    width: Dp = 32.dp,
    height: Dp = 32.dp,
) {
    // The modifier is clipped and given the pulsing background here, then DefaultImage clips it
    // again with the same radius. For example, the preview's 100 dp box pulses behind a centred 32
    // by 32 dp icon, and both loop every 1000 ms in different colours.
    DefaultImage(
        modifier =
            modifier
                .clip(RoundedCornerShape(radius))
                .background(blinking())
                .testTag(IMAGE_SKELETON_TEST_TAG),
        width = width,
        height = height,
        radius = radius,
        isBlinking = true,
    )
}

// 矩形骨架
@Composable
fun RectangleSkeleton(
    modifier: Modifier = Modifier,
    width: Dp,
    height: Dp,
    radius: Dp = 8.dp
) {
    Box(
        modifier =
            modifier
                .testTag(RECTANGLE_SKELETON_TEST_TAG)
                .size(width, height)
                .clip(RoundedCornerShape(radius))
                .shimmerLoading()
    )
}

@Composable
fun StarSkeleton(
    modifier: Modifier = Modifier,
    size: Dp = 16.dp
) {
    // shimmerLoading comes before size and has no clip, so the pulsing fill covers the square area
    // behind the star drawable.
    Image(
        painter = painterResource(id = R.drawable.near_me_activity_gray_star),
        contentDescription = null,
        modifier = modifier.shimmerLoading().size(size)
    )
}

@Composable
fun blinking(): Color {
    // Each call remembers its own transition, so separate skeletons start their cycles
    // independently.
    val infiniteTransition = rememberInfiniteTransition()
    val color by infiniteTransition.animateColor(
        initialValue = cColor().tngdBackgroundDisabled,
        targetValue = cColor().tngdBackgroundDisabled,
        animationSpec =
            infiniteRepeatable(
                animation =
                    keyframes {
                        // Trace: theme colour at 0 ms, keyframed colour at 500 ms, theme colour
                        // again at 1000 ms; because the end equals the start, restarting causes no
                        // jump.
                        durationMillis = 1000
                        Color(0xFFF3F3F3) at 500
                    }
            ),
        label = "blinking skeleton"
    )
    return color
}

@Composable
fun iconBlinking(): Color {
    val infiniteTransition = rememberInfiniteTransition()
    // Uses the same fixed colour that DefaultImage uses as its static tint, so a blinking icon
    // starts from the look of a still one.
    val color by infiniteTransition.animateColor(
        initialValue = Color(0xFFD2D3D5),
        targetValue = Color(0xFFD2D3D5),
        animationSpec =
            infiniteRepeatable(
                animation =
                    keyframes {
                        durationMillis = 1000
                        Color(0xFFE3E3E4) at 500
                    }
            ),
        label = "blinking skeleton icon"
    )
    return color
}

fun Modifier.shimmerLoading(): Modifier =
    composed {
        val infiniteTransition = rememberInfiniteTransition()
        val color by infiniteTransition.animateColor(
            initialValue = cColor().tngdBackgroundDisabled,
            targetValue = cColor().tngdBackgroundDisabled,
            animationSpec =
                infiniteRepeatable(
                    animation =
                        keyframes {
                            durationMillis = 1000
                            Color(0xFFF3F3F3) at 500
                        }
                ),
            label = "blinking skeleton"
        )
        // The background applies to whatever shape earlier modifiers clipped to, so callers must
        // put the clip before shimmerLoading.
        background(color)
    }
