/*
 * Draws a fixed placeholder layout of grey skeleton shapes in three stacked rows, with every size
 * hard-coded in dp rather than taken from data, so it renders the same way each time it is
 * composed.
 */
package my.com.dorrevia.search.ui.initial

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import my.com.dorrevia.library_compose_ui.ui.RectangleSkeleton
import my.com.dorrevia.uikit_v2.common.domain.addTestTag

@Composable
@Preview
fun ScreenInitialSkeleton(
    modifier: Modifier = Modifier
) {
    // The test tag goes on the caller's modifier, so tests can find the skeleton by that tag; rows
    // are separated only by the 16dp spacing.
    Column(
        modifier = modifier.addTestTag("ScreenInitialSkeleton"),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Only this row fills the width, so SpaceBetween pushes the 121dp and 51dp bars to
        // opposite edges.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            RectangleSkeleton(
                width = 121.dp,
                height = 24.dp
            )
            RectangleSkeleton(
                width = 51.dp,
                height = 24.dp
            )
        }
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The corner radius of 99dp is larger than half the 34dp height; the 12dp start
            // padding on the next two shapes makes this row 66+12+120+12+107 = 317dp wide.
            RectangleSkeleton(
                width = 66.dp,
                height = 34.dp,
                cornerRadius = 99.dp,
            )
            RectangleSkeleton(
                modifier = Modifier.padding(start = 12.dp),
                width = 120.dp,
                height = 34.dp,
                cornerRadius = 99.dp,
            )
            RectangleSkeleton(
                modifier = Modifier.padding(start = 12.dp),
                width = 107.dp,
                height = 34.dp,
                cornerRadius = 99.dp,
            )
        }

        // Without a width modifier, this row wraps its content, so SpaceBetween has no spare space
        // to share out and the only gap is the 12dp padding, for a total of 142+12+89 = 243dp.
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            RectangleSkeleton(
                width = 142.dp,
                height = 34.dp,
                cornerRadius = 99.dp
            )
            RectangleSkeleton(
                modifier = Modifier.padding(start = 12.dp),
                width = 89.dp,
                height = 34.dp,
                cornerRadius = 99.dp
            )
        }
    }
}
