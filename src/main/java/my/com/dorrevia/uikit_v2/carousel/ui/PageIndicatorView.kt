/*
 * Draws a row of at most five rounded dots that follows a pager's current page.
 * PageIndicatorComponent picks a window of page indices and a radius for each dot. Each
 * SingleIndicatorView then animates its colour and width toward the selected or unselected look.
 * Edge dots shrink to half radius when more pages lie beyond the window.
 */
package my.com.dorrevia.uikit_v2.carousel.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import my.com.dorrevia.uikit_v2.R
import kotlin.math.max
import kotlin.math.min

const val MAX_DOTS = 5

val DEFAULT_RADIUS = 8.dp

val SELECTED_LENGTH = 16.dp

val SPACE_SIZE = 6.dp

@Composable
fun PageIndicatorComponent(
    state: PagerState,
    modifier: Modifier = Modifier,
    pageCount: Int,
    background: Background = Background.WHITE
) {
    // The modulo folds a page index past pageCount back into range; a pageCount of zero throws
    // ArithmeticException.
    var currentPage = state.currentPage % pageCount
    val displayCount = MAX_DOTS
    // Show at most MAX_DOTS dots, keeping the current page centred where possible
    val startIndex = max(
        0, min(
            currentPage - (displayCount / 2),
            pageCount - displayCount
        )
    )
    // Example: with pageCount 10 and currentPage 7, startIndex is max(0, min(5, 5)) = 5 and
    // endIndex is 9. With pageCount 3, startIndex is max(0, min(-1, -2)) = 0 and endIndex is 2.
    val endIndex = min(startIndex + displayCount - 1, pageCount - 1)
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(SPACE_SIZE),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        for (i in startIndex..endIndex) {
            val selected = i == currentPage
            // Half radius marks a window edge with hidden pages past it. Example: with pageCount
            // 10 and window 5..9, dot 5 is halved because startIndex > 0, while dot 9 stays full
            // because 10 - 9 is not > 1.
            val radius = when {
                pageCount <= MAX_DOTS -> {
                    DEFAULT_RADIUS
                }

                i == endIndex && pageCount - endIndex > 1 -> {
                    DEFAULT_RADIUS / 2
                }

                i == startIndex && startIndex > 0 -> {
                    DEFAULT_RADIUS / 2
                }

                else -> {
                    DEFAULT_RADIUS
                }
            }
            SingleIndicatorView(
                selected = selected,
                radius = radius,
                background = background
            )
        }
    }
}

@Composable
private fun SingleIndicatorView(
    selected: Boolean,
    radius: Dp,
    modifier: Modifier = Modifier,
    background: Background
) {
    // Colour and length share a 300 ms tween whose curve moves most of the way at once, then
    // settles.
    val color by animateColorAsState(
        getDotColor(background, selected),
        tween(durationMillis = 300, easing = CubicBezierEasing(0f, 1f, 0f, 1f)),
        label = ""
    )
    // The selected dot stretches to SELECTED_LENGTH wide; other dots stay square at radius, which
    // is also every dot's height.
    val length by animateDpAsState(
        if (selected) SELECTED_LENGTH else radius,
        tween(durationMillis = 300, easing = CubicBezierEasing(0f, 1f, 0f, 1f)),
        label = ""
    )
    Canvas(
        modifier = modifier.size(width = length, height = radius),
    ) {
        // Corner radius equals the dot height, so the ends round fully.
        drawRoundRect(
            color = color,
            topLeft = Offset.Zero,
            size = Size(length.toPx(), radius.toPx()),
            cornerRadius = CornerRadius(radius.toPx(), radius.toPx())
        )
    }
}

/**
 * COLOURED picks the light and blue-grey icon colours; WHITE picks the active and disabled ones.
 */
@Composable
private fun getDotColor(background: Background, selected: Boolean) =
    if (background == Background.COLOURED) {
        if (selected) colorResource(R.color.tngd_default_icon_light)
        else colorResource(R.color.tngd_default_icon_blue_grey)
    } else {
        if (selected) colorResource(R.color.tngd_default_icon_active)
        else colorResource(R.color.tngd_default_icon_disabled)
    }
