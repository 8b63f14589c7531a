/*
 * Renders a "current/total" label as white-ish text inside a rounded, tinted pill. CarouselCounter
 * lets the caller set the pill colour. CarouselCounterGrid uses a fixed colour, tighter padding
 * and a smaller text style. The preview stacks both variants so they can be compared.
 */
package my.com.dorrevia.near_me.ui.review.extra

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

/**
 * The outer Box takes the caller's modifier, which keeps placement apart from the pill styling.
 * The default colour is the strong text colour at 70% opacity.
 */
@Composable
fun CarouselCounter(
    modifier: Modifier = Modifier,
    current: Int,
    total: Int,
    color: Color = cColor().tngdTextStrong.copy(alpha = .7f)
) {
    Box(modifier) {
        // Clip comes before background so the fill is rounded, and padding comes after background
        // so the space sits inside the coloured area. The shape scales down a radius this large to
        // fit the pill.
        Box(modifier = Modifier
            .clip(RoundedCornerShape(80.dp))
            .background(color = color)
            .padding(horizontal = 12.dp, vertical = 8.dp)) {
            // Both numbers are shown exactly as passed, with no range check. For example, current
            // 6 and total 5 displays "6/5".
            Text("$current/$total", style = cTextStyle().textLink.copy(color = cColor().tngdTextVeryLight))
        }
    }
}

@ExcludeFromGeneratedJacocoReport
@Composable
fun CarouselCounterGrid(modifier: Modifier = Modifier, current: Int, total: Int) {
    // Same layout as CarouselCounter, but the colour cannot be changed and the padding is 8/6 dp.
    Box(modifier) {
        Box(modifier = Modifier
            .clip(RoundedCornerShape(80.dp))
            .background(color = cColor().tngdTextStrong.copy(alpha = .7f))
            .padding(horizontal = 8.dp, vertical = 6.dp)) {
            Text("$current/$total", style = cTextStyle().xxxSmall.copy(color = cColor().tngdTextVeryLight))
        }
    }
}

@ExcludeFromGeneratedJacocoReport
@Composable
@Preview
private fun CarouselCounterPreview() {
    // Draws both variants at 1/5 in a white 2:3 column.
    Column(Modifier.aspectRatio(2f / 3).background(color = Color.White)) {
        CarouselCounter(current = 1, total = 5)

        CarouselCounterGrid(current = 1, total = 5)

    }
}
