/*
 * Draws a placeholder list for the suggested view-all screen. It has six lazy rows, each a 42dp
 * square beside two bars, with a thin divider between rows but none after the last. Nothing here
 * takes input or holds state, and every size is fixed.
 */
package my.com.dorrevia.search.ui.viewall.suggested

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import my.com.dorrevia.library_compose_ui.ui.RectangleSkeleton
import my.com.dorrevia.uikit_v2.common.domain.addTestTag
import my.com.dorrevia.uikit_v2.common.utils.cColor

@Preview
@Composable
internal fun ScreenViewAllSuggestedSkeleton() {
    // The test tag lets UI tests find the skeleton, and the 16dp top padding sets the first row
    // below the top edge.
    LazyColumn(
        modifier = Modifier
            .addTestTag("ScreenViewAllSuggestedSkeleton")
            .padding(top = 16.dp),
    ) {

        // Each pass adds one lazy item, and the pass index it (0 to 5) decides below whether a
        // divider follows.
        repeat(6) {

            item {

                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {

                    // The fixed 42dp height lets the inner column's fillMaxHeight match the
                    // square. SpaceBetween then puts the two 18dp bars at the top and bottom with
                    // a 6dp gap (42 - 36).
                    Row(
                        modifier = Modifier
                            .height(42.dp),
                    ) {
                        RectangleSkeleton(
                            width = 42.dp, height = 42.dp
                        )

                        Column(
                            modifier = Modifier
                                .fillMaxHeight()
                                .padding(start = 8.dp),
                            verticalArrangement = Arrangement.SpaceBetween,
                            horizontalAlignment = Alignment.Start,
                        ) {

                            RectangleSkeleton(
                                width = 55.dp,
                                height = 18.dp,
                            )

                            RectangleSkeleton(
                                width = 123.dp,
                                height = 18.dp,
                            )

                        }
                    }

                    // Divider between rows, none after the last one
                    if (it < 5) {
                        // Padding comes before size and background, so only the 1dp line is
                        // coloured. Each gap between rows is 33dp tall (16 + 1 + 16).
                        Box(
                            modifier = Modifier
                                .padding(horizontal = 0.dp, vertical = 16.dp)
                                .fillMaxWidth()
                                .height(1.dp)
                                .background(cColor().tngdBorderMedium),
                        )
                    }
                }

            }

        }

    }
}
