/*
 * Draws loading placeholders for a two-column grid of cards, using the shared rectangle, circle
 * and image skeleton shapes. GridSkeleton fills a fixed two-column lazy grid with six placeholder
 * cards. In compact mode it first inserts a full-width thematic section and removes the top
 * content padding. The thematic section is a banner with a header bar, plus a card of three image
 * tiles and a centred row of small shapes. Test tags on the grid, on each card and on the thematic
 * section let UI tests find each part, and the previews are excluded from coverage reports.
 */
package my.com.dorrevia.merchant.near_me.main.ui.skeleton

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.merchant.common.ui.CircleSkeleton
import my.com.dorrevia.merchant.common.ui.ImageSkeleton
import my.com.dorrevia.merchant.common.ui.RectangleSkeleton
import my.com.dorrevia.uikit_v2.common.utils.cColor

/**
 * Set on the grid container, so a UI test can find the whole skeleton.
 */
const val GRID_SKELETON_LAYOUT_TEST_TAG = "gridSkeleton_layout_test"
/**
 * Set on every card, so a rendered grid holds six nodes with this tag.
 */
const val GRID_SKELETON_ITEM_TEST_TAG = "gridSkeleton_item_test"
/**
 * Present only when GridSkeleton runs in compact mode, because only then is the thematic section
 * added.
 */
const val GRID_SKELETON_THEMATIC_SECTION_TEST_TAG = "gridSkeleton_thematicSection_test"

/**
 * The compact flag picks the content padding and decides whether the thematic section row is
 * added. The default, false, gives 8dp padding on every side and six cards only.
 */
@Composable
fun GridSkeleton(
    compact: Boolean = false,
) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier
            .background(cColor().tngdBackgroundLight)
            .fillMaxSize()
            .testTag(GRID_SKELETON_LAYOUT_TEST_TAG),
        contentPadding = (when {
            // Compact mode uses start 8, top 0, end 8 and bottom 8, so the thematic section sits
            // flush at the top. Non-compact mode uses 8dp on all four sides.
            compact -> PaddingValues(
                start = 8.dp,
                top = 0.dp,
                end = 8.dp,
                bottom = 8.dp,
            )
            else -> PaddingValues(8.dp)
        }),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The grid has two fixed columns, so maxCurrentLineSpan is 2 for this first item, and the
        // cards begin on the next row.
        if (compact) {
            // Thematic section spans the whole row above the grid items
            item(span = { GridItemSpan(maxCurrentLineSpan) }) {
                GridThematicSpaceSkeleton()
            }
        }
        // The count is fixed at six, which gives three rows of two whatever the screen height; the
        // lazy grid scrolls if they overflow.
        items(6) {
            GridSkeletonItem()
        }
    }
}

@Composable
private fun GridSkeletonItem() {
    // Clipping comes before background, so the white fill follows the 10dp rounded corners.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(10.dp))
            .background(Color.White)
            .testTag(GRID_SKELETON_ITEM_TEST_TAG),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.padding(
                    horizontal = 8.dp,
                    vertical = 12.dp
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                RectangleSkeleton(
                    width = 112.dp,
                    height = 16.dp
                )
            }
            // With no explicit width, aspectRatio takes the cell width and sets the height to 3/2
            // of it. For example, a 160dp wide cell gives a 240dp tall image area.
            Box(
                modifier = Modifier.aspectRatio(2f / 3f),
                contentAlignment = Alignment.TopStart,
            ) {
                ImageSkeleton(
                    Modifier.fillMaxSize(),
                    24,
                    24
                )
            }
            Column(
                modifier = Modifier.padding(8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                RectangleSkeleton(
                    modifier = Modifier.fillMaxWidth(),
                    width = 160.dp,
                    height = 16.dp,
                )
                Spacer(modifier = Modifier.height(4.dp))
                RectangleSkeleton(
                    width = 129.dp,
                    height = 16.dp,
                )
                Spacer(modifier = Modifier.height(8.dp))
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    CircleSkeleton(width = 16.dp)
                    Spacer(modifier = Modifier.width(4.dp))
                    RectangleSkeleton(
                        width = 56.dp,
                        height = 16.dp
                    )
                    // The weighted spacer takes all leftover row width, so the second circle and
                    // bar are pushed to the far end of the row.
                    Spacer(modifier = Modifier.weight(1f))
                    CircleSkeleton(width = 16.dp)
                    Spacer(modifier = Modifier.width(4.dp))
                    RectangleSkeleton(
                        width = 18.dp,
                        height = 16.dp
                    )
                }
            }
        }
    }
}

/**
 * Renders one card at 175dp wide, about the width of a single grid cell.
 */
@ExcludeFromGeneratedJacocoReport
@Preview(widthDp = 175)
@Composable
private fun GridSkeletonItemPreview() {
    GridSkeletonItem()
}

@ExcludeFromGeneratedJacocoReport
@Preview
@Composable
private fun GridSkeletonListPreview() {
    // Previews compact mode, so the thematic section shows above the cards.
    GridSkeleton(true)
}

/**
 * The BoxScope receiver is needed for align(CenterStart), so this can only be called inside a Box.
 * The column is 36dp tall (a 24dp bar plus a 12dp spacer) and is centred, which places the bar's
 * centre 6dp above the box's centre.
 */
@Composable
fun BoxScope.GridThematicHeaderSkeleton(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .align(Alignment.CenterStart)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .size(
                    width = 220.dp,
                    height = 24.dp
                )
                .clip(RoundedCornerShape(4.dp))
                .background(cColor().tngdBackgroundLightDisabled)
        )
        Spacer(
            modifier = Modifier.height(12.dp)
        )
    }
}

@Composable
fun GridThematicSpaceSkeleton() {
    // Only the bottom corners are rounded by 8dp, so the section keeps square top corners where it
    // meets the grid's top edge.
    Column(
        modifier = Modifier
            .testTag(GRID_SKELETON_THEMATIC_SECTION_TEST_TAG)
            .clip(
                RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = 0.dp,
                    bottomEnd = 8.dp,
                    bottomStart = 8.dp,
                )
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The banner height is its width divided by 5.51. For example, a 344dp wide banner is
        // about 62.4dp tall.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(5.51f)
                .background(cColor().tngdBackgroundDisabled),
            contentAlignment = Alignment.TopStart
        ) {
            GridThematicHeaderSkeleton()
        }
        Column(
            modifier = Modifier
                .background(cColor().tngdBackgroundDefault)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The offset shifts this card up 12dp so it overlaps the banner's bottom edge, and its
            // own 8dp rounded background covers the overlap. Offset moves only the drawing, not
            // the layout size, so the parent column still reserves the unshifted height.
            Column(
                modifier = Modifier
                    .offset(y = (-12).dp)
                    .fillMaxWidth()
                    .background(
                        cColor().tngdBackgroundDefault,
                        RoundedCornerShape(8.dp)
                    )
                    .padding(
                        start = 16.dp,
                        top = 12.dp,
                        end = 16.dp
                    ),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // The three tiles share the row width equally after two 8dp gaps. Each tile's
                // height is its width divided by 0.84375; for example, a 108dp wide tile is 128dp
                // tall.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    for (i in 0 until 3) {
                        ImageSkeleton(
                            Modifier
                                .weight(1f)
                                .aspectRatio(0.84375f)
                                .clip(RoundedCornerShape(8.dp)),
                            24,
                            24
                        )
                    }
                }
                // This full-width row with Center arrangement is what centres the wrap-content
                // group of shapes inside it.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top,
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // A 16 by 8dp box clipped to CircleShape becomes a pill. Together with the
                        // three 8dp circles and three 8dp gaps, the group is 64dp wide.
                        Box(
                            modifier = Modifier
                                .width(16.dp)
                                .height(8.dp)
                                .clip(CircleShape)
                                .background(cColor().tngdIconDisabled)
                        )
                        // Each of the three boxes is an 8dp square clipped to a circle, filled
                        // with the same disabled icon colour as the pill.
                        for (i in 0 until 3) {
                            Box(
                                modifier = Modifier
                                    .size(8.dp)
                                    .clip(CircleShape)
                                    .background(cColor().tngdIconDisabled)
                            )
                        }
                    }
                }
            }
        }
    }
}

@ExcludeFromGeneratedJacocoReport
@Preview
@Composable
private fun GridThematicSpaceSkeletonPreview() {
    GridThematicSpaceSkeleton()
}
