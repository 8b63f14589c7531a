/*
 * Draws a compact pill-shaped "current/total" position label for a carousel, in a regular size and
 * a smaller grid size. Both variants share the same structure: an outer box that takes the
 * caller's modifier, and an inner rounded box that wraps its text.
 */
package my.com.dorrevia.merchant.near_me.discover.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

/**
 * The label is simply current and total joined by a slash, with no range check, so current = 6 and
 * total = 5 shows "6/5". The default background is the strong text colour at 70% alpha.
 */
@Composable
fun CarouselCounter(
    modifier: Modifier = Modifier,
    current: Int,
    total: Int,
    backgroundColor: Color = cColor().tngdTextStrong.copy(alpha = 0.7f)
) {
    // The caller's modifier goes on this outer box, so placement and size apply here while the
    // pill keeps its content size at the top-start corner.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(80.dp))
                .background(backgroundColor)
                .padding(horizontal = 12.dp, vertical = 8.dp)
        ) {
            Text(
                text = "$current/$total",
                style = cTextStyle().textLink.copy(color = cColor().tngdTextVeryLight)
            )
        }
    }
}

/**
 * This variant uses tighter padding and a smaller text style, and its background colour is fixed
 * rather than a parameter.
 */
@Composable
fun CarouselCounterGrid(
    modifier: Modifier = Modifier,
    current: Int,
    total: Int
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(80.dp))
                .background(cColor().tngdTextStrong.copy(alpha = 0.7f))
                .padding(horizontal = 8.dp, vertical = 6.dp)
        ) {
            Text(
                text = "$current/$total",
                style = cTextStyle().xxxSmall.copy(color = cColor().tngdTextVeryLight)
            )
        }
    }
}


@ExcludeFromGeneratedJacocoReport
@Preview
@Composable
private fun CarouselCounterPreview() {
    // The preview stacks both variants on a white 2:3 surface so their sizes can be compared.
    Column(
        modifier = Modifier
            .aspectRatio(2f / 3f)
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CarouselCounter(current = 1, total = 5)
        CarouselCounterGrid(current = 1, total = 5)
    }
}
