/*
 * Draws a banner row: a rounded box tinted by the state's background color, an optional 16dp icon
 * loaded by Coil, and one line of text that scrolls sideways without end. A null state draws
 * nothing. On first entering composition it reports a view event to ExploreScreenTracker when an
 * icon placeholder is set. The scroll speed comes from a text field that is parsed on each
 * recomposition.
 */
package my.com.dorrevia.near_me.ui.screen_explore.component

import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import my.com.dorrevia.common.utils.toColorIntOrDefault
import my.com.dorrevia.near_me.ui.screen_explore.ExploreScreenTracker
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

@Composable
fun ExploreMarqueeBanner(
    state: MarqueeBannerState?,
    modifier: Modifier = Modifier
) {
    // Nothing is shown without a state
    if (state == null) return

    /**
     * Impression Tracking (Exposure)
     * LaunchedEffect is triggered once upon the first composition
     */
    LaunchedEffect(Unit) {
        // Only report exposure when an icon placeholder is set
        val iconPlaceholder = state.iconPlaceholder
        // Keyed on Unit, this runs once per entry into composition, so a placeholder that appears
        // or disappears later neither triggers nor repeats the report.
        if (iconPlaceholder != null) {
            ExploreScreenTracker.onCurrentLocationBarView()
        }
    }

    // speed is text: a non-number such as "" or "fast" falls back to 60, while "45" gives 45,
    // which is used below as the marquee velocity in dp per second.
    val speedValue = state.speed.toIntOrNull() ?: 60

    Row(
        modifier = modifier
            .background(
                color = Color(state.backgroundColor.toColorIntOrDefault()),
                shape = RoundedCornerShape(16.dp)
            )
            .padding(all = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The icon slot appears when either a URL or a placeholder exists, and the placeholder
        // resource also serves as the error image if the URL fails to load.
        if (state.iconUrl.isNotEmpty() || state.iconPlaceholder != null) {
            AsyncImage(
                model = state.iconUrl,
                contentDescription = "",
                modifier = Modifier
                    .padding(horizontal = 1.dp)
                    .size(16.dp),
                placeholder = state.iconPlaceholder?.let { painterResource(id = it) },
                error = state.iconPlaceholder?.let { painterResource(id = it) }
            )
        }

        // weight(1f) gives the text all width left after the icon, and maxLines = 1 keeps it on
        // one line, so longer content scrolls instead of wrapping.
        Text(
            text = state.content,
            // Apply Marquee modifiers to the text and control scroll speed and repeat count
            modifier = Modifier
                .padding(start = 8.dp, end = 0.dp)
                .run {
                    basicMarquee(
                        iterations = Int.MAX_VALUE, // Infinite looping
                        repeatDelayMillis = 0, // No pause between loops
                        initialDelayMillis = 0, // No pause before the first loop
                        velocity = speedValue.dp, // Adjust scrolling speed
                    )
                }
                .weight(1f),
            style = cTextStyle().xSmall.copy(
                color = Color(state.textColor.toColorIntOrDefault())
            ),
            maxLines = 1
        )
    }
}

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF.toLong())
@Composable
fun LocationMarqueeBannerPreview() {
    TngdAppTheme {
        // With a null state the preview shows only its white background.
        ExploreMarqueeBanner(
            state = null,
            modifier = Modifier,
            )
    }
}
